/*
 * Collects two players with their strategies, a time limit per move and an observer factory
 * provider, then builds the game from them. addPlayer fills the first slot, then the second, and
 * throws on any later call. build requires both slots, creates the initial state from the two
 * players, and keys the strategies by player name in insertion order. The move checker it passes
 * in accepts only AbstractKopfundZahlundKanteMove instances.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteGame;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteGameBuilder;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayerBuilder;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl.AbstractKopfundZahlundKanteMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class KopfundZahlundKanteGameBuilderImpl implements KopfundZahlundKanteGameBuilder {
	private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
	/**
	 * Stays empty until addPlayer fills it; build needs both player slots present.
	 */
	private Optional<KopfundZahlundKantePlayer> firstPlayer;
	private Optional<KopfundZahlundKanteStrategy> firstPlayerStrategy;
	private Optional<KopfundZahlundKantePlayer> secondPlayer;
	private Optional<KopfundZahlundKanteStrategy> secondPlayerStrategy;
	private int maxComputationTimePerMove;
	
	public KopfundZahlundKanteGameBuilderImpl() {
		this.firstPlayer = Optional.empty();
		this.firstPlayerStrategy = Optional.empty();
		this.secondPlayer = Optional.empty();
		this.secondPlayerStrategy = Optional.empty();
		// 5 seconds, the same as the prompt default in KopfundZahlundKanteGameBuilderFactoryImpl.
		this.maxComputationTimePerMove = 5;
	}

	@Override
	public KopfundZahlundKantePlayerBuilder createPlayerBuilder() {
		return new KopfundZahlundKantePlayerBuilderImpl();
	}

	@Override
	public KopfundZahlundKanteGameBuilder addPlayer(KopfundZahlundKantePlayer player, KopfundZahlundKanteStrategy strategy) throws GameException {
		// A third call throws GameException before its arguments are checked, so it fails even
		// when they are null.
		if (this.firstPlayer.isEmpty()) {
			this.firstPlayer = Optional.of(Objects.requireNonNull(player, "player"));
			this.firstPlayerStrategy = Optional
					.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
		} else if (this.secondPlayer.isEmpty()) {
			this.secondPlayer = Optional.of(Objects.requireNonNull(player, "player"));
			this.secondPlayerStrategy = Optional
					.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
		} else {
			throw new GameException(String.format(
					"More than two players are not allowed."));
		}

		return this;
	}
	
	@Override
	public KopfundZahlundKanteGameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove) {
		// The value is stored without checks and handed as it is to the game, whose constructor
		// takes it as a long.
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;
		return this;
	}

	@Override
	public KopfundZahlundKanteGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider) {
		this.observerFactoryProvider = newObserverFactoryProvider;
		return this;
	}

	@Override
	public KopfundZahlundKanteGame build(int id) throws GameException, InterruptedException {
		if (this.firstPlayer.isPresent() && this.secondPlayer.isPresent()) {
			// The state constructor throws IllegalArgumentException if both players share a name.
			// That check runs before the name-keyed map below is filled, where one entry would
			// otherwise overwrite the other.
			KopfundZahlundKanteStateImpl initialState = new KopfundZahlundKanteStateImpl(this.firstPlayer.get(), this.secondPlayer.get());
			
			// LinkedHashMap keeps the first player's strategy ahead of the second's.
			Map<String, KopfundZahlundKanteStrategy> strategies = new LinkedHashMap<>();
			strategies.put(initialState.getFirstPlayer().getName(),
					this.firstPlayerStrategy.orElseThrow());
			strategies.put(initialState.getSecondPlayer().getName(),
					this.secondPlayerStrategy.orElseThrow());
			
			// The move checker accepts only AbstractKopfundZahlundKanteMove instances.
			return new KopfundZahlundKanteGameImpl(id, initialState, strategies, maxComputationTimePerMove,
					AbstractKopfundZahlundKanteMove.class::isInstance, observerFactoryProvider);
		} else {
			// This is reached when zero players or only one player was added.
			throw new GameException("A KopfundZahlundKante game needs two players.");
		}
	}
}
