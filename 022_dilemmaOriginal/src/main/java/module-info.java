/**
 * Declares the dilemma game module: it reads the core game library and the evolution module,
 * exports its domain, factory, move and strategy packages, opens several of them to reflection,
 * and both consumes and supplies the strategy factories that the default provider finds through
 * ServiceLoader.
 */
module de.raldatia.gaming.ipspiel21.dilemmaOriginal {
    // Transitive, because exported interfaces such as DilemmaGame and DilemmaGameBuilder extend
    // core types, so any module that reads this one must read core as well.
    requires transitive de.raldatia.gaming.core;
    requires de.raldatia.gaming.ipspiel21.evolution;

    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl;
    exports de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

    // Opens grants deep reflection at run time, private members included, on these packages, where
    // exports alone only gives access to public types and members.
    opens de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;
    opens de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;
    opens de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves;
    opens de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

    // Needed because DilemmaDefaultStrategyFactoryProvider calls ServiceLoader.load for this
    // interface from inside this named module, and without this declaration that call fails with
    // ServiceConfigurationError.
    uses de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
    uses de.raldatia.gaming.ipspiel21.evolution.GameHistoryCollectionImpl;

    // These factories are what the default provider loads, so each one becomes a selectable
    // strategy.
    provides de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory with de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaAlwaysConfessStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaStaySilentStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaMistrustStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaSpiteStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaTitForTatStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaCustomStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaNastyStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaPeriodicallyKindStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaProberStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaPunisherStrategyFactory,
            de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaPavlovStrategyFactory;

}
