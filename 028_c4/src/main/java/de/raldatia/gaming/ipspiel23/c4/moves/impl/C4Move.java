package de.raldatia.gaming.ipspiel23.c4.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4Position;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;

/**
 * Implementation of a move of the Connect 4 machine.
 */
final class C4Move implements IC4Move {

        /**
         * The player associated with this move.
         */
        private final IC4Player localPlayer;
        /**
         * The row of the target position associated with this move (denotes place of field to be occupied).
         */
        private final int row;
        /**
         * The column of the target position associated with this move (denotes place of field to be occupied).
         */
        private final int column;
        /**
         * Stores a cached instance of the internal position of the target field referenced by this move (if available).
         */
        private IC4Position position;

        /**
         * Creates a new instance that denotes whether the specified player's token shall be placed in the field identified by the provided row and column.
         *
         * @param player The player willing to perform this move.
         * @param row           The row index of the position of the field occupied by the player's token after applying this move.
         * @param column        The column index of the position of the field occupied by the player's token after applying this move.
         */
        C4Move(final IC4Player player, final int row, final int column) {
                this.localPlayer = player;
                this.row = row;
                this.column = column;
        }

        /**
         * Creates a new instance that denotes whether the specified player's token is willing to be placed in the field identified by the provided position.
         *
         * @param player The player willing to perform this move.
         * @param position      The row/column of the field that will be occupied by the player token associated with this move after applying it.
         */
        C4Move(final IC4Player player, final IC4Position position) {
                // Row and column are copied first so that hashCode and toString work without the
                // position object.
                this(player, position.getRow(), position.getColumn());
                this.position = position;
        }

        IC4Player getPlayer() {
                return this.localPlayer;
        }

        @Override
        public IC4Position getTargetPosition() {
                // The position is created lazily and cached. Later calls return the same instance.
                if (this.position == null) {
                        this.position = new C4Position(this.row, this.column);
                }
                return this.position;
        }

        @Override
        public void applyTo(final IC4State state, final IC4Player player) throws GameException {
                // Players are compared by token rather than by identity. Any player holding the
                // same token may therefore apply this move.
                if (player.getToken() != this.localPlayer.getToken()) {
                        throw new IllegalStateException(String.format("The specified player '%s' cannot perform move '%s', which was reserved for '%s'", player, this.toString(), this.localPlayer));
                } else {
                        final IC4Field field = state.getBoard().getField(this.getTargetPosition());
                        // Perform the actual attempt to modify the target field
                        boolean success = field.trySetOccupyingPlayer(player, false);
                        // Was the attempt to place the token successful?
                        if (!success) {
                                throw new GameException(String.format("The requested move '%s' could not be performed. Did you attempt to place a token in the air? Was the target position already occupied?", this.toString()));
                        }
                        // The move has been performed successfully finalize it
                        state.onMoveCompleted();
                }

        }

        @Override
        public String toString() {
                // The output lists column before row.
                return String.format("Insert token at (%s,%s)", this.column, this.row);
        }

        @Override
        public boolean equals(final Object obj) {
                if (obj == null) {
                        return false;
                } else if (!(obj instanceof IC4Move)) {
                        return false;
                } else {
                        final IC4Move other = (IC4Move) obj;
                        // Moves compare equal by target position alone, regardless of player or
                        // implementing class, and hashCode hashes the position alone too.
                        return this.getTargetPosition().equals(other.getTargetPosition());
                }
        }

        @Override
        public int hashCode() {
                int hash = 7;
                hash = 31 * hash + this.row;
                hash = 31 * hash + this.column;
                return hash;
        }

}
