package de.raldatia.gaming.ipspiel24.ssp.moves.impl;

import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;

/**
 * Standard-Implementation der Fabrik, mit der die Spielzuege fuer das SSP-Spiel
 * erstellt werden.
 *
 *
 */
public final class SspDefaultMoveFactory implements SspMoveFactory {

	/**
	 * Every call creates a new instance; the move classes hold no fields.
	 */
	@Override
	public SspMove createScissorsMove() {
		return new SspScissorsMove();
	}

	@Override
	public SspMove createRockMove() {
		// Like the other creators, this returns a new move on each call; the move holds nothing,
		// so any instance serves any player.
		return new SspRockMove();
	}

	@Override
	public SspMove createPaperMove() {
		return new SspPaperMove();
	}

}
