package de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl;

import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public abstract class AbstractVGMove implements VGMove {

	protected AbstractVGMove() {}

	/**
	 * Column targeted by the move; column moves return one-based numbers, for example 2 for the
	 * second.
	 */
	public abstract int getColumnInt();

}
