/*
 * Binds DefaultGame to the Freizeit types, passing all constructor arguments to it unchanged. It
 * adds the move returned when a random move is requested, and a string form showing the game id.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitGame;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitMoveChecker;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.FreizeitDefaultMoveFactory;

import java.util.Map;
import java.util.Optional;

final class FreizeitGameImpl extends DefaultGame<FreizeitPlayer, FreizeitState, FreizeitMove, FreizeitStrategy> implements FreizeitGame {
	
	/**
	 * Each game gets its own move factory, used only for the random move below.
	 */
	private final FreizeitMoveFactory moveFactory = new FreizeitDefaultMoveFactory();
	
	FreizeitGameImpl(int id, FreizeitState initialState, Map<String, FreizeitStrategy> strategies,
			long maxComputationTimePerMove, FreizeitMoveChecker moveChecker,
			ObserverFactoryProvider observerFactoryProvider) throws IllegalArgumentException, InterruptedException {
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker, observerFactoryProvider);
	}
	
	@Override
	public Optional<FreizeitMove> chooseRandomMove(FreizeitPlayer player, FreizeitState state) {
		// Ignores player and state and returns a new cinema move on every call, so the Optional is
		// never empty.
		return Optional.of(moveFactory.createCinemaMove());
	}
	
	@Override
	public String toString() {
		// With id 7 the result is "FreizeitGame[id=7, " followed by the gameToString text and "]".
		return String.format("FreizeitGame[id=%d, %s]", getId(), gameToString());
	}
	
}
