package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes.SspAnswer;

import java.util.Map;
import java.util.Optional;

/**
 * The outcome map is keyed first by this player's answer, then by the opponent's answer.
 * SspGameBuilderFactoryImpl fills all nine combinations.
 */
public interface SspPlayer extends Player<SspPlayer> {
	/**
	 * Gets the Player's Outcome values for all combinations
	 * @return the Player's Outcome values
	 */
	Map<SspAnswer, Map<SspAnswer, Double>> getPossibleOutcomes();
	
	/**
	 * Gets the Player's answer.
	 * @return the answer given by the player or {@link Optional#EMPTY} if no answer has been given yet
	 */
	Optional<SspAnswer> getAnswer();

	/**
	 * The player gives an answer.
	 * @param answer the Player's answer
	 */
	void setAnswer(SspAnswer answer);

	/**
	 * The player makes a deep copy.
	 */
	@Override
	SspPlayer deepCopy();
}
