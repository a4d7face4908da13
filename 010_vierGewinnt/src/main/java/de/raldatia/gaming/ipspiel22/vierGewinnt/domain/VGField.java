package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.GameException;

/**
 * A single cell of a VGBoard, addressed by its VGPosition.
 */
public interface VGField {
	/**
	 * @pre -
	 * @post Gibt das Spielbrett dieses Spielfelds zurück.
	 */
	public VGBoard getBoard();

	/**
	 * @pre -
	 * @post Gibt die Position dieses Spielfelds zurück.
	 */
	public VGPosition getPosition();

	/**
	 * @pre -
	 * @post Gibt den Belegungsindikator dieses Spielfelds zurück.
	 */
	public VGFieldState getState();

	/**
	 * @pre -
	 * @post Setzt den Belegungsindikator dieses Spielfelds.
	 * @throws IllegalArgumentException Falls die Spielfeldänderung ungültig ist.
	 */
	public void setState(VGFieldState newState) throws IllegalArgumentException;

	/**
	 * @pre -
	 * @post Belegt dieses Spielfeld mit einem roten oder gelben Chip.
	 */
	public void placeToken(boolean redChip) throws GameException;
}
