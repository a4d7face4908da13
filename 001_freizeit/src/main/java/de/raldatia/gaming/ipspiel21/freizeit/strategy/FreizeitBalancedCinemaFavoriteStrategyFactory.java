/*
 * Binds a new FreizeitBalancedCinemaFavoriteStrategy to the move factory passed to create.
 */
package de.raldatia.gaming.ipspiel21.freizeit.strategy;

import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactory;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

public final class FreizeitBalancedCinemaFavoriteStrategyFactory implements FreizeitStrategyFactory
{

    @Override
    public FreizeitStrategy create(FreizeitMoveFactory moveFactory)
    {
        // Each call builds a fresh strategy with its own Random, so instances share no random
        // state.
        return new FreizeitBalancedCinemaFavoriteStrategy(moveFactory);
    }

}
