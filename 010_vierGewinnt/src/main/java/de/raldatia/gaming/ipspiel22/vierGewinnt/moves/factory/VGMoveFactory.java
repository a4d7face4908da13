/*
 * Creation contract for moves: one method for each board column from first to seventh, plus a
 * token move that also names a colour and a position.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public interface VGMoveFactory {
	
	VGMove createFirstColumnMove();
	VGMove createSecondColumnMove();
	VGMove createThirdColumnMove();
	VGMove createFourthColumnMove();
	VGMove createFifthColumnMove();
	VGMove createSixthColumnMove();
	VGMove createSeventhColumnMove();

	/**
	 * The parameters mirror VGPlaceTokenMove's constructor, which rejects a null position.
	 */
	VGMove createTokenMove(boolean placingRedToken, VGPosition tokenPosition);

}
