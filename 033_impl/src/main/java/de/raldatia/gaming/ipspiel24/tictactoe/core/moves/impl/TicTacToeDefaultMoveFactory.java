package de.raldatia.gaming.ipspiel24.tictactoe.core.moves.impl;

import de.raldatia.gaming.ipspiel24.tictactoe.core.domain.TicTacToePosition;
import de.raldatia.gaming.ipspiel24.tictactoe.core.moves.TicTacToeMove;
import de.raldatia.gaming.ipspiel24.tictactoe.core.moves.factory.TicTacToeMoveFactory;

public final class TicTacToeDefaultMoveFactory implements TicTacToeMoveFactory {

    @Override
    public TicTacToeMove createPlaceMarkMove(final boolean cross, final TicTacToePosition tokenPosition) {
        // Each call returns a new move; a null position fails here with NullPointerException, not
        // later when applied.
        return new TicTacToePlaceMarkMove(cross, tokenPosition);
    }

}
