/*
 * Sets the player's answer to paper without reading the state; SspPlayerImpl refuses a second
 * answer with IllegalStateException.
 */
package de.raldatia.gaming.ipspiel24.ssp.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

/**
 * Zug, mit dem ein Spieler Papier waehlt.
 *
 */
public class SspPaperMove extends AbstractSspMove {

	@Override
	public void applyTo(final SspState state, final SspPlayer player) throws GameException {
		// Only the answer is stored here; scoring waits for nextTurn once both players have
		// answered.
		player.setAnswer(SspPossibleChoice.SPC_PAPER);
	}

	@Override
	public String toString() {
		return "Saying paper";
	}

}
