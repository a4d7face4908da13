package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.Player;

import java.util.Map;
import java.util.Optional;

/**
 * Interface for the implementation of the Ssp player
 * 
 * A player with the ability to make moves throughout the course of the Ssp game
 */
public interface SspPlayer extends Player<SspPlayer> {

    /**
     * Returns a deep copy of the current player
     */
    @Override
    SspPlayer deepCopy();
    
    /**
     * Returns the currently possible outcomes for that player
     * 
     * @return the possible outcomes 
     */
    Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> getPossibleOutcomes();
    
    /**
     * Getter for the possible answer the Ssp player could have given
     * 
     * @return the Ssp player's answer
     */
    Optional<SspPossibleChoice> getAnswer();
    
    /**
     * Setter for the possible answer the Ssp player will give
     * 
     * @param answer the given answer
     */
    void setAnswer(SspPossibleChoice answer);

}
