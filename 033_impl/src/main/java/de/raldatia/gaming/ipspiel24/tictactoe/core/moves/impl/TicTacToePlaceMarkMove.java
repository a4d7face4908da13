package de.raldatia.gaming.ipspiel24.tictactoe.core.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.tictactoe.core.domain.TicTacToeFieldState;
import de.raldatia.gaming.ipspiel24.tictactoe.core.domain.TicTacToePlayer;
import de.raldatia.gaming.ipspiel24.tictactoe.core.domain.TicTacToePosition;
import de.raldatia.gaming.ipspiel24.tictactoe.core.domain.TicTacToeState;

import java.util.Objects;

final class TicTacToePlaceMarkMove extends AbstractTicTacToeMove {
    private final boolean cross;
    private final TicTacToePosition tokenPosition;

    TicTacToePlaceMarkMove(final boolean cross, final TicTacToePosition tokenPosition) {
        this.cross = cross;
        // A null position fails at construction, not later in applyTo or toString.
        this.tokenPosition = Objects.requireNonNull(tokenPosition, "tokenPosition");
    }

    boolean isCross() {
        return this.cross;
    }

    TicTacToePosition getTokenPosition() {
        return this.tokenPosition;
    }

    @Override
    public void applyTo(final TicTacToeState state, final TicTacToePlayer player) throws GameException {
        // A move whose mark differs from the player's own is rejected before the board is touched,
        // leaving the state unchanged.
        if (this.cross != player.isUsingCrosses()) {
            throw new GameException(
                String.format("Player %s cannot make %s on field at %s.", player, toFieldState(this.cross), this.tokenPosition)
            );
        }

        state.getBoard().getFieldAt(this.tokenPosition).changeState(toFieldState(this.cross));
        // Reached only after the field changed; if changeState throws, the move is never counted
        // as completed.
        state.moveCompleted();
    }

    @Override
    public String toString() {
        return String.format("%s on field at %s", toFieldState(this.cross), this.tokenPosition);
    }

    private static TicTacToeFieldState toFieldState(final boolean cross) {
        return cross ? TicTacToeFieldState.CROSS : TicTacToeFieldState.NOUGHT;
    }
}
