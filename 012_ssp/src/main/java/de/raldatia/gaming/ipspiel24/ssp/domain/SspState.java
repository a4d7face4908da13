package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.State;

/**
 * Interface for the implementation of the Ssp State
 * 
 * A Ssp state captures the played moves in the current game
 * It is there for known to both players (as well as possible observers).
 */
public interface SspState extends State<SspPlayer, SspState> {

    /**
     * Getter for the given first player he put in the game
     * 
     * @return the first player
     */
    SspPlayer getFirstPlayer();
    
    /**
     * Getter for the given second player he put in the game
     * 
     * @return the second player
     */
    SspPlayer getSecondPlayer();
}
