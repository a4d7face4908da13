/*
 * Picks heads, tails or edge at random, with equal chance, each time a move is requested. Each
 * move is built by the move factory that MuenzwurfChooseRandomFactory passes in. The game id,
 * player, state and time limit are ignored, so no choice depends on earlier moves.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.strategy;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfState;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfStrategy;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.MuenzwurfMove;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.factory.MuenzwurfMoveFactory;

import java.util.Optional;
import java.util.Random;

/**
 * Simple {@link MuenzwurfStrategy} which randomly chooses HEADS, TAILS or EDGE when it is its turn.
 */
public final class MuenzwurfChooseRandomStrategy implements MuenzwurfStrategy
{
    private final MuenzwurfMoveFactory moveFactory;
    /**
     * Created per instance without a seed, so the sequence of choices differs between runs and
     * cannot be replayed.
     */
    private final Random randomGenerator;

    MuenzwurfChooseRandomStrategy(final MuenzwurfMoveFactory moveFactory)
    {
        this.moveFactory = moveFactory;
        this.randomGenerator = new Random();
    }

    @Override
    public Optional<MuenzwurfMove> computeNextMove(final int gameId, final MuenzwurfPlayer player, final MuenzwurfState state, final long maxComputationTimePerMove)
    {
        // nextInt(3) yields 0, 1 or 2 with equal probability; for example, 1 leads to a tails
        // move.
        final int randomNumber = this.randomGenerator.nextInt(3);

        if (randomNumber == 0)
        {
            return Optional.of(this.moveFactory.createHeadsMove());
        }

        if (randomNumber == 1)
        {
            return Optional.of(this.moveFactory.createTailsMove());
        }

        if (randomNumber == 2)
        {
            return Optional.of(this.moveFactory.createEdgeMove());
        }

        // Not reached, because nextInt(3) returns only 0 to 2; the throw lets the method end
        // without a final return.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public String toString()
    {
        // The same name for every instance, whatever moves it has produced.
        return MuenzwurfChooseRandomStrategy.class.getSimpleName();
    }
}
