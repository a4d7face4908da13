package de.raldatia.gaming.core.domain;

import java.util.Optional;

/**
 * Computes the moves of a player. An implementation overrides at least one of the two {@code computeNextMove}
 * forms, as each calls the other.
 */
@SuppressWarnings("rawtypes")
public interface Strategy<P extends Player, S extends State<P, S>, M extends Move<P, S>> {

	/**
	 * Returns the next move, or empty for no move.
	 */
	default Optional<M> computeNextMove(int gameId, P player, S state) throws GameException, InterruptedException {
		// Long.MAX_VALUE stands for no limit. Overriding neither form makes the two calls recurse
		// until StackOverflowError.
		return computeNextMove(gameId, player, state, Long.MAX_VALUE);
	}

	/**
	 * Returns the next move, or empty for no move, to be computed within the given seconds.
	 */
	default Optional<M> computeNextMove(int gameId, P player, S state, long maxComputationTimePerMove)
			throws GameException, InterruptedException {
		return computeNextMove(gameId, player, state);
	}

	/**
	 * Interactive strategies wait for a person; they get no time limit and take no part in contests.
	 */
	default boolean isInteractive() {
		// DefaultGame waits for interactive strategies without any time limit.
		return false;
	}

	/**
	 * Asks the strategy to stop computing a move of the given game.
	 */
	default void abortRequested(int gameId) {
		// nothing to abort by default
	}
}
