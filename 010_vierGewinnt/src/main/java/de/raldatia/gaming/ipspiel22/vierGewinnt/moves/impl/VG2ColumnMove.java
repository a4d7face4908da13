/*
 * Drops the moving player's token into the second column. applyTo gets the landing field from the
 * inherited helper and places a token coloured by the player's chip colour; a full column throws
 * GameException.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

public class VG2ColumnMove extends AbstractVGMove {

	@Override
    public void applyTo(VGState state, VGPlayer player) throws GameException {
        getNextFieldInColumn(state, VGAnswerEnum.SECONDCOLUMN).placeToken(player.isUsingRedChips());
    }

	@Override
	public String toString() {
        return "Second Column";
	}

	@Override
	public int getColumnInt() {
		// One-based, so the second column reports 2.
		return 2;
	}
}
