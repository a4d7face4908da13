/**
 * Packages the random strategy and publishes its factory as a ServiceLoader provider of
 * TicTacToeStrategyFactory.
 */
module de.raldatia.gaming.ipspiel23.tictactoe.strategy.random {
    requires de.raldatia.gaming.core;
    requires de.raldatia.gaming.ipspiel23.tictactoe.core;
    provides de.raldatia.gaming.ipspiel23.tictactoe.core.domain.factory.TicTacToeStrategyFactory
        with de.raldatia.gaming.ipspiel23.tictactoe.strategy.random.TicTacToeRandomMoveStrategyFactory;
}
