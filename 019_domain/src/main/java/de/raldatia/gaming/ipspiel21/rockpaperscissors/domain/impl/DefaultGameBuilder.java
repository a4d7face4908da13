/*
 * Collects two player builders with their strategies and turns them into a running game. Players
 * fill slot one and then slot two; a third add fails. build creates both players and checks that
 * their names differ. It then passes the strategies to DefaultGameImpl, keyed by player name,
 * together with the time limit and an observer provider.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Game;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.GameBuilder;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.PlayerBuilder;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.AbstractMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class DefaultGameBuilder implements GameBuilder {

	private final ObserverFactoryProvider observerFactoryProvider;

	private Optional<PlayerBuilder> player1builder = Optional.empty();
	private Optional<Strategy> player1Strategy = Optional.empty();
	private Optional<PlayerBuilder> player2builder = Optional.empty();
	private Optional<Strategy> player2Strategy = Optional.empty();
	/**
	 * Used in seconds when build is called without changeMaximumComputationTimePerMove;
	 * DefaultGameBuilderFactory always overrides it.
	 */
	private int maxComputationTimePerMove = 5;

	public DefaultGameBuilder() {
		this.observerFactoryProvider = new DefaultObserverFactoryProvider();
	}

	@Override
	public PlayerBuilder createPlayerBuilder() {
		return new DefaultPlayerBuilder();
	}

	@Override
	public GameBuilder addPlayerBuilder(final PlayerBuilder playerBuilder, final Strategy strategy) throws GameException {
		Objects.requireNonNull(playerBuilder);
		// A slot counts as filled once its builder is present; the strategy is stored at the same
		// time, so both Optionals of a slot are filled together.
		if (this.player1builder.isEmpty()) {
			this.player1builder = Optional.of(playerBuilder);
			this.player1Strategy = Optional.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
		} else if (this.player2builder.isEmpty()) {
			this.player2builder = Optional.of(playerBuilder);
			this.player2Strategy = Optional.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
		} else {
			throw new GameException(String.format("More than two players are now allowed."));
		}

		return this;
	}

	/**
	 * No range check is done here; the factory limits the value through its input validators.
	 */
	@Override
	public de.raldatia.gaming.core.domain.GameBuilder changeMaximumComputationTimePerMove(final int newMaxComputationTimePerMove) {
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;
		return this;
	}

	@Override
	public Game build(final int id) throws GameException, InterruptedException {
		if (this.player1builder.isPresent() && this.player2builder.isPresent()) {
			// Player builders are only built at this point, so changes to them after
			// addPlayerBuilder still take effect.
			final State initialState = new DefaultState(this.player1builder.get().build(), this.player2builder.get().build());
			// Names must differ because getPlayers and the strategies map below are both keyed by
			// name.
			if (initialState.getFirstPlayer().getName().equals(initialState.getSecondPlayer().getName())) {
				throw new GameException("A game needs unique player names!");
			}
			// LinkedHashMap keeps the first player's strategy ahead of the second's in iteration
			// order.
			final Map<String, Strategy> strategies = new LinkedHashMap<>();
			strategies.put(initialState.getFirstPlayer().getName(), this.player1Strategy.orElseThrow());
			strategies.put(initialState.getSecondPlayer().getName(), this.player2Strategy.orElseThrow());
			// The predicate accepts only AbstractMove instances as moves for this game.
			return new DefaultGameImpl(id, initialState, strategies, this.maxComputationTimePerMove,
					move -> move instanceof AbstractMove, this.observerFactoryProvider);
		} else {
			throw new GameException("A game needs two players!");
		}
	}

}
