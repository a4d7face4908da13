/*
 * Defines what the search needs from a game: a terminal test, a static score, move generation, and
 * in-place commit and undo of moves.
 */
package de.raldatia.gaming.ipspiel22.searchtree.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.List;

public interface MinMaxGame<P extends Player<P>,
        S extends State<P, S>,
        M extends Move<P, S>> {

    double evaluateStateful();

    boolean isGameOver();

    List<M> getPossibleMoves();

    void commitMove(M move) throws GameException;

    /**
     * Must exactly undo the matching commitMove, because the search restores positions only
     * through this call.
     */
    void rollbackMove(M move);
}
