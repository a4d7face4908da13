/*
 * Gathers one red and one yellow player with their strategies, the time per move and the observer
 * factories, then builds games on a fresh board with a new state. Players are made with the
 * builder from createPlayerBuilder and passed to addPlayer. build fails until both colours are
 * taken.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGame;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGameBuilder;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayerBuilder;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.AbstractVGMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Takes the red and the yellow player with their strategies and builds games on a new board.
 */
final class VGGameBuilderImpl implements VGGameBuilder {

	private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
	private Optional<VGPlayer> redPlayer = Optional.empty();
	private Optional<VGPlayer> yellowPlayer = Optional.empty();
	/**
	 * Strategies by player name, handed to the game as they are.
	 */
	private final Map<String, VGStrategy> strategies = new LinkedHashMap<>();
	/**
	 * Seconds per move, 5 unless changed; widened to long when passed to the game.
	 */
	private int maxComputationTimePerMove = 5;

	@Override
	public VGPlayerBuilder createPlayerBuilder() {
		return new VGPlayerBuilderImpl();
	}

	@Override
	public VGGameBuilder addPlayer(final VGPlayer player, final VGStrategy strategy) throws GameException {
		// A null strategy is refused here with a NullPointerException that names strategy.
		Objects.requireNonNull(strategy, "strategy");
		// Only the slot of the player's own colour is checked, so a second red player throws while
		// a yellow one still fits.
		if (player.isUsingRedChips() ? this.redPlayer.isPresent() : this.yellowPlayer.isPresent()) {
			throw new GameException(String.format("There is already a player with %s tokens.",
					player.isUsingRedChips() ? "red" : "yellow"));
		}
		if (player.isUsingRedChips()) {
			this.redPlayer = Optional.of(player);
		} else {
			this.yellowPlayer = Optional.of(player);
		}
		// Two players with the same name would share this entry; VGStateImpl refuses equal names
		// when build runs.
		this.strategies.put(player.getName(), strategy);
		return this;
	}

	@Override
	public VGGameBuilder changeMaximumComputationTimePerMove(final int newMaxComputationTimePerMove) {
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;
		return this;
	}

	@Override
	public VGGameBuilder changeObserverFactoryProvider(final ObserverFactoryProvider newObserverFactoryProvider) {
		this.observerFactoryProvider = newObserverFactoryProvider;
		return this;
	}

	@Override
	public VGGame build(final int id) throws GameException, InterruptedException {
		if (this.redPlayer.isEmpty() || this.yellowPlayer.isEmpty()) {
			throw new GameException("A VierGewinnt game needs a red and a yellow player.");
		}
		// Each call wraps the stored players in a new empty board and a new state; the move
		// checker accepts only moves that are AbstractVGMove instances.
		return new VGGameImpl(id, new VGStateImpl(new VGBoardImpl(), this.redPlayer.get(), this.yellowPlayer.get()),
				this.strategies, this.maxComputationTimePerMove, AbstractVGMove.class::isInstance,
				this.observerFactoryProvider);
	}
}
