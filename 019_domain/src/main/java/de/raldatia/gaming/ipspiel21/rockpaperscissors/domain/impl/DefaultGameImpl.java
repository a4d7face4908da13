/*
 * A Rock-Paper-Scissors game that hands all construction to DefaultGame and adds only a fixed
 * fallback move and its text form.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Game;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.DefaultMoveFactory;

import java.util.Map;
import java.util.Optional;

/**
 * Rock-Paper-Scissors built on DefaultGame, with rock as its fallback move.
 */
public class DefaultGameImpl extends DefaultGame<Player, State, Move, Strategy> implements Game {

	public DefaultGameImpl(final int id, final State initialState, final Map<String, Strategy> strategies,
			final long maxComputationTimePerMove, final MoveChecker<Player, State, Move> moveChecker,
			final ObserverFactoryProvider observerFactoryProvider) throws IllegalArgumentException, InterruptedException {
		// All arguments pass through unchanged, so checks and exceptions come from DefaultGame.
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker, observerFactoryProvider);
	}

	@Override
	public Optional<Move> chooseRandomMove(final Player player, final State state) {
		// Ignores the player and the state and always returns a new rock; because moves are equal
		// by class, it equals any other rock, including the keys of the outcome tables.
		return Optional.of(new DefaultMoveFactory().createRock());
	}

	@Override
	public String toString() {
		// The id comes first, then the text DefaultGame builds for the rest of the game.
		return String.format("RockPaperScissorsGame[id=%d, %s]", getId(), gameToString());
	}

}
