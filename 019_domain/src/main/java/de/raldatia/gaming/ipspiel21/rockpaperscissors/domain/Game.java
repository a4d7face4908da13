/*
 * Binds the general game contract to the rock-paper-scissors player, state, move and strategy
 * types.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

public interface Game extends de.raldatia.gaming.core.domain.Game<Player, State, Move, Strategy> {

}
