package de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.factory;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.MuenzwurfMove;

/**
 * Factory for {@link MuenzwurfMove}s that do not require any additional
 * parameters.
 * 
 */
public interface MuenzwurfMoveFactory {

	/**
	 * Each move sets a fixed side for whichever player it is applied to.
	 */
	MuenzwurfMove createTailsMove();

	MuenzwurfMove createHeadsMove();

	MuenzwurfMove createEdgeMove();
}
