/*
 * Always answers with a cinema move from the injected move factory, whatever the game id, player
 * or state, so the choice is fixed and the Optional is never empty.
 */
package de.raldatia.gaming.ipspiel21.freizeit.strategy;

import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

import java.util.Optional;

public final class FreizeitSayCinemaStrategy implements FreizeitStrategy
{

    private final FreizeitMoveFactory moveFactory;

    /**
     * Package-private, so code outside this package obtains instances through
     * FreizeitSayCinemaStrategyFactory.
     */
    FreizeitSayCinemaStrategy(FreizeitMoveFactory moveFactory)
    {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<FreizeitMove> computeNextMove(int gameId, FreizeitPlayer player, FreizeitState state)
    {
        return Optional.of(moveFactory.createCinemaMove());
    }

    @Override
    public String toString()
    {
        // Returns only the bare class name, which is the same for every instance.
        return FreizeitSayCinemaStrategy.class.getSimpleName();
    }

}
