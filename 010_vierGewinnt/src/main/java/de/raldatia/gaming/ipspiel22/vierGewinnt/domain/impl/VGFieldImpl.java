/*
 * A single board cell holding its position, its current state and the board that owns it. State
 * changes go through setState, which notifies the board so that its per-state index stays in step.
 * placeToken turns a colour flag into such a state change.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGBoard;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;

import java.util.Objects;

final class VGFieldImpl implements VGField {
	private final VGBoardImpl board;
	private final VGPosition position;
	private VGFieldState state;

	VGFieldImpl(VGBoardImpl board, VGPosition position, VGFieldState state) {
		this.board = Objects.requireNonNull(board, "board");
		this.position = Objects.requireNonNull(position, "position");
		this.state = state;
	}

	@Override
	public String toString() {
		return String.format("VGField[position=%s, state=%s]", this.position, this.state);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VGFieldImpl) {
			VGFieldImpl other = (VGFieldImpl) obj;
			// The board is left out of equality, so a field and its counterpart in a deep copy
			// compare equal when position and state match.
			return this.position.equals(other.position) && this.state.equals(other.state);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.position, this.state);
	}

	@Override
	public VGBoard getBoard() {
		return this.board;
	}

	@Override
	public VGPosition getPosition() {
		return this.position;
	}

	@Override
	public VGFieldState getState() {
		return this.state;
	}

	@Override
	public void setState(VGFieldState newState) throws IllegalArgumentException {
		VGFieldState oldState = this.state;
		// The same state means no change, so the board index is left alone.
		if (oldState.equals(newState)) {
			return;
		}
		// The state is set before the board is notified, because the board reads the new state
		// back from this field.
		this.state = newState;
		this.board.fieldChangedState(this, oldState);
	}


	@Override
	public void placeToken(boolean redChip) throws GameException {
		// true selects RED and false selects YELLOW, and both go through setState so the board
		// index follows.
		VGFieldState newState = redChip ? VGFieldState.RED : VGFieldState.YELLOW;
		setState(newState);
	}

}
