/*
 * Always plays scissors under the fixed name "Choose always scissors". Every call to
 * computeNextMove ignores the game id, player and state and asks the move factory for a scissors
 * move.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

import java.util.Optional;

public class ScissorsStrategy extends Strategy{
    public ScissorsStrategy(final MoveFactory moveFactory) {
        super("Choose always scissors", moveFactory);
    }

    @Override
    public Optional<Move> computeNextMove(int gameId, Player player, State state) throws GameException, InterruptedException {
        // Optional.of throws NullPointerException if the factory returns null, so this method
        // never yields an empty Optional.
        return Optional.of(super.getMoveFactory().createScissors());
    }
}
