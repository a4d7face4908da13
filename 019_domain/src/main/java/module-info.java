/**
 * Declares the rock-paper-scissors module. Its exports and opens make the domain and move packages
 * visible, and reflective access is allowed to the domain and impl packages. It both consumes and
 * supplies strategy factories through ServiceLoader, and offers DefaultGameBuilderFactory as a
 * core GameBuilderFactory.
 */
module de.raldatia.gaming.ipspiel21.rockpaperscissors {
	
    // transitive lets modules that read this one also see the core types used in its public API.
    requires transitive de.raldatia.gaming.core;
    requires de.raldatia.gaming.ipspiel21.evolution;

    exports de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;
    exports de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

    opens de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;
    opens de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

    uses de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.StrategyFactory;

    // The four factories listed here are found by any ServiceLoader lookup of StrategyFactory,
    // together with any that other modules provide.
    provides de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.StrategyFactory with 
        de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.BalanceStrategyFactory,
        de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.PaperStrategyFactory,
        de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.RockStrategyFactory,
        de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.ScissorsStrategyFactory;

    provides de.raldatia.gaming.core.domain.GameBuilderFactory with 
        de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl.DefaultGameBuilderFactory;

}
