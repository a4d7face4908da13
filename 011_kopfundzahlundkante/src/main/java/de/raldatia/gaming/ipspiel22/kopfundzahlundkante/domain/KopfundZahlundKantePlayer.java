package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.Player;

import java.util.Map;
import java.util.Optional;

/**
 * Player in the {@link KopfundZahlundKanteGame}.
 */
public interface KopfundZahlundKantePlayer extends Player<KopfundZahlundKantePlayer> {

	/**
	 * Returns the result possibilities for this player.
	 *
	 * @return A Map containing the KopfZahl coin side the player has chosen for himself as key.
	 * Value is another Map containing the KopfZahl coin side the player has chosen for his oppenent and a double that represents the resulting score for the player.
	 */
	Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> getPossibleOutcomes();

	/**
	 * Returns the current answer of this player in a round.
	 *
	 * @return the player's answer
	 */
	Optional<KopfundZahlundKanteAnswerEnum> getAnswer();

	/**
	 * Stores the answer given in the current round, which getAnswer then returns.
	 */
	void setAnswer(KopfundZahlundKanteAnswerEnum answerToStoreForPlayer);
}
