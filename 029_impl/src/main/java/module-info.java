/**
 * Connect four in the game window: the board view and the strategy of a person who clicks a column.
 */
module de.raldatia.gaming.ipspiel23.c4.gui {
	requires transitive de.raldatia.gaming.ipspiel23.connectFour;
	requires transitive de.raldatia.gaming.gui;

	exports de.raldatia.gaming.ipspiel23.c4.gui;
	exports de.raldatia.gaming.ipspiel23.c4.gui.event;
	// Opened rather than exported: other modules cannot compile against the package, but
	// reflection can reach it at run time.
	opens de.raldatia.gaming.ipspiel23.c4.gui.impl;

	provides de.raldatia.gaming.gui.GuiObserverFactory
		with de.raldatia.gaming.ipspiel23.c4.gui.impl.C4GuiObserverFactoryImpl;
	// The c4 module's uses clause finds this interactive strategy alongside the random one.
	provides de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory
		with de.raldatia.gaming.ipspiel23.c4.gui.impl.C4InteractiveStrategyFactory;
}
