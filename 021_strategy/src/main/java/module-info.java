/**
 * Declares the strategy module, which needs the game, core and search-tree modules and registers
 * VGStrategyEinsFactory as a VGStrategyFactory provider.
 */
module de.raldatia.gaming.ipspiel22.vierGewinnt.strategy.VGStrategyEins {
	requires de.raldatia.gaming.ipspiel22.vierGewinnt;
	requires de.raldatia.gaming.core;
	requires de.raldatia.gaming.ipspiel22.searchtree;
	opens de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy;
	provides de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory
	with de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy.VGStrategyEinsFactory;
}
