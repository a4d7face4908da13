/**
 * The prisoner's dilemma as it is, without extensions of its settings.
 */
module de.raldatia.gaming.ipspiel21.dilemmaBasic {
	// Transitive, because the exported class extends a type of the dilemma module.
	requires transitive de.raldatia.gaming.ipspiel21.dilemmaOriginal;
	exports de.raldatia.gaming.ipspiel21.dilemmaBasic;
}
