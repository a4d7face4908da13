package de.raldatia.gaming.ipspiel24.tictactoe.core.moves.impl;

import de.raldatia.gaming.ipspiel24.tictactoe.core.moves.TicTacToeMove;

/**
 * Protected constructor: only subclasses, such as the place-mark move, create instances.
 */
public abstract class AbstractTicTacToeMove implements TicTacToeMove {
    protected AbstractTicTacToeMove() {
    }

}
