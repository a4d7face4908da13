package de.raldatia.gaming.core.domain;

/**
 * The state of a player: playing until the game has ended with a result for it.
 */
public enum PlayerState {
	/**
	 * Every value but PLAYING is final; DefaultGame lets only PLAYING players move.
	 */
	PLAYING, WON, LOST, DRAW, RESIGNED
}
