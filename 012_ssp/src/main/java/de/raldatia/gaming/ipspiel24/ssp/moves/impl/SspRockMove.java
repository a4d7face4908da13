/*
 * Sets the player's answer to rock and ignores the state; SspPlayerImpl rejects a second answer
 * with IllegalStateException.
 */
package de.raldatia.gaming.ipspiel24.ssp.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

/**
 * Zug, mit dem ein Spieler Rock waehlt.
 *
 */
public class SspRockMove extends AbstractSspMove {

	@Override
	public void applyTo(final SspState state, final SspPlayer player) throws GameException {
		// Only stores the answer; SspStateImpl.nextTurn scores it after both players have chosen.
		player.setAnswer(SspPossibleChoice.SPC_ROCK);
	}

	@Override
	public String toString() {
		return "Saying rock";
	}

}
