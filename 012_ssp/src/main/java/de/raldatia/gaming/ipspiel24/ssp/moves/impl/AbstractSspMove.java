package de.raldatia.gaming.ipspiel24.ssp.moves.impl;

import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Basisklasse fuer die Zuege im Spiel Stein-Papier-Schere.
 *
 */
public abstract class AbstractSspMove implements SspMove {

	/**
	 * Standardkonstruktor fuer abgeleitete Klassen.
	 */
	protected AbstractSspMove() {
	}

}
