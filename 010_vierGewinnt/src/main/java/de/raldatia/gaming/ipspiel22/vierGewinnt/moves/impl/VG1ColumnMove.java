/*
 * Drops one token into the first column, with red or yellow taken from the player, and reports
 * that column as number 1.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

public class VG1ColumnMove extends AbstractVGMove {

	@Override
	public void applyTo(VGState state, VGPlayer player) throws GameException {
		getNextFieldInColumn(state, VGAnswerEnum.FIRSTCOLUMN).placeToken(player.isUsingRedChips());
	}

	@Override
	public String toString() {
		return "First Column";
	}

	@Override
	public int getColumnInt() {
		// Column numbers count from 1, so this move reports 1 and the seventh-column move reports
		// 7.
		return 1;
	}
}
