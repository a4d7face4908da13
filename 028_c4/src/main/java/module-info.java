/**
 * Connect four for two or more players on boards of any size, with a random strategy; further strategies come as
 * services.
 */
module de.raldatia.gaming.ipspiel23.connectFour {
	requires transitive de.raldatia.gaming.core;

	exports de.raldatia.gaming.ipspiel23.c4.domain;
	exports de.raldatia.gaming.ipspiel23.c4.moves;
	exports de.raldatia.gaming.ipspiel23.c4.moves.factory;
	exports de.raldatia.gaming.ipspiel23.c4.strategies;

	// Lets this module load strategy factories from other modules, such as the interactive one of
	// the GUI module, besides its own random one.
	uses de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory;

	provides de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory
		with de.raldatia.gaming.ipspiel23.c4.strategies.internals.C4RandomMoveStrategyFactory;
	provides de.raldatia.gaming.core.domain.GameBuilderFactory
		with de.raldatia.gaming.ipspiel23.c4.domain.impl.C4GameBuilderFactory;
}
