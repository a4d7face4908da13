package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.Player;

/**
 * Chip colour is fixed per player; false means yellow.
 */
public interface VGPlayer extends Player<VGPlayer> {
	/**
	 * @pre -
	 * @post Gibt <code>true</code> zurück, wenn der Spieler rote Chips benutzt;
	 *       sonst <code>false</code>.
	 */
	public boolean isUsingRedChips();
}
