/*
 * Mixed strategy whose bias depends on the player's seat. It compares the given player with the
 * state's first player, then uses one random draw of three equally likely values to choose
 * football or cinema, with moves from the factory given at construction.
 */
package de.raldatia.gaming.ipspiel24.fg.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;
import de.raldatia.gaming.ipspiel24.fg.domain.FGStrategy;
import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;
import de.raldatia.gaming.ipspiel24.fg.moves.factory.FGMoveFactory;

import java.security.SecureRandom;
import java.util.Optional;

public class FGmixedMoveStrategy implements FGStrategy {
    private final FGMoveFactory moveFactory;
    private final SecureRandom random;

    FGmixedMoveStrategy(final FGMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
        this.random = new SecureRandom();
    }

    @Override
    public Optional<FGMove> computeNextMove(
            final int gameId
            , final FGPlayer player
            , final FGState state
            , final long maxComputationTimePerMove) throws GameException, InterruptedException {
        // The int from nextInt(3) is widened to a double, so rand is 0.0, 1.0 or 2.0, and the
        // comparisons with 2 behave as they would for the int.
        final double rand = random.nextInt(3);
        // first player picks football with probability 2/3, the other player cinema with probability 2/3
        if (state.getFirstPlayer().equals(player)) {
            // The seat is decided by equals against the state's first player; any player not equal
            // to it is treated as the second player.
            if (rand < 2) {
                return Optional.of(moveFactory.createFootballMove());
            } else {
                return Optional.of(moveFactory.createCinemaMove());
            }
        }
        else {
            
            // The test is inverted for the second seat: only 2.0 gives football, while 0.0 and 1.0
            // give cinema.
            if (rand >= 2) {
                return Optional.of(moveFactory.createFootballMove());
            } else {
                return Optional.of(moveFactory.createCinemaMove());
                }
            } 
    }
    @Override
    public String toString() {
        return FGmixedMoveStrategy.class.getSimpleName();
    }
}
