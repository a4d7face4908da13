/*
 * Plays rock-paper-scissors rounds through SspStateImpl and the default move factory. A round is
 * scored only after both players answer, a deep copy keeps its answers apart from its source, and
 * the builder rejects an incomplete outcome table. Every player gets the same cyclic table.
 */
package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;
import de.raldatia.gaming.ipspiel24.ssp.moves.impl.SspDefaultMoveFactory;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Scoring of a round and the player builder's check of the outcome table.
 */
class SspStateImplTest {

	/** 1 for a win, -1 for a loss, 0 for a draw, read own choice first. */
	private static Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomes() {
		Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomes = new EnumMap<>(SspPossibleChoice.class);
		SspPossibleChoice[] choices = SspPossibleChoice.values();
		// The result depends on the difference own minus other, taken modulo the number of
		// choices. floorMod keeps that difference non-negative when other is larger.
		for (int own = 0; own < choices.length; own++) {
			Map<SspPossibleChoice, Double> row = new EnumMap<>(SspPossibleChoice.class);
			for (int other = 0; other < choices.length; other++) {
				// ROCK, PAPER, SCISSORS: each choice beats the one before it, cyclically.
				int difference = Math.floorMod(own - other, choices.length);
				// Own ROCK at index 0 against SCISSORS at index 2 gives floorMod(-2, 3) = 1, a win
				// of 1.0. The reverse gives floorMod(2, 3) = 2, a loss of -1.0.
				row.put(choices[other], difference == 0 ? 0.0 : difference == 1 ? 1.0 : -1.0);
			}
			outcomes.put(choices[own], row);
		}
		return outcomes;
	}

	private static SspPlayer player(String name) throws Exception {
		return new SspPlayerBuilderImpl().changeName(name).changePossibleOutcomes(outcomes()).build();
	}

	@Test
	void scoresEachPlayerOnceBothHaveAnsweredOwnChoiceFirst() throws Exception {
		SspStateImpl state = new SspStateImpl(player("1"), player("2"));
		SspDefaultMoveFactory moves = new SspDefaultMoveFactory();
		moves.createRockMove().applyTo(state, state.getFirstPlayer());
		// Only the first player has answered, so nextTurn scores nobody, and computeNextPlayers
		// still lists the second player.
		state.nextTurn();
		assertEquals(PlayerState.PLAYING, state.getFirstPlayer().getState());
		assertEquals(1, state.computeNextPlayers().size());
		moves.createScissorsMove().applyTo(state, state.getSecondPlayer());
		// Player 1 reads [ROCK][SCISSORS] = 1.0, which is positive, so WON. Player 2 reads
		// [SCISSORS][ROCK] = -1.0, so LOST.
		state.nextTurn();
		assertTrue(state.computeNextPlayers().isEmpty());
		assertEquals(PlayerState.WON, state.getFirstPlayer().getState());
		assertEquals(Optional.of(1.0), state.getFirstPlayer().getOutcome());
		assertEquals(PlayerState.LOST, state.getSecondPlayer().getState());
		assertEquals(Optional.of(-1.0), state.getSecondPlayer().getOutcome());
	}

	@Test
	void aCopyKeepsTheAnswersAndLeavesTheSourceAlone() throws Exception {
		SspStateImpl state = new SspStateImpl(player("1"), player("2"));
		new SspDefaultMoveFactory().createPaperMove().applyTo(state, state.getFirstPlayer());
		// The copy constructor deep-copies both players, so answering in the copy leaves the
		// source's second player without an answer.
		var copy = state.deepCopy();
		new SspDefaultMoveFactory().createPaperMove().applyTo(copy, copy.getSecondPlayer());
		assertEquals(Optional.of(SspPossibleChoice.SPC_PAPER), copy.getFirstPlayer().getAnswer());
		assertTrue(state.getSecondPlayer().getAnswer().isEmpty());
		// The source's first player already said paper, so setAnswer refuses a second answer.
		assertThrows(IllegalStateException.class,
				() -> new SspDefaultMoveFactory().createRockMove().applyTo(state, state.getFirstPlayer()));
	}

	@Test
	void theBuilderRejectsAnOutcomeTableWithoutEveryPair() {
		Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomes = outcomes();
		// Only the PAPER-against-SCISSORS entry is removed; build() checks all nine pairs and
		// throws at the first one missing.
		outcomes.get(SspPossibleChoice.SPC_PAPER).remove(SspPossibleChoice.SPC_SCISSORS);
		assertThrows(IllegalArgumentException.class,
				() -> new SspPlayerBuilderImpl().changeName("1").changePossibleOutcomes(outcomes).build());
	}
}
