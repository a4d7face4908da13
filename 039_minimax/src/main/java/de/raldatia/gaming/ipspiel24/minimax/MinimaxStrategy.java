package de.raldatia.gaming.ipspiel24.minimax;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.List;

/**
 * What the minimax search needs to know of a game.
 */
@SuppressWarnings("rawtypes")
public interface MinimaxStrategy<P extends Player, S extends State<P, S>, M extends Move<P, S>> {

	/**
	 * Returns the moves of the player to move in the state, best guesses first.
	 */
	List<M> getPossibleMoves(S state);

	/**
	 * Rates the state for the player, the higher the better; depth counts the plies from the searched state.
	 */
	int evaluate(S state, P player, int depth);

	/**
	 * Returns the opponent of the player to move in the state.
	 */
	P getOpponent(S state);
}
