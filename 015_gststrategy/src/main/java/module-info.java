/**
 * Packages the search-tree Connect Four strategy and registers C4GSTMoveStrategyFactory as an
 * IC4StrategyFactory service provider for ServiceLoader lookups.
 */
module de.raldatia.gaming.ipspiel23.connect.four.gststrategy {
    requires transitive de.raldatia.gaming.ipspiel23.connectFour;
    requires de.raldatia.gaming.ipspiel23.genericSearchTrees;
    requires de.raldatia.gaming.core;

    provides de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory with
            de.raldatia.gaming.ipspiel23.c4.gststrategy.C4GSTMoveStrategyFactory;
}
