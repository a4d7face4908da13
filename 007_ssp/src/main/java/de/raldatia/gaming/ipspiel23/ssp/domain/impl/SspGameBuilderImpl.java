/*
 * Collects up to two players, each with a strategy, plus a time limit and an observer factory
 * provider, then creates the game. addPlayer fills the first slot and then the second. build needs
 * both slots filled. It keys the strategies by player name and passes a move checker that accepts
 * only AbstractSspMove instances.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspGame;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspGameBuilder;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayerBuilder;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.impl.AbstractSspMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class SspGameBuilderImpl implements SspGameBuilder {
	/**
	 * Defaults to the framework's provider unless changeObserverFactoryProvider replaces it.
	 */
	private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
	private Optional<SspPlayer> firstPlayer;
	private Optional<SspStrategy> firstPlayerStrategy;
	private Optional<SspPlayer> secondPlayer;
	private Optional<SspStrategy> secondPlayerStrategy;
	private int maxComputationTimePerMove;
	
	public SspGameBuilderImpl() {
		this.firstPlayer = Optional.empty();
		this.firstPlayerStrategy = Optional.empty();
		this.secondPlayer = Optional.empty();
		this.secondPlayerStrategy = Optional.empty();
		// Default time limit, which stays in effect if changeMaximumComputationTimePerMove is
		// never called.
		this.maxComputationTimePerMove = 5;
	}

	@Override
	public SspPlayerBuilder createPlayerBuilder() {
		return new SspPlayerBuilderImpl();
	}

	@Override
	public SspGameBuilder addPlayer(SspPlayer player, SspStrategy strategy) throws GameException {
		// Players are taken in call order: the first call fills slot one, the second fills slot
		// two, and any further call throws. A null player or strategy throws NullPointerException.
		if (this.firstPlayer.isEmpty()) {
			this.firstPlayer = Optional.of(Objects.requireNonNull(player, "player"));
			this.firstPlayerStrategy = Optional
					.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
		} else if (this.secondPlayer.isEmpty()) {
			this.secondPlayer = Optional.of(Objects.requireNonNull(player, "player"));
			this.secondPlayerStrategy = Optional
					.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
		} else {
			// Thrown on the third and any later call, leaving the two stored players unchanged.
			throw new GameException(String.format(
					"More than two players are now allowed."));
		}

		return this;
	}
	
	@Override
	public SspGameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove) {
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;
		return this;
	}

	@Override
	public SspGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider) {
		this.observerFactoryProvider = newObserverFactoryProvider;
		return this;
	}

	@Override
	public SspGame build(int id) throws GameException, InterruptedException {
		if (this.firstPlayer.isPresent() && this.secondPlayer.isPresent()) {
			// Each call creates a new initial state from the same two player objects.
			SspStateImpl initialState = new SspStateImpl(this.firstPlayer.get(), this.secondPlayer.get());
			
			// Strategies are keyed by each player's name in player order. If both players have the
			// same name, the second put replaces the first, leaving one entry that holds the
			// second strategy.
			Map<String, SspStrategy> strategies = new LinkedHashMap<>();
			strategies.put(initialState.getFirstPlayer().getName(),
					this.firstPlayerStrategy.orElseThrow());
			strategies.put(initialState.getSecondPlayer().getName(),
					this.secondPlayerStrategy.orElseThrow());
			
			// The int time limit widens to the long the game expects.
			return new SspGameImpl(id, initialState, strategies, maxComputationTimePerMove,
					AbstractSspMove.class::isInstance, observerFactoryProvider);
		} else {
			throw new GameException("A Ssp game needs two players.");
		}
	}
}
