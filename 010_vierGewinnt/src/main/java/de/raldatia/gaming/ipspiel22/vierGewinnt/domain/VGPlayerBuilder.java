package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.GameException;

/**
 * Mutable builder. Settings persist until build is called.
 */
public interface VGPlayerBuilder {
	/**
	 * @pre -
	 * @post Setzt den Namen des zu bauenden Spielers.
	 * @return <code>this</code>.
	 */
	public VGPlayerBuilder changeName(String name);

	/**
	 * @pre -
	 * @post Setzt, ob der zu bauende Spieler rote Chips benutzt.
	 * @return <code>this</code>.
	 */
	public VGPlayerBuilder changeUsingRedChips(boolean usingRedChips);

	/**
	 * @pre -
	 * @post Gibt <code>true</code> zurück, wenn der zu bauende Spieler rote Chips
	 *       benutzen wird oder <code>false</code>, wenn er gelbe Chips benutzt.
	 */
	public boolean isUsingRedChips();

	/**
	 * @pre -
	 * @post Baut einen neuen {@link VGPlayer} mit den vorher gegebenen
	 *       Informationen und gibt ihn zurück.
	 * @throws GameException Falls der Spieler nicht gebaut werden konnte.
	 */
	public VGPlayer build() throws GameException;
}
