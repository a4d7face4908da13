/*
 * Declares the fluent setup of a game. Players with their strategies, the board size and the
 * observer factory provider are set through chained calls that return the builder. build then
 * creates the game with a time budget in milliseconds and may fail with a GameException or be
 * interrupted.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

public interface VierConnectsGameBuilder extends GameBuilder {

    /**
     * Default board dimensions: 7 rows and 8 columns.
     */
    int DEFAULT_NR_OF_ROWS = 7;

    int DEFAULT_NR_OF_COLUMNS = 8;


    VierConnectsPlayerBuilder createPlayerBuilder();

    VierConnectsGameBuilder addPlayer(VierConnectsPlayer player, VierConnectsStrategy strategy) throws GameException;

    VierConnectsGameBuilder changeBoardSize(int nrOfRows, int nrOfColumns);

    VierConnectsGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

    Game<VierConnectsPlayer, VierConnectsState, VierConnectsMove, VierConnectsStrategy> build(
            int timeBudgetInMillis) throws GameException, InterruptedException;
}
