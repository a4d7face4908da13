package de.raldatia.gaming.ipspiel23.ssp.moves.factory;

import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;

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
	 * @return Einen Zug, der den Spieler auf Stein festlegt.
	 */
	public SspMove createStoneMove();

	/**
	 * @return Einen Zug, der den Spieler auf Papier festlegt.
	 */
	public SspMove createPaperMove();

}
