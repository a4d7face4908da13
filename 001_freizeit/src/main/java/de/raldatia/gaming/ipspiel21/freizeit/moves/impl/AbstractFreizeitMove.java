package de.raldatia.gaming.ipspiel21.freizeit.moves.impl;

import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;

/**
 * Common type of the moves, used as keys in the outcome tables and in the recorded answers.
 */
public abstract class AbstractFreizeitMove implements FreizeitMove {
    
    /**
     * Protected constructor without parameters, will be called from
     * the implementing subclasses.
     */
    protected AbstractFreizeitMove() {
        // do nothing
    }
    
}
