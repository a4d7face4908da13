/*
 * Checks two things about the head-tail-edge game: each player is scored from its own outcome
 * table by the sign of the value read, and the player builder refuses an outcome table that lacks
 * pairs. Both tests build their table with outcomes().
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl.DefaultKopfundZahlundKanteMoveFactory;

import java.util.EnumMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Scoring by the sign of each player's own outcome, and the player builder's check of the outcome table.
 */
class KopfundZahlundKanteStateImplTest {

	/** 2 when both say the same, 0 on head against tail, else -1. */
	private static Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomes() {
		// Each call returns fresh mutable EnumMaps, so a test can remove entries without touching
		// another test's table.
		Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomes =
				new EnumMap<>(KopfundZahlundKanteAnswerEnum.class);
		for (KopfundZahlundKanteAnswerEnum own : KopfundZahlundKanteAnswerEnum.values()) {
			Map<KopfundZahlundKanteAnswerEnum, Double> row = new EnumMap<>(KopfundZahlundKanteAnswerEnum.class);
			for (KopfundZahlundKanteAnswerEnum other : KopfundZahlundKanteAnswerEnum.values()) {
				// Equal answers give 2.0; different answers where neither is EDGE give 0.0; any
				// other pair, which holds exactly one EDGE, gives -1.0.
				row.put(other, own == other ? 2.0 : own != KopfundZahlundKanteAnswerEnum.EDGE
						&& other != KopfundZahlundKanteAnswerEnum.EDGE ? 0.0 : -1.0);
			}
			outcomes.put(own, row);
		}
		return outcomes;
	}

	@Test
	void scoresEachPlayerByTheSignOfItsOwnOutcome() throws Exception {
		KopfundZahlundKanteStateImpl state = new KopfundZahlundKanteStateImpl(
				new KopfundZahlundKantePlayerBuilderImpl().changeName("1").changePossibleOutcomes(outcomes()).build(),
				new KopfundZahlundKantePlayerBuilderImpl().changeName("2").changePossibleOutcomes(outcomes()).build());
		new DefaultKopfundZahlundKanteMoveFactory().createHeadMove().applyTo(state, state.getFirstPlayer());
		new DefaultKopfundZahlundKanteMoveFactory().createTailMove().applyTo(state, state.getSecondPlayer());
		// Both players have answered, so this turn is scored: head against tail reads 0.0 from
		// each player's own row, and the test expects DRAW for that.
		state.nextTurn();
		assertEquals(PlayerState.DRAW, state.getFirstPlayer().getState());
		assertEquals(PlayerState.DRAW, state.getSecondPlayer().getState());
	}

	@Test
	void theBuilderRejectsAnOutcomeTableWithoutEveryPair() {
		Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomes = outcomes();
		// Drops the whole EDGE row, so every pair whose own answer is EDGE lacks a value, and
		// build() is expected to fail.
		outcomes.remove(KopfundZahlundKanteAnswerEnum.EDGE);
		assertThrows(IllegalArgumentException.class,
				() -> new KopfundZahlundKantePlayerBuilderImpl().changeName("1").changePossibleOutcomes(outcomes).build());
	}
}
