/*
 * Picks a move for the given player by scanning the board's empty fields and placing a token on
 * the first one that is active for the player's colour. If no empty field is active, it returns a
 * skip move instead, so the result is never empty.
 */
package de.raldatia.gaming.othello.strategy.examples.first;

import de.raldatia.gaming.othello.core.domain.OthelloField;
import de.raldatia.gaming.othello.core.domain.OthelloFieldState;
import de.raldatia.gaming.othello.core.domain.OthelloPlayer;
import de.raldatia.gaming.othello.core.domain.OthelloState;
import de.raldatia.gaming.othello.core.domain.OthelloStrategy;
import de.raldatia.gaming.othello.core.moves.OthelloMove;
import de.raldatia.gaming.othello.core.moves.factory.OthelloMoveFactory;

import java.util.Optional;

public final class OthelloFirstMoveFoundStrategy implements OthelloStrategy {

	private final OthelloMoveFactory moveFactory;

	/**
	 * Package-private, so callers obtain instances through the factory in this package, which
	 * supplies the move factory used to build every returned move.
	 */
	OthelloFirstMoveFoundStrategy(OthelloMoveFactory moveFactory) {
		this.moveFactory = moveFactory;
	}

	@Override
	public Optional<OthelloMove> computeNextMove(int gameId, final OthelloPlayer player, final OthelloState state,
			final long maxComputationTimePerMove) {
		final boolean usingBlackTokens = player.isUsingBlackTokens();

		// The iteration order of the empty-field map's values decides which active field counts as
		// first, so the chosen move follows that map's ordering.
		for (OthelloField field : state.getBoard().getFieldsBeing(OthelloFieldState.EMPTY).values()) {
			if (field.isActive(usingBlackTokens)) {
				return Optional.of(moveFactory.createPlaceTokenMove(usingBlackTokens, field.getPosition()));
			}
		}
		return Optional.of(moveFactory.createSkipMove(usingBlackTokens));
	}

	@Override
	public String toString() {
		return OthelloFirstMoveFoundStrategy.class.getSimpleName();
	}

}
