/**
 * Game builder factories whose games offer their moves and extend the input providers that ask their settings.
 */
module de.raldatia.gaming.ipspiel21.customCore {
	// Transitive, since the exported interface extends and names types of the core module.
	requires transitive de.raldatia.gaming.core;
	exports de.raldatia.gaming.ipspiel21.customCore.core.domain;
}
