package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;

import java.util.Optional;

/**
 * Represents a field on the game board.
 **/
public class C4FieldHeavy implements IC4Field {
	/**
	 * Unlike C4Field, this field stores its occupant itself and does not read it from a token
	 * array.
	 */
	private final IC4Board board;
	private final IC4Position position;
	/**
	 * Never null. An unoccupied field holds Optional.empty().
	 */
	private Optional<IC4Player> occupyingPlayer;

	/**
	 * Initializes a new C4FieldHeavy.
	 *
	 * @param board    The board.
	 * @param position The position.
	 */
	public C4FieldHeavy(IC4Board board, IC4Position position) {
		this.board = board;
		this.position = position;
		this.occupyingPlayer = Optional.empty();
	}

	/**
	 * Gets the game board.
	 *
	 * @return The game board.
	 */
	@Override
	public IC4Board getBoard() {
		return this.board;
	}

	/**
	 * Gets the position of the field.
	 *
	 * @return The position.
	 */
	@Override
	public IC4Position getBoardPosition() {
		return this.position;
	}

	/**
	 * Gets the player who occupies the field.
	 *
	 * @return The player who occupies the field.
	 */
	@Override
	public Optional<IC4Player> getOccupyingPlayer() {
		return this.occupyingPlayer;
	}

	/**
	 * Attempts to update field occupying player.
	 *
	 * @param player        The player whose token to place on the field.
	 * @param allowOverride If set to true, the field will be updated even if a player occupies the field.
	 * @return True if update successfully, false otherwise
	 * @see #getOccupyingPlayer()
	 */
	@Override
	public boolean trySetOccupyingPlayer(IC4Player player, boolean allowOverride) {
		// There is no check that the cell below is filled. Passing null clears the field, subject
		// to the same override rule, and setting null on an empty field still returns true.
		if (this.occupyingPlayer.isPresent() && !allowOverride)
			return false;

		this.occupyingPlayer = Optional.ofNullable(player);
		return true;
	}

	/**
	 * Returns if the field has a neighbor.
	 *
	 * @param direction The direction of the neighbor field.
	 * @return True if the field has a neighbor in the provided direction, false otherwise.
	 */
	@Override
	public boolean hasNeighbor(C4Direction direction) {
		IC4Position neighborPosition = direction.stepFrom(this.getBoardPosition(), 1);
		// Uses the board's position-based bounds check, not the row and column overload.
		return getBoard().checkBounds(neighborPosition);
	}

	/**
	 * Gets the neighbor.
	 *
	 * @param direction The direction of the neighbor field.
	 * @return The neighbor field in the provided direction.
	 * @throws IndexOutOfBoundsException If the requested direction leaves the board.
	 */
	@Override
	public IC4Field getNeighbor(C4Direction direction) {
		return getNeighborInternal(direction, true);
	}

	/**
	 * Gets the neighbor.
	 *
	 * @param direction The direction of the neighbor field.
	 * @return The neighbor field in the provided direction.
	 */
	@Override
	public Optional<IC4Field> tryGetNeighbor(C4Direction direction) {
		IC4Field neighbor = getNeighborInternal(direction, false);
		return Optional.ofNullable(neighbor);
	}

	private IC4Field getNeighborInternal(C4Direction direction, boolean throwOob) {
		IC4Position neighborPosition = direction.stepFrom(this.getBoardPosition(), 1);

		if (!getBoard().checkBounds(neighborPosition)) {
			if (throwOob)
				throw new IndexOutOfBoundsException("The provided direction violates the bounds of the game board.");
			return null;
		}

		// Once bounds pass, the board is expected to supply the field. If it does not, orElseThrow
		// raises NoSuchElementException.
		return getBoard().tryGetField(neighborPosition).orElseThrow();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (!(obj instanceof IC4Field other)) return false;

		// Equality and hashing ignore the occupant, so it can change without affecting membership
		// in hash-based collections.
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
			.append("C4FieldHeavy[player=")
			.append(this.getOccupyingPlayer().map(Player::getName).orElse("empty"))
			.append(", position=")
			.append(this.getBoardPosition())
			.append(']');

		return sb.toString();
	}

	@Override
	public IC4Field deepCopy() {
		// The copy keeps board, position and occupying player.
		final C4FieldHeavy copy = new C4FieldHeavy(this.board, this.position);
		copy.occupyingPlayer = this.occupyingPlayer;
		return copy;
	}
}
