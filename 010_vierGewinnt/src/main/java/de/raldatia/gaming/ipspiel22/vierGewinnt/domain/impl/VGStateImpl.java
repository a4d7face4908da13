/*
 * Tracks a VierGewinnt board, its two players and whose turn it is. After a move, nextTurn calls
 * gameOver, which scans for four of one colour in a line and for a full board and sets both
 * players' states, then hands the turn to the other player. computeNextPlayers returns the current
 * player only while that player is still playing. A copy duplicates the board and the players and
 * points the turn at the copy's own player.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGBoard;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The state of a VierGewinnt game. Red moves first; after every move the state looks for four tokens of one colour in
 * a row, column or diagonal, and for a full board.
 */
final class VGStateImpl implements VGState {

	/**
	 * Column and row steps for a row, a column and the two diagonals. Each line needs only one
	 * direction because it is found from its end field in that direction.
	 */
	private static final int[][] DIRECTIONS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	private final VGBoard board;
	private final VGPlayer redPlayer;
	private final VGPlayer yellowPlayer;
	private VGPlayer currentPlayer;

	VGStateImpl(final VGBoard board, final VGPlayer redPlayer, final VGPlayer yellowPlayer) {
		// The first argument must be red and the second yellow; merely different colours are not
		// enough.
		if (!redPlayer.isUsingRedChips() || yellowPlayer.isUsingRedChips()) {
			throw new IllegalArgumentException("One player must use red and the other yellow tokens.");
		}
		if (redPlayer.getName().equals(yellowPlayer.getName())) {
			throw new IllegalArgumentException(String.format("Both players have the same name '%s'.", redPlayer.getName()));
		}
		this.board = board;
		this.redPlayer = redPlayer;
		this.yellowPlayer = yellowPlayer;
		// Red has the first turn.
		this.currentPlayer = redPlayer;
	}

	private VGStateImpl(final VGStateImpl source) {
		this.board = source.board.deepCopy();
		this.redPlayer = source.redPlayer.deepCopy();
		this.yellowPlayer = source.yellowPlayer.deepCopy();
		// The turn is matched by identity to the source's players and moved to the copy's own
		// player.
		this.currentPlayer = source.currentPlayer == source.redPlayer ? this.redPlayer : this.yellowPlayer;
	}

	@Override
	public VGBoard getBoard() {
		return this.board;
	}

	@Override
	public VGPlayer getRedPlayer() {
		return this.redPlayer;
	}

	@Override
	public VGPlayer getYellowPlayer() {
		return this.yellowPlayer;
	}

	@Override
	public VGPlayer getCurrentPlayer() {
		return this.currentPlayer;
	}

	@Override
	public Map<String, VGPlayer> getPlayers() {
		final Map<String, VGPlayer> result = new LinkedHashMap<>();
		result.put(this.redPlayer.getName(), this.redPlayer);
		result.put(this.yellowPlayer.getName(), this.yellowPlayer);
		return result;
	}

	@Override
	public Set<VGPlayer> computeNextPlayers() {
		// Once gameOver has set the current player's state to anything but PLAYING, no one is
		// asked to move.
		return this.currentPlayer.getState() == PlayerState.PLAYING ? Collections.singleton(this.currentPlayer)
				: Collections.emptySet();
	}

	/**
	 * Ends the game if it is over, then passes the turn to the other player.
	 */
	@Override
	public void nextTurn() {
		gameOver();
		this.currentPlayer = this.currentPlayer == this.redPlayer ? this.yellowPlayer : this.redPlayer;
	}

	/**
	 * Gives both players their result if a colour has four in a line (it wins) or the board is full (a draw).
	 */
	@Override
	public void gameOver() {
		// Red is checked before yellow, so red wins if both colours had a line; a full board
		// counts as a draw only when there is no line.
		if (hasFourInALine(VGFieldState.RED)) {
			this.redPlayer.setState(PlayerState.WON);
			this.yellowPlayer.setState(PlayerState.LOST);
		} else if (hasFourInALine(VGFieldState.YELLOW)) {
			this.redPlayer.setState(PlayerState.LOST);
			this.yellowPlayer.setState(PlayerState.WON);
		} else if (this.board.getFieldsBeing(VGFieldState.EMPTY).isEmpty()) {
			this.redPlayer.setState(PlayerState.DRAW);
			this.yellowPlayer.setState(PlayerState.DRAW);
		}
	}

	private boolean hasFourInALine(final VGFieldState colour) {
		// Each field of the colour is tried as the start of a line in every direction.
		for (final VGPosition start : this.board.getFieldsBeing(colour).keySet()) {
			for (final int[] direction : DIRECTIONS) {
				int count = 1;
				VGPosition next = VGPosition.of(start.getColumn() + direction[0], start.getRow() + direction[1]);
				// Walks on while the next position is on the board and holds the same colour, up
				// to four. For example, from column 0, row 0 in direction (1, 1) it checks (1, 1),
				// (2, 2) and (3, 3), and a match on all three gives count 4. A line longer than
				// four also counts, because the walk stops at four.
				while (count < 4 && this.board.hasFieldAt(next) && this.board.getFieldAt(next).getState() == colour) {
					count++;
					next = VGPosition.of(next.getColumn() + direction[0], next.getRow() + direction[1]);
				}
				if (count == 4) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public VGState deepCopy() {
		return new VGStateImpl(this);
	}

	@Override
	public String toString() {
		return String.format("VGState[board=%s, redPlayer=%s, yellowPlayer=%s, currentPlayer=%s]", this.board,
				this.redPlayer, this.yellowPlayer, this.currentPlayer.getName());
	}
}
