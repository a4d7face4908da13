/**
 * Declares this game's module. Users of it also see the core gaming module. It exports the API and
 * impl packages, opens some packages for reflection, and registers its builder factory as a
 * service.
 */
module de.raldatia.gaming.ipspiel24.VierConnects.core {
    requires transitive de.raldatia.gaming.core;

    exports de.raldatia.gaming.ipspiel24.VierConnects.core.domain;
    exports de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory;
    exports de.raldatia.gaming.ipspiel24.VierConnects.core.moves;
    exports de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory;

    exports de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

    // Opening grants reflective access at run time, including to private members. The moves.impl
    // package is opened but not exported, so it allows reflection only and not compile-time use.
    opens de.raldatia.gaming.ipspiel24.VierConnects.core.domain;
    opens de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;
    opens de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl;

    // These uses clauses let ServiceLoader calls inside this module look up strategy factories and
    // builder factories.
    uses de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory;

    uses de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilderFactory;

    // One implementation is registered under both the generic and the game-specific factory
    // interface, so a lookup through either interface finds it.
    provides de.raldatia.gaming.core.domain.GameBuilderFactory
            with de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl.VierConnectsGameBuilderFactoryImpl;
    provides de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilderFactory
            with de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl.VierConnectsGameBuilderFactoryImpl;

}
