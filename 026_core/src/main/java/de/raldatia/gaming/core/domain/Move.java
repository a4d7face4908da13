package de.raldatia.gaming.core.domain;

/**
 * A move that a player applies to a state.
 *
 * @param <P> the type of the players
 * @param <S> the type of the state
 */
@SuppressWarnings("rawtypes")
public interface Move<P extends Player, S extends State<P, S>> {

	/**
	 * Changes the state for the player.
	 *
	 * @throws GameException if the move is not legal in the state
	 */
	void applyTo(S state, P player) throws GameException;
}
