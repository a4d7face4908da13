/*
 * Drops a cross or a nought into a board column for a player whose mark matches the move. applyTo
 * first rejects a mark that differs from the player's. It then scans the column from the bottom
 * row up to the first field that exists and is empty, marks that field and tells the state the
 * move is done. If no such field exists it throws a GameException. toString and the error messages
 * share one mark name through toFieldState.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;

/**
 * Drops a mark into a column: it lands on the lowest empty field, row 0 being the top.
 */
final class VierConnectsPlaceMarkMove extends AbstractVierConnectsMove {
    /**
     * true stands for a cross and false for a nought.
     */
    private final boolean cross;
    private final int column;

    VierConnectsPlaceMarkMove(final boolean cross, final int column) {
        this.cross = cross;
        this.column = column;
    }

    @Override
    public void applyTo(final VierConnectsState state, final VierConnectsPlayer player) throws GameException {
        // Checked before the board is touched, so a wrong mark leaves the board and the state
        // unchanged.
        if (this.cross != player.isUsingCrosses()) {
            throw new GameException(
                String.format("Player %s cannot make %s in column %d.", player, toFieldState(this.cross), this.column)
            );
        }

        final VierConnectsBoard board = state.getBoard();
        // On a 6-row board the scan tries rows 5, 4, down to 0. The first mark in an empty column
        // lands on row 5, the next on row 4.
        for (int row = board.getRowSize() - 1; row >= 0; row--) {
            final VierConnectsPosition position = VierConnectsPosition.of(row, this.column);
            // hasFieldAt is checked first, so a column outside the board, such as 7 on a board of
            // 7 columns, finds no field and ends in the exception below.
            if (board.hasFieldAt(position) && board.getFieldAt(position).getState() == VierConnectsFieldState.EMPTY) {
                board.getFieldAt(position).changeState(toFieldState(this.cross));
                // Reached only after a mark was placed, so a failed move never reports completion.
                state.moveCompleted();
                return;
            }
        }
        throw new GameException(String.format("Column %d is full or not on the board.", this.column));
    }

    @Override
    public String toString() {
        return String.format("%s in column %d", toFieldState(this.cross), this.column);
    }

    private static VierConnectsFieldState toFieldState(final boolean cross) {
        return cross ? VierConnectsFieldState.CROSS : VierConnectsFieldState.NOUGHT;
    }
}
