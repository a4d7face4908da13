package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public abstract class AbstractVGMove implements VGMove {

	protected AbstractVGMove() {}

	/**
	 * Column targeted by the move; column moves return one-based numbers, for example 2 for the
	 * second.
	 */
	public abstract int getColumnInt();

	/**
	 * The field a token dropped into the column lands on.
	 *
	 * @throws GameException if the column is full
	 */
	protected static VGField getNextFieldInColumn(final VGState state, final VGAnswerEnum column) throws GameException {
		final VGField field = state.getBoard().getNextFieldInColumn(column);
		if (field == null) {
			throw new GameException(String.format("The column %s is full.", column));
		}
		return field;
	}

}
