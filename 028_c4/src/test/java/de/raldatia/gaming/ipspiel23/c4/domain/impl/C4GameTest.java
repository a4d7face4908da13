/*
 * Exercises the connect four domain on states built through the game builder facade. One test
 * plays column sequences to a win for player 1, one checks the board limits, and the others check
 * copying and equality of fields, players and moves. Each test builds its own state, so no test
 * sees another's tokens.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.util.GameBuilderFacade;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4GameBuilder;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.validation.C4BoardLimits;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.impl.C4DefaultMoveFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Tokens inserted into the columns of the default board, 6 rows by 7 columns and four to connect, player 1 first.
 */
class C4GameTest {

	/**
	 * Each call builds a new game, so the board starts empty; orElseThrow fails the test if the
	 * facade yields no builder for IC4GameBuilder.
	 */
	private static IC4State state() throws Exception {
		return GameBuilderFacade.createGameBuilder(IC4GameBuilder.class, List.of(new C4GameBuilderFactory()),
				Optional.empty(), 5).orElseThrow().build(1).getState();
	}

	/** Columns in turn order; the last move completes four of player 1's tokens: across, up, and both diagonals. */
	@ParameterizedTest
	@ValueSource(strings = { "0011223", "0101010", "01123223363", "65543443303" })
	void detectsFourConnectedInEachDirection(String columns) throws Exception {
		IC4State state = state();
		// Each character is a column digit, and column - '0' turns '3' into 3. Turns alternate, so
		// "0011223" gives player 1 columns 0, 1, 2, 3 on the bottom row and player 2 columns 0, 1,
		// 2 above them.
		for (char column : columns.toCharArray()) {
			// Checked before each move, so the test fails if the game ends before the last
			// character is played.
			assertEquals(PlayerState.PLAYING, state.getPlayerState("1"));
			// Takes the first legal position in the wanted column; orElseThrow fails the test if
			// that column offers none.
			IC4Position target = Arrays.stream(state.getBoard().getLegalPositions())
					.filter(position -> position.getColumn() == column - '0').findFirst().orElseThrow();
			new C4DefaultMoveFactory().createMove(state.getCurrentPlayer(), target).applyTo(state, state.getCurrentPlayer());
			// Advances the turn, so the next character is played by the other player.
			state.nextTurn();
		}
		assertEquals(PlayerState.WON, state.getPlayerState("1"));
		assertEquals(PlayerState.LOST, state.getPlayerState("2"));
		// After the win, no player is left to move.
		assertTrue(state.computeNextPlayers().isEmpty());
	}

	@Test
	void acceptsOnlyBoardsOnWhichEveryPlayerCanConnect() {
		assertDoesNotThrow(() -> new C4BoardLimits(2, 6, 7, 4).assertIsValid());
		// The rows-by-columns board of 2 by 4 with four to connect is still accepted, alongside
		// the default 6 by 7.
		assertDoesNotThrow(() -> new C4BoardLimits(2, 2, 4, 4).assertIsValid());
		// Too few rows, a solution longer than both sides, too few fields for two solutions, too short a solution.
		assertThrows(InputProviderException.class, () -> new C4BoardLimits(2, 1, 7, 4).assertIsValid());
		assertThrows(InputProviderException.class, () -> new C4BoardLimits(2, 6, 7, 8).assertIsValid());
		assertThrows(InputProviderException.class, () -> new C4BoardLimits(3, 2, 5, 4).assertIsValid());
		assertThrows(InputProviderException.class, () -> new C4BoardLimits(2, 6, 7, 1).assertIsValid());
	}

	@Test
	void aCopiedFieldKeepsItsOccupant() throws Exception {
		IC4State state = state();
		C4FieldHeavy field = new C4FieldHeavy(state.getBoard(), new C4Position(0, 0));
		field.trySetOccupyingPlayer(state.getCurrentPlayer(), false);
		// The copy must report the same occupant as the field it was copied from.
		assertEquals(Optional.of(state.getCurrentPlayer()), field.deepCopy().getOccupyingPlayer());
	}

	@Test
	void equalPlayersAndMovesHashAlike() throws Exception {
		IC4State state = state();
		IC4Player player = state.getPlayers().get("1");
		// Changing the state first checks that the copy is still equal to a player whose state has
		// changed.
		state.setPlayerState("1", PlayerState.WON);
		IC4Player copy = player.deepCopy();
		assertEquals(player, copy);
		assertEquals(player.hashCode(), copy.hashCode());
		// Before their strategies are set.
		C4Player first = new C4Player(new C4PlayerBuilder(1), 1, "a");
		// Two players built separately from the same arguments are equal.
		assertEquals(first, new C4Player(new C4PlayerBuilder(1), 1, "a"));
		IC4Position position = state.getBoard().getLegalPositions()[0];
		IC4Move mine = new C4DefaultMoveFactory().createMove(player, position);
		IC4Move theirs = new C4DefaultMoveFactory().createMove(state.getPlayers().get("2"), position);
		// Moves by different players to the same position are equal and hash alike, so move
		// equality here rests on the position.
		assertEquals(mine, theirs);
		assertEquals(mine.hashCode(), theirs.hashCode());
	}
}
