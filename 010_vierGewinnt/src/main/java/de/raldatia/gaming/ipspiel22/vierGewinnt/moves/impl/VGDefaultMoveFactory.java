/*
 * Maps each request for a column, first to seventh, to its matching column move, and builds a
 * token move for an explicit position and colour. The column moves look up their field only when
 * applied to a state. The token move is given its position when it is built.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

/**
 * Creates a new move on every call.
 */
public final class VGDefaultMoveFactory implements VGMoveFactory {

	@Override
	public VGMove createFirstColumnMove() {
		return new VG1ColumnMove();
	}

	@Override
	public VGMove createSecondColumnMove() {
		return new VG2ColumnMove();
	}

	@Override
	public VGMove createThirdColumnMove() {
		return new VG3ColumnMove();
	}

	@Override
	public VGMove createFourthColumnMove() {
		return new VG4ColumnMove();
	}

	@Override
	public VGMove createFifthColumnMove() {
		return new VG5ColumnMove();
	}

	@Override
	public VGMove createSixthColumnMove() {
		return new VG6ColumnMove();
	}

	@Override
	public VGMove createSeventhColumnMove() {
		return new VG7ColumnMove();
	}

	@Override
	public VGMove createTokenMove(final boolean placingRedToken, final VGPosition tokenPosition) {
		// The position is fixed here, while a column move finds the lowest free field in its
		// column at apply time.
		return new VGPlaceTokenMove(placingRedToken, tokenPosition);
	}
}
