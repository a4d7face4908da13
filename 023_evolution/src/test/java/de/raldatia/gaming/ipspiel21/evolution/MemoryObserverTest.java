/*
 * Checks that finishing a game in which no moves were made adds nothing to a player's history
 * collection.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class MemoryObserverTest {

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Map<String, Object> answers, Class<?>... more) {
		Class<?>[] types = new Class<?>[more.length + 1];
		types[0] = type;
		System.arraycopy(more, 0, types, 1, more.length);
		return (T) Proxy.newProxyInstance(MemoryObserverTest.class.getClassLoader(), types,
				(self, method, arguments) -> answers.get(method.getName()));
	}

	@Test
	void aGameFinishedWithoutMovesLeavesTheHistoriesAsTheyAre() throws Exception {
		GameHistoryCollection histories = new GameHistoryCollectionImpl(new ArrayList<>());
		// The player also implements EvolutionPlayer, so the observer can reach its history
		// collection.
		Player<?> player = proxy(Player.class, Map.of("getName", "a", "getGameHistoryCollection", histories), EvolutionPlayer.class);
		State<?, ?> state = proxy(State.class, Map.of("getPlayers", Map.of("a", player), "getPlayerOutcome", Optional.of(1.0)));
		// The game answers only its id; with no moves recorded, the collection must stay empty.
		MemoryObserver.INSTANCE.finished(proxy(Game.class, Map.of("getId", 1)), state);
		assertEquals(0, histories.getGameHistories().size());
	}
}
