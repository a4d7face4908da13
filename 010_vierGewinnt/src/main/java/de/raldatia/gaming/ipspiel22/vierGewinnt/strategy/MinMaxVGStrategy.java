/*
 * Picks a move by wrapping a deep copy of the given state, together with the player, in a
 * MinMaxViergewinnt game. It then runs MinMaxAlgorithm on that game to a fixed depth. The search
 * works on the copy rather than on the state passed in.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.searchtree.algorithm.MinMaxAlgorithm;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

import java.util.Optional;

/**
 * Chooses its move by a min-max search over {@link MinMaxViergewinnt} on a copy of the state.
 */
public class MinMaxVGStrategy implements VGStrategy {

	/**
	 * This is the depth handed to getBestMove. A larger value lets the search look further ahead,
	 * at the cost of more positions to evaluate per move.
	 */
	private static final int DEPTH = 4;

	@Override
	public Optional<VGMove> computeNextMove(final int gameId, final VGPlayer player, final VGState state)
			throws GameException, InterruptedException {
		final MinMaxViergewinnt game = new MinMaxViergewinnt(state.deepCopy(), player);
		// The Optional from getBestMove is returned unchanged, so an empty result reaches the
		// caller as it is.
		return new MinMaxAlgorithm<VGPlayer, VGState, VGMove, MinMaxViergewinnt>(game).getBestMove(DEPTH);
	}

	@Override
	public String toString() {
		return MinMaxVGStrategy.class.getSimpleName();
	}
}
