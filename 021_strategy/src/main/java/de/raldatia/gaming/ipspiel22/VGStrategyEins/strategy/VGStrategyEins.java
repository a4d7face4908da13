/*
 * Picks a four-in-a-row move for each request by wrapping the player and state in a new Bewertung
 * and asking a MinMaxAlgorithm over it for the best move at depth 5. Only the move factory is kept
 * between calls.
 */
package de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.searchtree.algorithm.MinMaxAlgorithm;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

import java.util.Optional;

/**
 * Strategy choosing its move by a min-max search evaluated with {@link Bewertung}.
 */
public class VGStrategyEins implements VGStrategy {

	private final VGMoveFactory movesFactory;

	public VGStrategyEins(VGMoveFactory moveFactory) {
		this.movesFactory = moveFactory;
	}

	@Override
	public Optional<VGMove> computeNextMove(int gameId, VGPlayer player, VGState state)
			throws GameException, InterruptedException {
		// A fresh Bewertung is made on every call, so its stack of saved states starts empty for
		// each search.
		final Bewertung vgGame = new Bewertung(player, state, movesFactory);
		final MinMaxAlgorithm<VGPlayer, VGState, VGMove, Bewertung> minMaxAlgorithm = new MinMaxAlgorithm<>(vgGame);
		// search depth of 5
		return minMaxAlgorithm.getBestMove(5);
	}
	@Override
	public String toString() {
		return VGStrategyEins.class.getSimpleName();
	}
}
