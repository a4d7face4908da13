/*
 * Concrete game that leaves play, timing and observers to the framework's DefaultGame and adds two
 * things: a fallback move and a readable form.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspGame;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspMoveChecker;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;
import de.raldatia.gaming.ipspiel23.ssp.moves.impl.SspDefaultMoveFactory;

import java.util.Map;
import java.util.Optional;

/**
 * The framework base class runs the game with the state, strategies, time limit and move checker
 * passed to the constructor.
 */
final class SspGameImpl extends DefaultGame<SspPlayer, SspState, SspMove, SspStrategy> implements SspGame {
	private final SspMoveFactory moveFactory = new SspDefaultMoveFactory();

	SspGameImpl(int id, SspState initialState, Map<String, SspStrategy> strategies,
			long maxComputationTimePerMove, SspMoveChecker moveChecker,
			ObserverFactoryProvider observerFactoryProvider)
			throws IllegalArgumentException, InterruptedException {
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker,
				observerFactoryProvider);
	}

	@Override
	public Optional<SspMove> chooseRandomMove(SspPlayer player, SspState state) {
		// Ignores the player and the state and returns a new stone move on every call, so the
		// result is never empty.
		return Optional.of(this.moveFactory.createStoneMove());
	}

	@Override
	public String toString() {
		// Prints the id and then the base class's game text, for example "SspGame[id=3, ...]".
		return String.format("SspGame[id=%d, %s]", getId(), gameToString());
	}
}
