/*
 * Drops one token into the seventh column, with red or yellow taken from the player, and reports
 * that column as number 7.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

public class VG7ColumnMove extends AbstractVGMove {

	@Override
	public void applyTo(VGState state, VGPlayer player) throws GameException {
		getNextFieldInColumn(state, VGAnswerEnum.SEVENTHCOLUMN).placeToken(player.isUsingRedChips());
	}

	@Override
	public String toString() {
		return "Seventh Column";
	}

	@Override
	public int getColumnInt() {
		// This is counted from 1, so the rightmost column reports 7, not the index 6.
		return 7;
	}
}
