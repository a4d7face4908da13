/*
 * Plays moves through the move factory on a fresh state and checks the players' results. drop
 * makes the current player place their own mark and then passes the turn, so in a column string
 * the 1st, 3rd and other odd-numbered moves are crosses and the rest noughts. The tests check two
 * things. Four crosses in a row in any direction end the game with crosses winning. Full or
 * missing columns and a wrong mark are rejected without ending the game.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl.VierConnectsDefaultMoveFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Marks dropped into columns by the place-mark move, crosses first, on a board of 6 rows and 7 columns.
 */
class VierConnectsStateImplTest {

	private static VierConnectsState state() throws GameException {
		return new VierConnectsStateImpl(new VierConnectsBoardImpl(6, 7), new VierConnectsPlayerImpl("1", true),
				new VierConnectsPlayerImpl("2", false), true);
	}

	private static void drop(VierConnectsState state, int column) throws GameException {
		new VierConnectsDefaultMoveFactory().createPlaceMarkMove(state.getCurrentPlayer().isUsingCrosses(), column)
				.applyTo(state, state.getCurrentPlayer());
		// Reached only if the move succeeded; a rejected drop throws first, so the turn does not
		// pass.
		state.nextTurn();
	}

	/** Columns in turn order; the last move completes four crosses: across, down, and both diagonals. */
	@ParameterizedTest
	@ValueSource(strings = { "0011223", "0101010", "01123223363", "65543443303" })
	void detectsFourInARowInEachDirection(String columns) throws GameException {
		// For "0011223" the crosses fill columns 0 to 3 of the bottom row while noughts sit above
		// the first three, so the seventh move wins across.
		VierConnectsState state = state();
		for (int i = 0; i < columns.length(); i++) {
			// Checking PLAYING before each drop shows that the win comes only with the last move.
			assertEquals(PlayerState.PLAYING, state.getCrossesPlayer().getState(), "before move " + i);
			drop(state, columns.charAt(i) - '0');
		}
		assertEquals(PlayerState.WON, state.getCrossesPlayer().getState());
		assertEquals(PlayerState.LOST, state.getNoughtsPlayer().getState());
		assertTrue(state.computeNextPlayers().isEmpty());
	}

	@Test
	void rejectsAMoveIntoAFullColumnOrWithTheOtherMark() throws GameException {
		VierConnectsState state = state();
		// Six drops fill column 2 of a 6-row board with alternating marks, so the seventh drop
		// into it is rejected. Column 7 is rejected too, being one past the valid columns 0 to 6.
		for (int i = 0; i < 6; i++) {
			drop(state, 2);
		}
		assertThrows(GameException.class, () -> drop(state, 2));
		assertThrows(GameException.class, () -> drop(state, 7));
		// A nought move applied for the crosses player fails the mark check.
		assertThrows(GameException.class, () -> new VierConnectsDefaultMoveFactory().createPlaceMarkMove(false, 3)
				.applyTo(state, state.getCrossesPlayer()));
		// None of the rejected moves ended the game.
		assertEquals(PlayerState.PLAYING, state.getCrossesPlayer().getState());
	}
}
