package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.GameException;

import java.util.Map;

/**
 * Interface definition for the {@link SspPlayer} builder.
 * 
 * Any player involved in a Ssp game has a builder for configuring him before the game to be built.
 */
public interface SspPlayerBuilder {

    /**
     * Changes the player's name to the given string
     * 
     * @param name the new player's name
     * @return the current {@link SspPlayerBuilder} for method chaining
     */
    SspPlayerBuilder changeName(String name);

    /**
     * Changes the player's possible outcomes
     * 
     * @param playerOutcomes the new player's possible outcomes
     * @return the current {@link SspPlayerBuilder} for method chaining
     */
    SspPlayerBuilder changePossibleOutcomes(Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> playerOutcomes);

    /**
     * Builds the Ssp player
     * @return the configured {@link SspPlayer}
     * @throws GameException if the player has invalid configured values
     */
    SspPlayer build() throws GameException;

}
