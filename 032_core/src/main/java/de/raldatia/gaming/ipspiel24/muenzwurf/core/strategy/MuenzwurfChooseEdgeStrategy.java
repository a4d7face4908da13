/*
 * Supplies a fixed choice: every call for a move returns an edge move built by the move factory it
 * was given. The game id, player, state and time limit are never read. Instances come from
 * MuenzwurfChooseEdgeFactory through the package-private constructor.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.strategy;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfState;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfStrategy;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.MuenzwurfMove;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.factory.MuenzwurfMoveFactory;

import java.util.Optional;

/**
 * Simple {@link MuenzwurfStrategy} which always chooses EDGE when it is its turn.
 */
public final class MuenzwurfChooseEdgeStrategy implements MuenzwurfStrategy
{
    /**
     * The only source of moves, set once at construction.
     */
    private final MuenzwurfMoveFactory moveFactory;

    MuenzwurfChooseEdgeStrategy(final MuenzwurfMoveFactory moveFactory)
    {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<MuenzwurfMove> computeNextMove(final int gameId, final MuenzwurfPlayer player, final MuenzwurfState state, final long maxComputationTimePerMove)
    {
        // Optional.of keeps the result non-empty and throws NullPointerException if createEdgeMove
        // returns null.
        return Optional.of(this.moveFactory.createEdgeMove());
    }

    @Override
    public String toString()
    {
        // The same name for every instance, so it identifies the kind of strategy, not a
        // particular object.
        return MuenzwurfChooseEdgeStrategy.class.getSimpleName();
    }
}
