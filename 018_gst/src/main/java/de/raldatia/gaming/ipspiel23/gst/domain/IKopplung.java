/*
 * Queries a search makes on a state: legal moves, an integer score, the player to move and whether
 * the game is over, each wrapped in an Optional.
 */
package de.raldatia.gaming.ipspiel23.gst.domain;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.Collection;
import java.util.Optional;

public interface IKopplung<P extends Player<P>, S extends State<P, S>> {
    Optional<Collection<Move<P, S>>> getPossibleMoves(S state);

    Optional<Integer> evalState(S state);

    Optional<P> getCurrentPlayer(S state);

    Optional<Boolean> getIsGameOver(S state);
}
