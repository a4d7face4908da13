/*
 * Game state exposing the board and the current player, with an onMoveCompleted hook.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.State;

public interface IC4State extends State<IC4Player, IC4State> {
    IC4Board getBoard();

    IC4Player getCurrentPlayer();

    void onMoveCompleted();
}
