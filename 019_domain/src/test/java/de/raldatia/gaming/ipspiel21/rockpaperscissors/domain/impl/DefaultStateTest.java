/*
 * Plays scissors against rock on a DefaultState whose players use the default outcome tables. It
 * checks that no outcome exists while only one player has moved and that a copy taken then still
 * has one player to move. It then checks that after both moves the first player loses with -1 and
 * the second wins with 1.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.DefaultMoveFactory;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Scoring with the default outcomes, read with moves other than the table's keys.
 */
class DefaultStateTest {

	@Test
	void scoresBothPlayersOnceBothHaveMovedAndCopiesKeepTheMoves() throws Exception {
		State state = new DefaultState(new DefaultPlayerBuilder().defaultValues().changeName("1").build(),
				new DefaultPlayerBuilder().defaultValues().changeName("2").build());
		DefaultMoveFactory moves = new DefaultMoveFactory();
		moves.createScissors().applyTo(state, state.getFirstPlayer());
		state.nextTurn();
		assertEquals(Optional.empty(), state.getFirstPlayer().getOutcome());
		// The copy is taken after the first move, so it should still wait for the second player.
		State copy = state.deepCopy();
		assertEquals(1, copy.computeNextPlayers().size());
		moves.createRock().applyTo(state, state.getSecondPlayer());
		state.nextTurn();
		// An empty set of next players means the round is over and has been scored.
		assertTrue(state.computeNextPlayers().isEmpty());
		assertEquals(PlayerState.LOST, state.getFirstPlayer().getState());
		// Scissors against rock is looked up in the first player's table as -1.
		assertEquals(Optional.of(-1.0), state.getFirstPlayer().getOutcome());
		assertEquals(PlayerState.WON, state.getSecondPlayer().getState());
		// Rock against scissors gives the second player 1 in its own table.
		assertEquals(Optional.of(1.0), state.getSecondPlayer().getOutcome());
	}
}
