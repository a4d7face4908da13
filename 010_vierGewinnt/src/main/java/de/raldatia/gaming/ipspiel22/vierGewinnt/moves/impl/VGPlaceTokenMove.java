/*
 * Move that carries a fixed token colour and a target position. applyTo first checks the colour
 * against the player's chips. It then maps the position's zero-based column to a column constant
 * and drops the token there through the inherited helper.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

import java.util.Objects;

final class VGPlaceTokenMove extends AbstractVGMove {

	private final boolean placingRedToken;
	private final VGPosition tokenPosition;

	VGPlaceTokenMove(final boolean placingRedToken, final VGPosition tokenPosition) {
		this.placingRedToken = placingRedToken;
		// Null is rejected here, so toAnswerEnum can call getColumn without a check.
		this.tokenPosition = Objects.requireNonNull(tokenPosition, "tokenPosition");
	}

	boolean isPlacingRedToken() {
		return this.placingRedToken;
	}

	VGPosition getTokenPosition() {
		return this.tokenPosition;
	}

	@Override
	public void applyTo(VGState state, VGPlayer player) throws GameException {
		// The colour check runs before the board is touched, so a player without red chips who
		// sends a red move fails and leaves the board unchanged.
		if (this.isPlacingRedToken() != player.isUsingRedChips()) {
			throw new GameException(String.format(
					"Player %s cannot place a %s token.",
					player, this.isPlacingRedToken() ? VGFieldState.RED : VGFieldState.YELLOW));
		}
		// Only the column of tokenPosition is read. The token lands on whatever field the helper
		// returns, and that field need not equal tokenPosition.
		getNextFieldInColumn(state, toAnswerEnum()).placeToken(player.isUsingRedChips());
	}

	// Maps the zero-based column of the token position; any other column falls back to the seventh.
	private VGAnswerEnum toAnswerEnum() {
		// For example, column 4 gives FITFHCOLUMN, while 7 and -1 both give SEVENTHCOLUMN.
		if (getTokenPosition().getColumn() == 0) {
			return VGAnswerEnum.FIRSTCOLUMN;
		} else if (getTokenPosition().getColumn() == 1) {
			return VGAnswerEnum.SECONDCOLUMN;
		} else if (getTokenPosition().getColumn() == 2) {
			return VGAnswerEnum.THIRDCOLUMN;
		} else if (getTokenPosition().getColumn() == 3) {
			return VGAnswerEnum.FOURTHCOLUMN;
		} else if (getTokenPosition().getColumn() == 4) {
			return VGAnswerEnum.FITFHCOLUMN;
		} else if (getTokenPosition().getColumn() == 5) {
			return VGAnswerEnum.SIXTHCOLUMN;
		} else {
			return VGAnswerEnum.SEVENTHCOLUMN;
		}
	}

	@Override
	public int getColumnInt() {
		// Always 0 whatever the position, so this value does not tell which column the move
		// targets.
		return 0;
	}

	@Override
	public String toString() {
		return String.format("Placing %s token on field at %s",
				this.placingRedToken ? "red" : "yellow", this.tokenPosition);
	}

}
