/**
 * Packages the random-move strategy factory for discovery as a service.
 */
module de.raldatia.gaming.ipspiel24.VierConnects.strategy.random {
    requires de.raldatia.gaming.core;
    requires de.raldatia.gaming.ipspiel24.VierConnects.core;

    // Lets ServiceLoader lookups of VierConnectsStrategyFactory find this factory.
    provides de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory with de.raldatia.gaming.ipspiel24.VierConnects.strategy.random.VierConnectsRandomMoveStrategyFactory;
}
