package de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.impl;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.MuenzwurfMove;

/**
 * Abstract class to simplify implementation.
 * 
 */
public abstract class AbstractMuenzwurfMove implements MuenzwurfMove {

    /**
     * Constructor used by subclasses.
     */
    protected AbstractMuenzwurfMove() {
    }

}
