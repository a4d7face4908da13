/*
 * Checks that each of the three search algorithms, searching two plies on a VierGewinnt position
 * built from six alternating drops, returns the fourth-column move and that playing it makes the
 * red player win. Candidate moves are the columns that are not yet full, taken from one shared
 * list of column moves, and a position scores 1, -1 or 0 for the searched player by its won, lost
 * or other state.
 */
package de.raldatia.gaming.ipspiel21.searchtrees.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.util.GameBuilderFacade;
import de.raldatia.gaming.ipspiel21.searchtrees.domain.SearchTreeAlgorithms;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGameBuilder;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl.VGGameBuilderFactoryImpl;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VGDefaultMoveFactory;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each algorithm on a VierGewinnt state where red completes four in the bottom row by the fourth column.
 */
class SearchTreeAlgorithmsTest {

	/**
	 * Each algorithm becomes its own run of the parameterized test below.
	 */
	static Stream<SearchTreeAlgorithms<VGPlayer, VGState, VGMove>> algorithms() {
		return Stream.of(new MinimaxImpl<>(), new NegamaxImpl<>(), new AlphaBetaImpl<>());
	}

	@ParameterizedTest
	@MethodSource("algorithms")
	void choosesTheWinningMove(SearchTreeAlgorithms<VGPlayer, VGState, VGMove> algorithm) throws Exception {
		VGDefaultMoveFactory moves = new VGDefaultMoveFactory();
		// Index i holds the move for column i+1; the move generator maps each answer by its
		// ordinal into this list, so the generator and the assertion use the same move objects.
		List<VGMove> columns = List.of(moves.createFirstColumnMove(), moves.createSecondColumnMove(),
				moves.createThirdColumnMove(), moves.createFourthColumnMove(), moves.createFifthColumnMove(),
				moves.createSixthColumnMove(), moves.createSeventhColumnMove());
		// A strategy that overrides nothing is enough, because the moves here are applied by hand
		// and never asked of a strategy.
		VGState state = GameBuilderFacade.createGameBuilder(VGGameBuilder.class, List.of(new VGGameBuilderFactoryImpl()),
				Optional.<VGStrategy>of(new VGStrategy() { }), 5).orElseThrow().build(1).getState();
		// The players alternate, so columns 0, 1 and 2 each get one token of the first player at
		// the bottom and one of the second player on top, and the first player is to move again.
		for (int column : new int[] { 0, 0, 1, 1, 2, 2 }) {
			columns.get(column).applyTo(state, state.getCurrentPlayer());
			state.nextTurn();
		}
		// A depth of 2 looks at the player's own move and the reply; a winning drop in column 3
		// scores 1 before any reply.
		Optional<VGMove> best = algorithm.getBestMove(2, state.getCurrentPlayer(),
				(from, player) -> Stream.of(VGAnswerEnum.values())
						.filter(column -> from.getBoard().getNextFieldInColumn(column) != null)
						.map(column -> columns.get(column.ordinal())).collect(Collectors.toList()),
				state,
				(player, evaluated) -> switch (evaluated.getPlayers().get(player.getName()).getState()) {
					case WON -> 1.0;
					case LOST -> -1.0;
					default -> 0.0;
				});
		// Equality holds because the returned move is one of the objects in the columns list.
		assertEquals(columns.get(3), best.orElseThrow());
		best.get().applyTo(state, state.getCurrentPlayer());
		state.nextTurn();
		assertEquals(PlayerState.WON, state.getRedPlayer().getState());
	}
}
