/*
 * Collects up to two player builders with their strategies, a per-move time limit and an observer
 * factory provider, then builds a game. Players fill the first slot and then the second. build
 * needs both of them: it creates the initial state from the two player builders and keys each
 * strategy by the built player's name.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitGame;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitGameBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayerBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class FreizeitGameBuilderImpl implements FreizeitGameBuilder {
	
	private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
	private Optional<FreizeitPlayerBuilder> firstPlayer = Optional.empty();
	private Optional<FreizeitStrategy> firstPlayerStrategy = Optional.empty();
	private Optional<FreizeitPlayerBuilder> secondPlayer = Optional.empty();
	private Optional<FreizeitStrategy> secondPlayerStrategy = Optional.empty();
	/**
	 * Applies only when changeMaximumComputationTimePerMove is never called; the factory's
	 * createGameBuilder always sets it.
	 */
	private int maxComputationTimePerMove = 5;
	
	@Override
	public FreizeitPlayerBuilder createPlayerBuilder() {
		return new FreizeitPlayerBuilderImpl();
	}
	
	@Override
	public FreizeitGameBuilder addPlayerBuilder(FreizeitPlayerBuilder playerBuilder, FreizeitStrategy strategy) throws GameException {
		// A null builder throws NullPointerException before any slot is filled.
		Objects.requireNonNull(playerBuilder);
		if (firstPlayer.isEmpty()) {
			firstPlayer = Optional.of(playerBuilder);
			firstPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
		} else if (secondPlayer.isEmpty()) {
			secondPlayer = Optional.of(playerBuilder);
			secondPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
		} else {
			// A third call ends here; its builder and strategy are dropped and the two stored
			// players stay as they were.
			throw new GameException("More than two players are now allowed.");
		}
		
		return this;
	}

	@Override
	public FreizeitGameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove) {
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;
		return this;
	}

	@Override
	public FreizeitGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider) {
		this.observerFactoryProvider = newObserverFactoryProvider;
		return this;
	}
	
	@Override
	public FreizeitGame build(int id) throws GameException, InterruptedException {
		if (firstPlayer.isPresent() && secondPlayer.isPresent()) {
			FreizeitStateImpl initialState = new FreizeitStateImpl(firstPlayer.get(), secondPlayer.get());
			Map<String, FreizeitStrategy> strategies = new LinkedHashMap<>();
			// Player names are the map keys, so two players with the same name leave one entry
			// holding the second strategy.
			strategies.put(initialState.getFirstPlayer().getName(), firstPlayerStrategy.orElseThrow());
			strategies.put(initialState.getSecondPlayer().getName(), secondPlayerStrategy.orElseThrow());
			// The move checker is a method reference that accepts any move that is an
			// AbstractFreizeitMove instance; the int time limit widens to the constructor's long
			// parameter.
			return new FreizeitGameImpl(id,
					initialState,
					strategies,
					this.maxComputationTimePerMove,
					AbstractFreizeitMove.class::isInstance,
					observerFactoryProvider);
		} else {
			// Thrown when fewer than two players were added, including when none were.
			throw new GameException("A Freizeit game needs two players.");
		}
	}
	
	
}
