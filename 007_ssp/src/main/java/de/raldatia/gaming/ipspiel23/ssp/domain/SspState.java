package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.State;

/**
 * SspGameBuilderImpl creates it with the first-added player as the first player.
 */
public interface SspState extends State<SspPlayer, SspState> {
	/**
	 * Gets the first player.
	 * @return the first player
	 */
	SspPlayer getFirstPlayer();

	/**
	 * Gets the second player.
	 * @return the second player
	 */
	SspPlayer getSecondPlayer();
}
