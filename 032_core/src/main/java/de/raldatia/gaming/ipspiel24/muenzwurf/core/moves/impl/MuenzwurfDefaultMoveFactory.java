/*
 * Hands out a new move object on each call, with one class per side: heads, tails and edge. None
 * of these move classes holds fields.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.impl;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.MuenzwurfMove;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.factory.MuenzwurfMoveFactory;

/**
 * Default implementation of a {@link MuenzwurfMoveFactory}.
 * 
 */
public final class MuenzwurfDefaultMoveFactory implements MuenzwurfMoveFactory {

    @Override
    public MuenzwurfMove createHeadsMove() {
        return new MuenzwurfHeadsMove();
    }

	@Override
	public MuenzwurfMove createTailsMove() {
		return new MuenzwurfTailsMove();
	}

	@Override
	public MuenzwurfMove createEdgeMove() {
		return new MuenzwurfEdgeMove();
	}

}
