/*
 * Checks on a fresh VierGewinnt board that Bewertung offers one move fewer once six committed
 * tokens have filled a column. It also checks that rolling back the last token opens the column
 * again and that committing it once more closes it.
 */
package de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.core.domain.util.GameBuilderFacade;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGameBuilder;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl.VGGameBuilderFactoryImpl;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VGDefaultMoveFactory;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class BewertungTest {

	@Test
	void committedMovesFillTheBoardAndARollbackUndoesTheLastOne() throws Exception {
		// The board is built through the game builder, as in the search tree test, and only its
		// state is used.
		VGState state = GameBuilderFacade.createGameBuilder(VGGameBuilder.class, List.of(new VGGameBuilderFactoryImpl()),
				Optional.<VGStrategy>of(new VGStrategy() { }), 5).orElseThrow().build(1).getState();
		Bewertung search = new Bewertung(state.getCurrentPlayer(), state, new VGDefaultMoveFactory());
		// The same column move is used for every commit, so all six tokens land in one column.
		VGMove column = search.getPossibleMoves().get(0);
		for (int token = 0; token < 6; token++) {
			search.commitMove(column);
		}
		// Seven columns minus the one that is now full.
		assertEquals(6, search.getPossibleMoves().size());
		search.rollbackMove(column);
		assertEquals(7, search.getPossibleMoves().size());
		search.commitMove(column);
		assertEquals(6, search.getPossibleMoves().size());
	}
}
