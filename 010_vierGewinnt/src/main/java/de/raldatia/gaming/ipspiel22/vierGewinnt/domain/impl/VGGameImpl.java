/*
 * Passes all its settings to DefaultGame and adds the move chosen on a player's behalf, together
 * with its text form.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGame;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGMoveChecker;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VGDefaultMoveFactory;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * VierGewinnt built on DefaultGame; its fallback move drops the player's token into the first column that is not full.
 */
final class VGGameImpl extends DefaultGame<VGPlayer, VGState, VGMove, VGStrategy> implements VGGame {

	VGGameImpl(final int id, final VGState initialState, final Map<String, VGStrategy> strategies,
			final long maxComputationTimePerMove, final VGMoveChecker moveChecker,
			final ObserverFactoryProvider observerFactoryProvider) throws IllegalArgumentException, InterruptedException {
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker, observerFactoryProvider);
	}

	@Override
	public Optional<VGMove> chooseRandomMove(final VGPlayer player, final VGState state) {
		// Tries the columns in VGAnswerEnum declaration order and takes the first whose next free
		// field exists, so the choice is always the leftmost open column in that order. The result
		// is empty when every column is full. The token's colour follows the player.
		return Arrays.stream(VGAnswerEnum.values()).map(column -> state.getBoard().getNextFieldInColumn(column))
				.filter(Objects::nonNull).findFirst()
				.map(field -> new VGDefaultMoveFactory().createTokenMove(player.isUsingRedChips(), field.getPosition()));
	}

	@Override
	public String toString() {
		// gameToString from DefaultGame supplies the rest of the text after the id.
		return String.format("VGGame[id=%d, %s]", getId(), gameToString());
	}
}
