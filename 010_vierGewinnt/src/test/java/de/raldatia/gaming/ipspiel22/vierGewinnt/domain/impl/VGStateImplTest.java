/*
 * Checks that the state detects four red tokens in a row in every direction, and how the game
 * handles a move into a full column. Each test starts from a fresh state on a new board, with
 * player "1" using red chips and player "2" not. Moves are taken from COLUMNS by column number
 * minus one.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.AbstractVGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VGDefaultMoveFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Tokens dropped into the columns 1 to 7, red first.
 */
class VGStateImplTest {

	private static final VGMoveFactory MOVES = new VGDefaultMoveFactory();
	/**
	 * The same move objects are reused by every test and every turn, because applyTo receives the
	 * state and the player as arguments.
	 */
	private static final List<VGMove> COLUMNS = List.of(MOVES.createFirstColumnMove(), MOVES.createSecondColumnMove(),
			MOVES.createThirdColumnMove(), MOVES.createFourthColumnMove(), MOVES.createFifthColumnMove(),
			MOVES.createSixthColumnMove(), MOVES.createSeventhColumnMove());

	private static VGState state() {
		return new VGStateImpl(new VGBoardImpl(), new VGPlayerImpl("1", true), new VGPlayerImpl("2", false));
	}

	/** Columns in turn order, counted from 1; the last move completes four red tokens: across, up, and both diagonals. */
	@ParameterizedTest
	@ValueSource(strings = { "1122334", "1212121", "12234334474", "76654554414" })
	void detectsFourInALineInEachDirection(String columns) throws Exception {
		VGState state = state();
		for (char column : columns.toCharArray()) {
			// This is checked before every move, so a string that wins early fails the test; only
			// its last character may complete the line.
			assertEquals(PlayerState.PLAYING, state.getRedPlayer().getState());
			// '1' - '1' is 0, so in "1122334" the final '4' selects index 3, the fourth column
			// move, which puts red's fourth token beside the three in the bottom row.
			COLUMNS.get(column - '1').applyTo(state, state.getCurrentPlayer());
			state.nextTurn();
		}
		assertEquals(PlayerState.WON, state.getRedPlayer().getState());
		assertEquals(PlayerState.LOST, state.getYellowPlayer().getState());
		// Once red has won, no player is left to move.
		assertTrue(state.computeNextPlayers().isEmpty());
	}

	@Test
	void aMoveIntoAFullColumnIsRejectedAndReplaced() throws Exception {
		// Always asks for the second column, whatever the board holds, so that column fills up.
		VGStrategy secondColumn = new VGStrategy() {
			@Override
			public Optional<VGMove> computeNextMove(int gameId, VGPlayer player, VGState state) {
				return Optional.of(MOVES.createSecondColumnMove());
			}
		};
		List<String> events = new ArrayList<>();
		try (VGGameImpl game = new VGGameImpl(1, state(), Map.of("1", secondColumn, "2", secondColumn), 1,
				AbstractVGMove.class::isInstance, new DefaultObserverFactoryProvider())) {
			// A dynamic proxy records the name of every Observer method that is called, so
			// notifications can be counted without implementing Observer.
			game.addObserver((Observer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Observer.class },
					(proxy, method, arguments) -> events.add(method.getName())));
			game.start();
			// Six calls fill column two. On the seventh call the request is rejected once and a
			// replacement move is applied, which gives the counts of one rejection and seven
			// applied moves below.
			for (int move = 0; move < 7; move++) {
				game.makeMove();
			}
			assertNull(game.getState().getBoard().getNextFieldInColumn(VGAnswerEnum.SECONDCOLUMN));
			// Applying the column move directly, outside the game, also fails on the full column.
			assertThrows(GameException.class, () -> COLUMNS.get(1).applyTo(game.getState(), game.getState().getCurrentPlayer()));
			assertEquals(1, events.stream().filter("illegalMoveRejected"::equals).count());
			assertEquals(7, events.stream().filter("legalMoveApplied"::equals).count());
		}
	}
}
