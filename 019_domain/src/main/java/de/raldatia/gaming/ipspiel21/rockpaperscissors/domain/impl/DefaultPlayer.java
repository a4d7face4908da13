/*
 * The concrete player, which passes name, outcome table and state straight to Player.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;

import java.util.Map;

/**
 * The player of the game as built by {@link DefaultPlayerBuilder}.
 */
public class DefaultPlayer extends Player {

	public DefaultPlayer(final String name, final Map<Move, Map<Move, Double>> possibleOutcomes, final PlayerState playerState) {
		// The outer key of the table is the player's own move, as in the defaults of
		// DefaultPlayerBuilder.
		super(name, possibleOutcomes, playerState);
	}

}
