/*
 * Adds four histories, oldest first, where only the first three have an outcome, and checks that
 * only those three are counted and indexed newest first. An index past the finished games throws.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class GameHistoryCollectionImplTest {

	@Test
	void countsAndIndexesTheFinishedGamesOnlyNewestFirst() {
		GameHistoryCollection histories = new GameHistoryCollectionImpl(new ArrayList<>());
		for (int gameId = 1; gameId <= 4; gameId++) {
			GameHistory history = new GameHistoryImpl(gameId);
			// The fourth history gets no outcome and so stands for a game still in progress.
			if (gameId < 4) {
				history.setOutcome(false, Optional.of(0.0));
			}
			histories.addGameHistory(history);
		}
		assertEquals(3, histories.numberOfPlayedGames());
		assertEquals(3, histories.getSpecificGameHistory(0).getGameId());
		assertEquals(2, histories.getSpecificGameHistory(1).getGameId());
		assertEquals(1, histories.getSpecificGameHistory(2).getGameId());
		assertThrows(IndexOutOfBoundsException.class, () -> histories.getSpecificGameHistory(3));
	}
}
