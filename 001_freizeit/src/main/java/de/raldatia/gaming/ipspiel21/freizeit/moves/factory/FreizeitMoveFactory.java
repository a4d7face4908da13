package de.raldatia.gaming.ipspiel21.freizeit.moves.factory;

import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;

/**
 * Factory for the creation of {@link FreizeitMove}s.
 */
public interface FreizeitMoveFactory {
    
    /**
     * Factory method for an soccer move.
     */
    public FreizeitMove createSoccerMove();
    
    /**
     * Factory method for an cinema move.
     */
    public FreizeitMove createCinemaMove();
    
}
