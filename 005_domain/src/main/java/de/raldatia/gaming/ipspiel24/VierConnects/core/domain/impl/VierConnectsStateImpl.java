/*
 * Holds one game position: the board, the crosses and noughts players, and whose turn it is. The
 * constructor checks that each player uses its expected mark and that the two names differ.
 * moveCompleted reads the board and sets the players' win, loss or draw states. computeNextPlayers
 * then offers the current player only while it is still playing, and nextTurn passes the turn to
 * the other player. The current player is tracked by object identity with one of the two player
 * fields, and the copy constructor, equals and hashCode are built around that.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsField;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsRow;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class VierConnectsStateImpl
        implements VierConnectsState {

    private final VierConnectsBoard board;
    private final VierConnectsPlayer crossesPlayer;
    private final VierConnectsPlayer noughtsPlayer;
    /**
     * Always refers to the same object as crossesPlayer or noughtsPlayer, because
     * isCrossesPlayerCurrent compares by reference.
     */
    private VierConnectsPlayer currentPlayer;

    VierConnectsStateImpl(final VierConnectsBoard board,
                          final VierConnectsPlayer crossesPlayer,
                          final VierConnectsPlayer noughtsPlayer,
                          final boolean crossesIsNext)
            throws GameException {
        this.board = Objects.requireNonNull(board,
                "board");
        this.crossesPlayer = Objects.requireNonNull(crossesPlayer,
                "crossesPlayer");
        this.noughtsPlayer = Objects.requireNonNull(noughtsPlayer,
                "noughtsPlayer");
        this.currentPlayer = crossesIsNext ? this.crossesPlayer
                : this.noughtsPlayer;

        // Each failed check throws IllegalArgumentException rather than the declared
        // GameException. Because the names must differ, name-keyed maps such as getPlayers cannot
        // merge both players into one entry.
        if (!this.crossesPlayer.isUsingCrosses()) {
            throw new IllegalArgumentException(String.format("Player %s does not use crosses.",
                    this.crossesPlayer));
        } else if (this.noughtsPlayer.isUsingCrosses()) {
            throw new IllegalArgumentException(String.format("Player %s does not use noughts.",
                    this.noughtsPlayer));
        } else if (this.crossesPlayer.getName()
                .equals(this.noughtsPlayer.getName())) {
            throw new IllegalArgumentException(String.format("Both players have the same name '%s'.",
                    this.crossesPlayer.getName()));
        }
    }

    /**
     * Copies the board and both players, then picks the copied player that matches the source's
     * turn. Copying the currentPlayer reference instead would point at the source's player and
     * break the identity test in isCrossesPlayerCurrent.
     */
    VierConnectsStateImpl(final VierConnectsStateImpl source) {
        this.board = source.board.deepCopy();
        this.crossesPlayer = source.crossesPlayer.deepCopy();
        this.noughtsPlayer = source.noughtsPlayer.deepCopy();
        this.currentPlayer = source.isCrossesPlayerCurrent() ? this.crossesPlayer
                : this.noughtsPlayer;
    }

    @Override
    public String toString() {
        return String.format("VierConnectsState[board=\n%s, crossesPlayer=%s, noughtsPlayer=%s, currentPlayer=%s]",
                this.board,
                this.crossesPlayer,
                this.noughtsPlayer,
                this.currentPlayer.isUsingCrosses() ? VierConnectsFieldState.CROSS
                        : VierConnectsFieldState.NOUGHT);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof final VierConnectsStateImpl other) {
            // Compares which side moves next rather than the currentPlayer objects, in line with
            // hashCode below.
            return this.board.equals(other.board)
                    && this.crossesPlayer.equals(other.crossesPlayer)
                    && this.noughtsPlayer.equals(other.noughtsPlayer)
                    && (isCrossesPlayerCurrent() == other.isCrossesPlayerCurrent());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.board,
                this.crossesPlayer,
                this.noughtsPlayer,
                isCrossesPlayerCurrent());
    }

    @Override
    public VierConnectsStateImpl deepCopy() {
        return new VierConnectsStateImpl(this);
    }

    /**
     * Keyed by name, with crosses first; a new map is built on each call.
     */
    public Map<String, VierConnectsPlayer> getPlayers() {
        final Map<String, VierConnectsPlayer> result = new LinkedHashMap<>();
        result.put(this.crossesPlayer.getName(),
                this.crossesPlayer);
        result.put(this.noughtsPlayer.getName(),
                this.noughtsPlayer);
        return result;
    }

    @Override
    public VierConnectsBoard getBoard() {
        return this.board;
    }

    @Override
    public VierConnectsPlayer getCrossesPlayer() {
        return this.crossesPlayer;
    }

    @Override
    public VierConnectsPlayer getNoughtsPlayer() {
        return this.noughtsPlayer;
    }

    @Override
    public VierConnectsPlayer getCurrentPlayer() {
        return this.currentPlayer;
    }

    @Override
    public void moveCompleted() {
        // The win check comes first, so a move that fills the last empty field and also completes
        // four marks counts as a win, not a draw.
        final Set<VierConnectsRow> winningRows = this.board
                .getRowsWithFourMarked();

        if (!winningRows.isEmpty()) {
            // If several rows hold four marks, the state of whichever row the set's iterator
            // returns first decides the winner.
            final VierConnectsFieldState rowState = winningRows.iterator()
                    .next()
                    .getState()
                    .orElseThrow();
            gameOver(rowState);
        } else {
            final Map<VierConnectsPosition, ? extends VierConnectsField> emptyFields = this.board
                    .getFieldsBeing(VierConnectsFieldState.EMPTY);

            // With no winner and no empty field left, both players draw; otherwise their states
            // stay unchanged and play continues.
            if (emptyFields.isEmpty()) {
                gameOver(VierConnectsFieldState.EMPTY);
            }
        }
    }

    public Set<VierConnectsPlayer> computeNextPlayers() {
        // Once moveCompleted has set WON, LOST or DRAW, no one is asked to move.
        if (this.currentPlayer.getState()
                .equals(PlayerState.PLAYING)) {
            return Collections.singleton(this.currentPlayer);
        } else {
            return Collections.emptySet();
        }
    }

    public void nextTurn() {
        // Switches between the two player objects without checking whether the game is over.
        this.currentPlayer = getOtherPlayer();
    }

    private VierConnectsPlayer getOtherPlayer() {
        if (isCrossesPlayerCurrent()) {
            return this.noughtsPlayer;
        } else {
            return this.crossesPlayer;
        }
    }

    private boolean isCrossesPlayerCurrent() {
        return this.currentPlayer == this.crossesPlayer;
    }

    /**
     * CROSS means crosses won and NOUGHT means noughts won; EMPTY, passed only when the board is
     * full with no winner, means a draw.
     */
    private void gameOver(final VierConnectsFieldState rowState) {
        switch (rowState) {
            case CROSS -> {
                this.crossesPlayer.setState(PlayerState.WON);
                this.noughtsPlayer.setState(PlayerState.LOST);
            }
            case NOUGHT -> {
                this.crossesPlayer.setState(PlayerState.LOST);
                this.noughtsPlayer.setState(PlayerState.WON);
            }
            case EMPTY -> {
                this.crossesPlayer.setState(PlayerState.DRAW);
                this.noughtsPlayer.setState(PlayerState.DRAW);
            }
            // Any other field state is rejected.
            default -> throw new IllegalArgumentException(String.format("VierConnectsState.gameOver() called with state %s.",
                    rowState));
        }
    }

}
