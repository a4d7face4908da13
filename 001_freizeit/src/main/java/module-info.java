/**
 * Declares the Freizeit module. It reads the core module, which requires transitive passes on to
 * its readers, and the evolution module. It exports the impl, factory and move packages and opens
 * impl and moves for reflection. It consumes strategy factories through ServiceLoader and offers
 * FreizeitGameBuilderFactoryImpl as a GameBuilderFactory service.
 */
module de.raldatia.gaming.ipspiel21.freizeit {
	requires transitive de.raldatia.gaming.core;
	requires de.raldatia.gaming.ipspiel21.evolution;
	exports de.raldatia.gaming.ipspiel21.freizeit.domain.impl;
	exports de.raldatia.gaming.ipspiel21.freizeit.domain.factory;
	exports de.raldatia.gaming.ipspiel21.freizeit.moves;
	exports de.raldatia.gaming.ipspiel21.freizeit.moves.factory;
	opens de.raldatia.gaming.ipspiel21.freizeit.domain.impl;
	opens de.raldatia.gaming.ipspiel21.freizeit.moves;
	uses de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactory;
	// Registers the strategy factories so that FreizeitDefaultStrategyFactoryProvider can find
	// them through ServiceLoader.
	provides de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactory with de.raldatia.gaming.ipspiel21.freizeit.strategy.FreizeitBalancedSoccerFavoriteStrategyFactory,
				de.raldatia.gaming.ipspiel21.freizeit.strategy.FreizeitBalancedCinemaFavoriteStrategyFactory,
				de.raldatia.gaming.ipspiel21.freizeit.strategy.FreizeitSayCinemaStrategyFactory,
				de.raldatia.gaming.ipspiel21.freizeit.strategy.FreizeitSaySoccerStrategyFactory;
	// ServiceLoader creates this service through its public no-argument constructor, which then
	// finds the strategy factories on its own.
	provides de.raldatia.gaming.core.domain.GameBuilderFactory with de.raldatia.gaming.ipspiel21.freizeit.domain.impl.FreizeitGameBuilderFactoryImpl;
}
