/*
 * Checks that the generic-search strategy completes a row for connect four. A game is built
 * through the registered builder factories with that strategy, six marks are set by hand, and the
 * strategy's chosen move must win for the player named 1.
 */
package de.raldatia.gaming.ipspiel23.c4.gststrategy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.DefaultGameBuilderFactoryProvider;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.util.GameBuilderFacade;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4GameBuilder;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class C4GSTMoveStrategyTest {

	@Test
	void takesTheWinningMove() throws Exception {
		List<GameBuilderFactory> connectFour = new DefaultGameBuilderFactoryProvider().getGameBuilderFactories().stream()
				.filter(factory -> factory.getName().startsWith("Connect")).collect(Collectors.toList());
		// Takes the first strategy of the connect-four factory that is a C4GSTMoveStrategy;
		// orElseThrow fails the test if there is none.
		IC4Strategy search = (IC4Strategy) connectFour.get(0).getStrategies().stream()
				.filter(C4GSTMoveStrategy.class::isInstance).findFirst().orElseThrow();
		IC4State state = GameBuilderFacade.createGameBuilder(IC4GameBuilder.class, connectFour, Optional.of(search), 5)
				.orElseThrow().build(1).getState();
		// Player 1 in columns 2 to 4 of the bottom row, player 2 on top of the first two and then in column 0.
		for (int column : new int[] { 2, 2, 3, 3, 4, 0 }) {
			// Picks the legal position in the wanted column; orElseThrow fails the test if that
			// column offers none.
			IC4Position target = Arrays.stream(state.getBoard().getLegalPositions())
					.filter(position -> position.getColumn() == column).findFirst().orElseThrow();
			assertTrue(state.getBoard().getField(target).trySetOccupyingPlayer(state.getCurrentPlayer(), false));
			// Each mark is completed and the turn passed by hand, in this order, so the same steps
			// a real move would take happen here.
			state.onMoveCompleted();
			state.nextTurn();
		}
		// The strategy searches a deep copy, and only its returned move is applied to the real
		// state.
		IC4Move move = search.computeNextMove(1, state.getCurrentPlayer(), state.deepCopy()).orElseThrow();
		move.applyTo(state, state.getCurrentPlayer());
		assertEquals(PlayerState.WON, state.getPlayerState("1"));
	}
}
