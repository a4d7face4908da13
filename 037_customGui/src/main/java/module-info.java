/**
 * Input providers for customized games.
 */
module de.raldatia.gaming.ipspiel21.customGui {
	// Transitive, since the exported class implements and names core types.
	requires transitive de.raldatia.gaming.core;
	exports de.raldatia.gaming.ipspiel21.customGui.gui;
}
