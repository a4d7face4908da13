/*
 * Checks that a deep copy of a Freizeit state is independent of the original. After the copy's
 * first player answers, the copy expects one next player while the original still expects two.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayerBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.FreizeitCinemaMove;

import java.util.Map;

import org.junit.jupiter.api.Test;

class FreizeitStateImplTest {

	private static FreizeitPlayerBuilder player(String name) {
		// Players get an empty outcome table, which the builder accepts; the test only needs the
		// answer bookkeeping.
		return new FreizeitPlayerBuilderImpl().changeName(name).changePossibleOutcomes(Map.of());
	}

	@Test
	void anAnswerOnACopyLeavesTheStateUnchanged() throws Exception {
		FreizeitStateImpl state = new FreizeitStateImpl(player("1"), player("2"));
		FreizeitState copy = state.deepCopy();
		copy.setAnswer(copy.getFirstPlayer(), new FreizeitCinemaMove());
		assertEquals(1, copy.computeNextPlayers().size());
		assertEquals(2, state.computeNextPlayers().size());
	}
}
