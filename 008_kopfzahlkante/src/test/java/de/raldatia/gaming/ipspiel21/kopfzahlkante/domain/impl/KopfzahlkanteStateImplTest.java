/*
 * Tests KopfzahlkanteStateImpl through real moves from the default move factory. One test plays a
 * round answer by answer and checks the states, the outcomes and a copy taken midway. The other
 * shows that building the state fails when a player's outcome table misses a pair.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayerBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl.KopfzahlkanteDefaultMoveFactory;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Scoring once both players have answered, and the player builder's check of the outcome table.
 */
class KopfzahlkanteStateImplTest {

	/** The given value when both say the same, else its negation. */
	private static Map<SaidMove, Map<SaidMove, Double>> outcomes(double onSame) {
		// With onSame = 1, a row holds 1 where both answers match and -1 elsewhere: KOPF against
		// KOPF is 1, KOPF against ZAHL is -1. With onSame = -1 every sign flips.
		Map<SaidMove, Map<SaidMove, Double>> outcomes = new EnumMap<>(SaidMove.class);
		for (SaidMove own : SaidMove.values()) {
			Map<SaidMove, Double> row = new EnumMap<>(SaidMove.class);
			for (SaidMove other : SaidMove.values()) {
				row.put(other, own == other ? onSame : -onSame);
			}
			outcomes.put(own, row);
		}
		return outcomes;
	}

	private static KopfzahlkantePlayerBuilder player(String name, Map<SaidMove, Map<SaidMove, Double>> outcomes) {
		return new KopfzahlkantePlayerBuilderImpl().changeName(name).changePossibleOutcomes(outcomes);
	}

	@Test
	void scoresBothPlayersFromTheirOwnTablesOnceBothHaveAnswered() throws Exception {
		KopfzahlkanteState state = new KopfzahlkanteStateImpl(player("1", outcomes(1)), player("2", outcomes(-1)));
		KopfzahlkanteDefaultMoveFactory moves = new KopfzahlkanteDefaultMoveFactory();
		moves.createKanteMove().applyTo(state, state.getFirstPlayer());
		// Only one answer is in, so this turn scores nothing and the first player stays PLAYING.
		state.nextTurn();
		assertEquals(PlayerState.PLAYING, state.getFirstPlayer().getState());
		// Copied after one answer, so the copy still waits for the second player while the
		// original goes on.
		KopfzahlkanteState copy = state.deepCopy();
		moves.createKopfMove().applyTo(state, state.getSecondPlayer());
		state.nextTurn();
		assertTrue(state.computeNextPlayers().isEmpty());
		assertEquals(PlayerState.LOST, state.getFirstPlayer().getState());
		assertEquals(Optional.of(-1.0), state.getFirstPlayer().getOutcome());
		assertEquals(PlayerState.WON, state.getSecondPlayer().getState());
		assertEquals(Optional.of(1.0), state.getSecondPlayer().getOutcome());
		assertEquals(1, copy.computeNextPlayers().size());
		// The first player has already answered, so a further answer is refused with a
		// GameException.
		assertThrows(GameException.class, () -> moves.createZahlMove().applyTo(state, state.getFirstPlayer()));
	}

	@Test
	void theBuilderRejectsAnOutcomeTableWithoutEveryPair() {
		Map<SaidMove, Map<SaidMove, Double>> outcomes = outcomes(1);
		outcomes.get(SaidMove.ZAHL).remove(SaidMove.KANTE);
		assertThrows(GameException.class, () -> new KopfzahlkanteStateImpl(player("1", outcomes(1)), player("2", outcomes)));
	}
}
