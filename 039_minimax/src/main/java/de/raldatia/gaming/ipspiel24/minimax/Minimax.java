package de.raldatia.gaming.ipspiel24.minimax;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

/**
 * Minimax search with alpha-beta pruning to a fixed depth. The player and the opponent move in turn on copies of the
 * state; a state is not expanded further at the maximal depth, without moves, or once the game is over.
 */
@SuppressWarnings("rawtypes")
public class Minimax<P extends Player, S extends State<P, S>, M extends Move<P, S>> {

	private final MinimaxStrategy<P, S, M> strategy;
	private final int maxDepth;
	private final P opponent;

	public Minimax(final MinimaxStrategy<P, S, M> strategy, final int maxDepth, final P opponent) {
		this.strategy = strategy;
		this.maxDepth = maxDepth;
		this.opponent = opponent;
	}

	/**
	 * Returns the move that is best for the player, who is to move in the state, or null if there is no move.
	 */
	public M getBestMove(final S state, final P player) throws GameException, InterruptedException {
		M bestMove = null;
		// At the root only alpha moves; beta stays at its maximum, as nothing above bounds it.
		int alpha = Integer.MIN_VALUE;
		for (final M move : this.strategy.getPossibleMoves(state)) {
			// The player's move makes depth 1; the next ply belongs to the opponent.
			final int score = search(play(state, move, player), 1, alpha, Integer.MAX_VALUE, false, player);
			// The null check keeps a first move even if every score is Integer.MIN_VALUE; on ties
			// the earlier move stays, as only a higher score replaces it.
			if (bestMove == null || score > alpha) {
				bestMove = move;
				alpha = score;
			}
		}
		return bestMove;
	}

	private int search(final S state, final int depth, int alpha, int beta, final boolean playersTurn, final P player)
			throws GameException, InterruptedException {
		// Thread.interrupted clears the flag, so the exception alone carries the interruption.
		if (Thread.interrupted()) {
			throw new InterruptedException("The search was interrupted.");
		}
		// No next players means the game is over.
		if (depth >= this.maxDepth || state.computeNextPlayers().isEmpty()) {
			return this.strategy.evaluate(state, player, depth);
		}
		final Iterable<M> moves = this.strategy.getPossibleMoves(state);
		if (!moves.iterator().hasNext()) {
			return this.strategy.evaluate(state, player, depth);
		}
		int best = playersTurn ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		for (final M move : moves) {
			final int score = search(play(state, move, playersTurn ? player : this.opponent), depth + 1, alpha, beta,
					!playersTurn, player);
			if (playersTurn) {
				best = Math.max(best, score);
				alpha = Math.max(alpha, best);
			} else {
				best = Math.min(best, score);
				beta = Math.min(beta, best);
			}
			// Cutoff: the other side already has a better choice elsewhere, so the remaining moves
			// cannot change the result.
			if (alpha >= beta) {
				break;
			}
		}
		return best;
	}

	@SuppressWarnings("unchecked")
	private S play(final S state, final M move, final P mover) throws GameException {
		// Playing on a copy leaves the given state unchanged for the sibling moves.
		final S copy = state.deepCopy();
		move.applyTo(copy, mover);
		copy.nextTurn();
		return copy;
	}
}
