package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.State;

/**
 * Snapshot of a running game: board, both players and the player to move.
 */
public interface VGState extends State<VGPlayer, VGState> {
	/**
	 * @pre -
	 * @post Gibt das {@link VGBoard} dieses Zustands zurück.
	 */
	public VGBoard getBoard();

	/**
	 * @pre -
	 * @post Gibt den Spieler zurück, der rote Chips spielt.
	 */
	public VGPlayer getRedPlayer();

	/**
	 * @pre -
	 * @post Gibt den Spieler zurück, der gelbe Chips spielt.
	 */
	public VGPlayer getYellowPlayer();

	/**
	 * @pre -
	 * @post Gibt den aktiven Spieler zurück.
	 */
	public VGPlayer getCurrentPlayer();

	/**
	 * @pre Spiel vorbei.
	 * @post -
	 */
	public void gameOver();
}
