/*
 * Gives a per-cell view of a C4Board: occupancy is not stored here but is read from and written to
 * the board's slim int grid at this field's row and column. Placing a token requires support in
 * the cell below, so pieces rest only on the floor or on other tokens. Neighbor lookups step one
 * cell in a direction and reuse or fill the board's field cache, which is keyed by position. Two
 * fields are equal when their positions and boards are equal, whichever IC4Field class they are.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;

import java.util.Map;
import java.util.Optional;

public class C4Field implements IC4Field {
	private final C4Board board;
	private final int row;
	private final int column;
	/**
	 * Stays null until getBoardPosition builds it when the row/column constructor was used.
	 */
	private IC4Position position;

	public C4Field(C4Board board, int row, int column) {
		this.board = board;
		this.row = row;
		this.column = column;
	}

	/**
	 * Initializes a new C4Field.
	 *
	 * @param board    The board.
	 * @param position The position.
	 */
	public C4Field(C4Board board, IC4Position position) {
		this(board, position.getRow(), position.getColumn());
		this.position = position;
	}

	@Override
	public IC4Board getBoard() {
		return this.board;
	}

	@Override
	public IC4Position getBoardPosition() {
		if (this.position == null) {
			this.position = new C4Position(this.row, this.column);
		}
		return this.position;
	}

	@Override
	public Optional<IC4Player> getOccupyingPlayer() {
		IC4BoardSlim slimBoard = this.board.getInternalBoard();
		int token = slimBoard.getTokenUnsafe(row, column);
		// An empty cell gives Optional.empty; any other token is resolved through the slim board's
		// player lookup.
		if (token == slimBoard.emptyToken()) return Optional.empty();
		return Optional.of(slimBoard.getPlayerByToken(token));
	}

	@Override
	public boolean trySetOccupyingPlayer(IC4Player player, boolean allowOverride) {
		IC4BoardSlim slimBoard = this.board.getInternalBoard();
		int token = slimBoard.getTokenUnsafe(row, column);
		// With allowOverride an occupied cell may be replaced, but the support check below still
		// applies.
		if (allowOverride || token == slimBoard.emptyToken()) {
			// Row indexes grow downward, so the cell beneath is row + 1; for bottom row 5 of 6
			// that is row 6, which isSolidUnsafe treats as the floor.
			int rowBeneath = row + 1;
			if (slimBoard.isSolidUnsafe(rowBeneath, column)) {
				slimBoard.updateTokenUnsafe(row, column, player.getToken());
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasNeighbor(C4Direction direction) {
		IC4Position neighborPosition = direction.stepFrom(this.getBoardPosition(), 1);
		return board.getInternalBoard().checkBounds(neighborPosition.getRow(), neighborPosition.getColumn());
	}

	@Override
	public IC4Field getNeighbor(C4Direction direction) {
		return getNeighborInternal(direction, true);
	}

	@Override
	public Optional<IC4Field> tryGetNeighbor(C4Direction direction) {
		IC4Field neighbor = getNeighborInternal(direction, false);
		return Optional.ofNullable(neighbor);
	}

	private IC4Field getNeighborInternal(C4Direction direction, boolean throwOob) {
		IC4Position neighborPosition = direction.stepFrom(this.getBoardPosition(), 1);

		Map<IC4Position, IC4Field> fieldCache = board.getFieldCache();
		// The cache is consulted before the bounds check, so only cache misses get bounds-checked.
		IC4Field neighbor = fieldCache.get(neighborPosition);
		if (neighbor != null) return neighbor;

		if (!board.checkBounds(neighborPosition.getRow(), neighborPosition.getColumn())) {
			if (throwOob) throw new IndexOutOfBoundsException("The provided direction violates the bounds of the game board.");
			return null;
		}

		// New fields go into the shared cache, so later lookups of this position from any field
		// return the same instance.
		neighbor = new C4Field(board, neighborPosition);
		fieldCache.put(neighborPosition, neighbor);
		return neighbor;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		// Accepts any IC4Field, so fields of different classes with equal position and board
		// compare equal; hashCode mixes the same two values.
		if (!(obj instanceof IC4Field other)) return false;

		return this.getBoardPosition().equals(other.getBoardPosition())
			&& this.getBoard().equals(other.getBoard());
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = hash * 31 + this.getBoardPosition().hashCode();
		hash = hash * 31 + this.getBoard().hashCode();
		return hash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb
			.append("C4Field[player=")
			.append(this.getOccupyingPlayer().map(Player::getName).orElse("empty"))
			.append(", position=")
			.append(this.getBoardPosition())
			.append(']');

		return sb.toString();
	}

	@Override
	public IC4Field deepCopy() {
		// The copy points at the same board and cell, so it reads and writes the same token as
		// this field; its position object is rebuilt lazily.
		return new C4Field(this.board, this.row, this.column);
	}
}
