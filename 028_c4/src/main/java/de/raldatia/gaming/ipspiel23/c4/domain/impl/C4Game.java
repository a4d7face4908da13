/*
 * Connect Four game on the shared DefaultGame engine, which receives the state, strategies, time
 * limit, move checker and observer factories unchanged; the only added behavior is picking a
 * random legal move.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Game;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4MoveChecker;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.moves.impl.C4DefaultMoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Map;
import java.util.Optional;
import java.util.Random;

public class C4Game extends DefaultGame<IC4Player, IC4State, IC4Move, IC4Strategy> implements IC4Game {
	/**
	 * A single generator shared by all C4Game instances.
	 */
	private static final Random RANDOM = new Random();
	private final IC4MoveFactory moveFactory = new C4DefaultMoveFactory();

	/**
	 * Initializes a new Game.
	 *
	 * @param id                       The game id.
	 * @param initialState             The initial state.
	 * @param strategies               The strategies.
	 * @param maxComputationTimePerMove The maximum computation time per move.
	 * @param moveChecker              The move checker.
	 */
	public C4Game(int id, IC4State initialState, Map<String, IC4Strategy> strategies, long maxComputationTimePerMove, IC4MoveChecker moveChecker, ObserverFactoryProvider observerFactoryProvider)
		throws IllegalArgumentException, InterruptedException {
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker, observerFactoryProvider);
	}

	@Override
	public Optional<IC4Move> chooseRandomMove(IC4Player player, IC4State state) {
		// When the board reports no legal positions, as on a full board, no move is returned,
		// which also avoids nextInt(0), which would throw IllegalArgumentException.
		IC4Position[] positions = state.getBoard().getLegalPositions();
		if (positions.length == 0) return Optional.empty();
		// Uniform pick: with 7 legal positions, nextInt(7) yields 0 to 6, and the chosen position
		// becomes a move for the given player through the default move factory.
		int index = RANDOM.nextInt(positions.length);
		IC4Position position = positions[index];
		return Optional.of(moveFactory.createMove(player, position));
	}
}
