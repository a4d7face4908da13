/**
 * Registers the minimax strategy factory as a service provider and exports its package.
 */
module de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax {
	requires de.raldatia.gaming.core;
	// Transitive, so readers of this module also see the core types its public signatures use.
	requires transitive de.raldatia.gaming.ipspiel24.VierConnects.core;
	requires ipspiel24.minimax;
	
	provides de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory with de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax.VierConnectsMinimaxStrategyFactory;
	
	exports de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax;
}
