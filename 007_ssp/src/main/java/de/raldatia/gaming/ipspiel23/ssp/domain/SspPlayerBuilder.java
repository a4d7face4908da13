package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes.SspAnswer;

import java.util.Map;

/**
 * Builds one SspPlayer. SspGameBuilderFactoryImpl passes an outcome map that is keyed by the
 * player's own answer, then by the opponent's answer, and covers every answer pair.
 */
public interface SspPlayerBuilder {
	/**
	 * Changes the name of the {@link Player} to be created by this builder.
	 * @param name the new name
	 * @return the builder
	 */
	SspPlayerBuilder changeName(String name);

	/**
	 * Changes the Player's Outcome values of the {@link Player} to be created by this builder.
	 * @param possibleOutcomes the new Player's Outcome values
	 * @return the builder
	 */
	SspPlayerBuilder changePossibleOutcomes(Map<SspAnswer, Map<SspAnswer, Double>> possibleOutcomes);

	/**
	 * Builds the player to be configured by this builder.
	 * @return the builded player
	 * @throws GameException on invalid configuration
	 */
	SspPlayer build() throws GameException;
}
