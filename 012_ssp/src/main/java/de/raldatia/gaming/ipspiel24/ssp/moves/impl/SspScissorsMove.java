/*
 * Sets the player's answer to scissors, leaving the state unread; SspPlayerImpl throws
 * IllegalStateException if an answer already exists.
 */
package de.raldatia.gaming.ipspiel24.ssp.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

/**
 * Zug, mit dem ein Spieler Schere waehlt.
 *
 */
public class SspScissorsMove extends AbstractSspMove {

	@Override
	public void applyTo(final SspState state, final SspPlayer player) throws GameException {
		// Stores the answer only; scoring happens in nextTurn after both players have answered.
		player.setAnswer(SspPossibleChoice.SPC_SCISSORS);
	}

	@Override
	public String toString() {
		return "Saying scissors";
	}

}
