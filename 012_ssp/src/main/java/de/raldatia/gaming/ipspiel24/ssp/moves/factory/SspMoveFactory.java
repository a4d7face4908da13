package de.raldatia.gaming.ipspiel24.ssp.moves.factory;

import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Hilfsklasse zum Erstellen von verschiedenen Zügen-Instanzen.
 *
 */
public interface SspMoveFactory {

	/**
	 * @return Einen Zug, der den Spieler auf Schere festlegt.
	 */
	public SspMove createScissorsMove();

	/**
	 * @return Einen Zug, der den Spieler auf Rock festlegt.
	 */
	public SspMove createRockMove();

	/**
	 * @return Einen Zug, der den Spieler auf Papier festlegt.
	 */
	public SspMove createPaperMove();

}
