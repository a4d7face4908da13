/**
 * Declares the module for this game: it passes its core and search tree dependencies on to its
 * users, exports its domain, move and strategy packages, and registers service providers.
 */
module de.raldatia.gaming.ipspiel22.vierGewinnt {
	requires transitive de.raldatia.gaming.core;
	requires transitive de.raldatia.gaming.ipspiel22.searchtree;

	exports de.raldatia.gaming.ipspiel22.vierGewinnt.domain;
	exports de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory;
	exports de.raldatia.gaming.ipspiel22.vierGewinnt.moves;
	exports de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory;

	exports de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

	exports de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

	exports de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

	// Opening permits reflective access to these packages at run time, beyond what exports allow.
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.domain;
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.moves;
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;
	opens de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory;

	// Required for ServiceLoader.load in VGDefaultStrategyFactoryProvider to find strategy
	// factories from within this module.
	uses de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory;

	// Registers two strategy factories that the service lookup can return.
	provides de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory
		with de.raldatia.gaming.ipspiel22.vierGewinnt.strategy.VGRandomMoveStrategyFactory, de.raldatia.gaming.ipspiel22.vierGewinnt.strategy.MinMaxVGStrategyFactory;

	// Registers this game's builder factory under the core GameBuilderFactory service.
	provides de.raldatia.gaming.core.domain.GameBuilderFactory
		with de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl.VGGameBuilderFactoryImpl;
}
