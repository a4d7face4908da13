/*
 * Mixed strategy that makes a fresh random draw on each call and leans toward cinema. The moves
 * come from the factory given at construction, and game id, player, state and time limit are
 * ignored.
 */
package de.raldatia.gaming.ipspiel24.fg.strategy;

import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;
import de.raldatia.gaming.ipspiel24.fg.domain.FGStrategy;
import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;
import de.raldatia.gaming.ipspiel24.fg.moves.factory.FGMoveFactory;

import java.security.SecureRandom;
import java.util.Optional;

public class FGmixedCinemaStrategy implements FGStrategy {
    private final FGMoveFactory moveFactory;
    private final SecureRandom random;

    FGmixedCinemaStrategy(final FGMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
        // Each strategy instance owns its own SecureRandom.
        this.random = new SecureRandom();
    }

    @Override
    public Optional<FGMove> computeNextMove(
            final int gameId
            , final FGPlayer player
            , final FGState state
            , final long maxComputationTimePerMove) {
        // nextInt(3) gives 0, 1 or 2 with equal chance; 0 and 1 pick cinema and 2 picks football,
        // so cinema comes with probability 2/3.
        final int rand = this.random.nextInt(3);
        if (rand < 2) {
            return Optional.of(moveFactory.createCinemaMove());
        } else {
            return Optional.of(moveFactory.createFootballMove());
        }
        
        
    }
    @Override
    public String toString() {
        return FGmixedCinemaStrategy.class.getSimpleName();
    }
}
