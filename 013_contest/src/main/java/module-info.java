/**
 * Provides a module for finding out which combination of strategies is best suited for a game.
 */
module de.raldatia.gaming.contest {
	requires transitive de.raldatia.gaming.core;
	requires commons.cli;
	exports de.raldatia.gaming.contest;
	exports de.raldatia.gaming.contest.ui;
	exports de.raldatia.gaming.contest.util;
	opens de.raldatia.gaming.contest.util;
}
