/*
 * Fluent configuration for a game covering players with their strategies, board rows and columns,
 * required solution size and observer provider. `build` then creates the game from a seed and may
 * throw GameException or InterruptedException.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

public interface IC4GameBuilder extends GameBuilder {
    /**
     * The defaults give a 6-row by 7-column board, with solutions of size 4, for two players.
     */
    static final int DEFAULT_BOARD_ROWS = 6;
    static final int DEFAULT_BOARD_COLUMNS = 7;
    static final int DEFAULT_REQUIRED_SOLUTION_SIZE = 4;

    static final int DEFAULT_PLAYER_COUNT = 2;

    IC4PlayerBuilder createPlayerBuilder();

    IC4GameBuilder addPlayer(final IC4Player player, final IC4Strategy strategy) throws GameException;
    IC4GameBuilder changeBoardRows(final int rows);
    IC4GameBuilder changeBoardColumns(final int columns);
    IC4GameBuilder changeRequiredSolutionSize(final int size);
    IC4GameBuilder changeObserverFactoryProvider(final ObserverFactoryProvider value);

    IC4Game build(final int seed) throws GameException, InterruptedException;
}
