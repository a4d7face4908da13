/*
 * Checks that the minimax strategy found among the factory's strategies both blocks and completes
 * a horizontal four. Moves are applied straight to a built game's state rather than through the
 * game loop. The test looks each move up by column among the strategy's possible moves and asks
 * the strategy for its best move on a copy of that state.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.util.GameBuilderFacade;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilder;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl.VierConnectsGameBuilderFactoryImpl;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class VierConnectsMinimaxStrategyTest {

	private final VierConnectsGameBuilderFactoryImpl factory = new VierConnectsGameBuilderFactoryImpl();
	/**
	 * Picks the first factory strategy that is a VierConnectsMinimaxStrategy; building the test
	 * instance fails if there is none.
	 */
	private final VierConnectsMinimaxStrategy minimax = factory.getStrategies().stream()
			.filter(VierConnectsMinimaxStrategy.class::isInstance).map(VierConnectsMinimaxStrategy.class::cast)
			.findFirst().orElseThrow();

	/**
	 * Finds the legal move whose text ends in "column N"; it throws when that column offers no
	 * move, for instance because it is full.
	 */
	private VierConnectsMove move(VierConnectsState state, int column) {
		return minimax.getPossibleMoves(state).stream().filter(move -> move.toString().endsWith("column " + column))
				.findFirst().orElseThrow();
	}

	private VierConnectsMove best(VierConnectsState state) throws Exception {
		// The state is deep-copied so the search cannot change the state the test goes on playing;
		// game id 1 and a limit of 5 seconds are passed.
		return minimax.computeNextMove(1, state.getCurrentPlayer(), state.deepCopy(), 5).orElseThrow();
	}

	@Test
	void blocksTheOpponentsFourAndTakesItsOwn() throws Exception {
		VierConnectsState state = GameBuilderFacade.createGameBuilder(VierConnectsGameBuilder.class, List.of(factory),
				Optional.of(minimax), 5).orElseThrow().build(1).getState();
		// Crosses in columns 0 to 2 of the bottom row, noughts on top of the first two.
		for (int column : new int[] { 0, 0, 1, 1, 2 }) {
			move(state, column).applyTo(state, state.getCurrentPlayer());
			// Each applied move must be followed by nextTurn, or the same player would move again.
			state.nextTurn();
		}
		// After five moves it is noughts' turn and crosses hold columns 0 to 2, so the only move
		// that stops four in a row is column 3.
		assertEquals(move(state, 3).toString(), best(state).toString());
		// Noughts play column 2 instead, on top of the cross there, leaving crosses' three open on
		// the right.
		move(state, 2).applyTo(state, state.getCurrentPlayer());
		state.nextTurn();
		VierConnectsMove winning = best(state);
		// The same position now has crosses to move, and column 3 completes the bottom row from
		// column 0 to 3.
		assertEquals(move(state, 3).toString(), winning.toString());
		winning.applyTo(state, state.getCurrentPlayer());
		assertEquals(PlayerState.WON, state.getCrossesPlayer().getState());
	}
}
