/**
 * Declares the Kopfzahlkante module: it passes the core module on to its readers, exports its
 * public API packages, opens packages for reflection, and registers its strategy factories and its
 * game builder factory as services.
 */
module de.raldatia.gaming.ipspiel21.kopfzahlkante {
    requires transitive de.raldatia.gaming.core;

    exports de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;
    exports de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory;
    exports de.raldatia.gaming.ipspiel21.kopfzahlkante.moves;
    exports de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory;

    // Opened packages allow deep reflection on their types at run time, including the impl
    // package, which is not exported.
    opens de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;
    opens de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;
    opens de.raldatia.gaming.ipspiel21.kopfzahlkante.moves;

    uses de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory;

    provides de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory with
        de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy.KopfzahlkanteSayZahlStrategyFactory,
        de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy.KopfzahlkanteSayKopfStrategyFactory,
        de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy.KopfzahlkanteSayKanteStrategyFactory,
        de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy.KopfzahlkanteRandomMoveStrategyFactory;

    // The service loader creates this provider through its public no-arg constructor.
    provides de.raldatia.gaming.core.domain.GameBuilderFactory with
        de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl.KopfzahlkanteGameBuilderFactoryImpl;
}
