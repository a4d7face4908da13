/**
 * Declares the module: readers of this module also read the framework core, the API packages are
 * exported, and the implementation packages are opened for runtime reflection. Strategy factories
 * are both consumed and supplied through the service loader, and the builder factory is published
 * as a GameBuilderFactory.
 */
module de.raldatia.gaming.ipspiel23.dwssp {
	// Core module of game framework
	requires transitive de.raldatia.gaming.core;
	
	exports de.raldatia.gaming.ipspiel23.ssp.domain;
	exports de.raldatia.gaming.ipspiel23.ssp.domain.factory;
	exports de.raldatia.gaming.ipspiel23.ssp.moves;
	exports de.raldatia.gaming.ipspiel23.ssp.moves.factory;
	exports de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes;
	
	opens de.raldatia.gaming.ipspiel23.ssp.domain;
	opens de.raldatia.gaming.ipspiel23.ssp.domain.impl;
	opens de.raldatia.gaming.ipspiel23.ssp.moves;
	opens de.raldatia.gaming.ipspiel23.ssp.moves.impl;
	opens de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes;
	
	// Required so that ServiceLoader.load(SspStrategyFactory.class) inside this named module may
	// look up the providers listed below.
	uses de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory;
	
	// Provides all strategy factories
	provides de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory with
		de.raldatia.gaming.ipspiel23.ssp.strategy.SspSayStoneStrategyFactory,
		de.raldatia.gaming.ipspiel23.ssp.strategy.SspSayPaperStrategyFactory,
		de.raldatia.gaming.ipspiel23.ssp.strategy.SspSayScissorsStrategyFactory,
		de.raldatia.gaming.ipspiel23.ssp.strategy.SspMixedStrategyFactory;
		
	// Publication of the dwRPS game for the game framework
	provides de.raldatia.gaming.core.domain.GameBuilderFactory with
		de.raldatia.gaming.ipspiel23.ssp.domain.impl.SspGameBuilderFactoryImpl;
}
