/*
 * Records stone as the player's answer; nothing is scored here, because nextTurn waits until
 * neither player is missing an answer.
 */
package de.raldatia.gaming.ipspiel23.ssp.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes.SspAnswer;

/**
 * Zug, mit dem ein Spieler Stein waehlt.
 *
 */
public class SspStoneMove extends AbstractSspMove {

	@Override
	public void applyTo(final SspState state, final SspPlayer player) throws GameException {
		// A repeated move by the same player is rejected, because SspPlayerImpl.setAnswer throws
		// when an answer is already present.
		player.setAnswer(SspAnswer.STONE);
	}

	@Override
	public String toString() {
		return "Saying stone";
	}

}
