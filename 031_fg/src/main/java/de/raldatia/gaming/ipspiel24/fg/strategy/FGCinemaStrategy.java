/*
 * Pure strategy that returns a cinema move on every call, built by the move factory given at
 * construction.
 */
package de.raldatia.gaming.ipspiel24.fg.strategy;

import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;
import de.raldatia.gaming.ipspiel24.fg.domain.FGStrategy;
import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;
import de.raldatia.gaming.ipspiel24.fg.moves.factory.FGMoveFactory;

import java.util.Optional;

public class FGCinemaStrategy implements FGStrategy {
    private final FGMoveFactory moveFactory;

    /**
     * Package-private, so instances come from the matching strategy factory in this package.
     */
    FGCinemaStrategy(final FGMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    /**
     * Game id, player, state and time limit are ignored, and the result is never empty.
     */
    @Override
    public Optional<FGMove> computeNextMove(
            final int gameId
            , final FGPlayer player
            , final FGState state
            , final long maxComputationTimePerMove) {
        return Optional.of(moveFactory.createCinemaMove());
    }
    @Override
    public String toString() {
        return FGCinemaStrategy.class.getSimpleName();
    }
}
