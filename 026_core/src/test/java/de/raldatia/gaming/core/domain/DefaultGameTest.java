/*
 * Tests DefaultGame on a number game. NumberState records each player's number, and nextTurn gives
 * results once all players have said one. NumberStrategy returns whatever its supplier gives, and
 * game() wires two strategies, a one-second limit and an optional fallback. A proxy observer
 * records the name of every event, so the tests can check both the results and the event order.
 */
package de.raldatia.gaming.core.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/**
 * The engine's rules, on a game where two players each say a number once and the higher number wins.
 */
class DefaultGameTest {

	/**
	 * Keeps name, state and outcome in AbstractPlayer, so results set by the state or the game
	 * show up as outcomes.
	 */
	static final class NumberPlayer extends AbstractPlayer<NumberPlayer> {
		NumberPlayer(String name) {
			super(name);
		}

		NumberPlayer(NumberPlayer source) {
			super(source);
		}

		@Override
		public NumberPlayer deepCopy() {
			return new NumberPlayer(this);
		}
	}

	static final class NumberState implements State<NumberPlayer, NumberState> {
		final Map<String, NumberPlayer> players = new LinkedHashMap<>();
		final Map<String, Integer> numbers = new LinkedHashMap<>();

		NumberState(String... names) {
			for (String name : names) {
				players.put(name, new NumberPlayer(name));
			}
		}

		@Override
		public Map<String, NumberPlayer> getPlayers() {
			return players;
		}

		/**
		 * Players who have said a number or are no longer PLAYING are left out; an empty set ends
		 * the game.
		 */
		@Override
		public Set<NumberPlayer> computeNextPlayers() {
			Set<NumberPlayer> next = new LinkedHashSet<>(players.values());
			next.removeIf(player -> numbers.containsKey(player.getName()) || player.getState() != PlayerState.PLAYING);
			return next;
		}

		@Override
		public void nextTurn() {
			// Every player who said the highest number wins and the rest lose. For example, 5 and
			// 5 makes both WON, while 3 and 1 makes a WON and b LOST. Nothing happens while a
			// number is still missing.
			if (numbers.size() == players.size()) {
				int max = numbers.values().stream().mapToInt(Integer::intValue).max().orElseThrow();
				numbers.forEach((name, number) -> players.get(name).setState(number == max ? PlayerState.WON : PlayerState.LOST));
			}
		}

		@Override
		public NumberState deepCopy() {
			// Players are copied too, so results set on a copy do not reach the game's live
			// players.
			NumberState copy = new NumberState();
			players.forEach((name, player) -> copy.players.put(name, player.deepCopy()));
			copy.numbers.putAll(numbers);
			return copy;
		}
	}

	static final class NumberMove implements Move<NumberPlayer, NumberState> {
		final int number;

		NumberMove(int number) {
			this.number = number;
		}

		@Override
		public void applyTo(NumberState state, NumberPlayer player) throws GameException {
			// A negative number throws, which tryMove turns into a rejection reason.
			if (number < 0) {
				throw new GameException("Negative numbers are not allowed.");
			}
			state.numbers.put(player.getName(), number);
		}
	}

	static class NumberStrategy implements Strategy<NumberPlayer, NumberState, NumberMove> {
		final Supplier<Optional<NumberMove>> move;
		/**
		 * Set on the game thread or a worker and read by the test thread.
		 */
		volatile boolean abortRequested;

		NumberStrategy(Supplier<Optional<NumberMove>> move) {
			this.move = move;
		}

		/**
		 * Only the three-argument form is overridden; the timed form used by the game delegates to
		 * it through the interface default.
		 */
		@Override
		public Optional<NumberMove> computeNextMove(int gameId, NumberPlayer player, NumberState state) {
			return move.get();
		}

		@Override
		public void abortRequested(int gameId) {
			abortRequested = true;
		}
	}

	private final List<String> events = new ArrayList<>();

	private DefaultGame<NumberPlayer, NumberState, NumberMove, NumberStrategy> game(NumberStrategy first,
			NumberStrategy second, MoveGenerator<NumberPlayer, NumberState, NumberMove> fallback) throws Exception {
		Map<String, NumberStrategy> strategies = new LinkedHashMap<>();
		strategies.put("a", first);
		strategies.put("b", second);
		DefaultGame<NumberPlayer, NumberState, NumberMove, NumberStrategy> game = new DefaultGame<>(7,
				new NumberState("a", "b"), strategies, 1, NumberMove.class::isInstance, fallback, List::of);
		// The proxy answers every observer call by appending its method name to events.
		game.addObserver((Observer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Observer.class },
				(proxy, method, arguments) -> events.add(method.getName())));
		return game;
	}

	private static NumberStrategy says(int number) {
		return new NumberStrategy(() -> Optional.of(new NumberMove(number)));
	}

	private static void play(Game<?, ?, ?, ?> game) throws InterruptedException {
		game.start();
		while (!game.isFinished()) {
			game.makeMove();
		}
	}

	private static PlayerState state(Game<?, ?, ?, ?> game, String name) {
		return game.getPlayers().get(name).getState();
	}

	@Test
	void playsToTheEndAndGivesEveryPlayerAResult() throws Exception {
		// a says 3 and b says 1, so one round ends with a WON and b LOST, and exactly one
		// nextPlayersComputed comes on each side of the two moves.
		try (var game = game(says(3), says(1), null)) {
			play(game);
			assertEquals(PlayerState.WON, state(game, "a"));
			assertEquals(Optional.of(1.0), game.getPlayers().get("a").getOutcome());
			assertEquals(PlayerState.LOST, state(game, "b"));
			assertEquals(Optional.of(-1.0), game.getPlayers().get("b").getOutcome());
			assertEquals(List.of("started", "nextPlayersComputed", "legalMoveApplied", "legalMoveApplied",
					"nextPlayersComputed", "finished"), events);
		}
	}

	@Test
	void playsOnACopyOfTheInitialState() throws Exception {
		NumberState initial = new NumberState("a", "b");
		try (var game = new DefaultGame<>(1, initial, Map.of("a", says(1), "b", says(2)), 1,
				NumberMove.class::isInstance, List::of)) {
			play(game);
		}
		// The game played on a copy, so the caller's state still shows b as PLAYING.
		assertEquals(PlayerState.PLAYING, initial.getPlayers().get("b").getState());
	}

	@Test
	void replacesAnIllegalOrMissingMoveByTheFallbackMove() throws Exception {
		// a's -1 throws and b's empty move is rejected, so each is reported once and replaced by
		// the fallback 5; both then say 5 and both win.
		try (var game = game(says(-1), new NumberStrategy(Optional::empty), (player, state) -> Optional.of(new NumberMove(5)))) {
			play(game);
			assertEquals(2, events.stream().filter("illegalMoveRejected"::equals).count());
			assertEquals(PlayerState.WON, state(game, "a"));
			assertEquals(PlayerState.WON, state(game, "b"));
			assertEquals(5, game.getState().numbers.get("a"));
		}
	}

	@Test
	void replacesAnOverdueMoveByTheFallbackMove() throws Exception {
		// Sleeps five seconds against the one-second limit; cancelling the future interrupts the
		// sleep.
		NumberStrategy slow = new NumberStrategy(() -> {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return Optional.of(new NumberMove(9));
		});
		try (var game = game(slow, says(1), (player, state) -> Optional.of(new NumberMove(0)))) {
			// Finishing within four seconds shows that the game did not wait for the sleep to end.
			assertTimeoutPreemptively(Duration.ofSeconds(4), () -> play(game));
			assertTrue(events.contains("overdueMoveRejected"));
			assertTrue(slow.abortRequested);
			// The fallback 0 replaced a's 9, and 0 against b's 1 means a loses.
			assertEquals(0, game.getState().numbers.get("a"));
			assertEquals(PlayerState.LOST, state(game, "a"));
		}
	}

	@Test
	void letsAPlayerWithoutAnyMoveResignAndTheOtherWin() throws Exception {
		// a has no move and no fallback, so it resigns. b then says 1, but nextTurn gives no
		// result while a's number is missing. Next, no one must move and b is the only player
		// still PLAYING, so b gets WON.
		try (var game = game(new NumberStrategy(Optional::empty), says(1), null)) {
			play(game);
			assertTrue(events.contains("playerResigned"));
			assertEquals(PlayerState.RESIGNED, state(game, "a"));
			assertEquals(Optional.of(-1.0), game.getPlayers().get("a").getOutcome());
			assertEquals(PlayerState.WON, state(game, "b"));
			assertEquals("finished", events.get(events.size() - 1));
		}
	}

	@Test
	void anAbortFromAnotherThreadEndsAWaitingMoveWithoutFinishing() throws Exception {
		CountDownLatch waiting = new CountDownLatch(1);
		// Counts down first so that the abort is sent only after the computation has started. It
		// then blocks on a latch that is never released, so only an interrupt ends it.
		NumberStrategy person = new NumberStrategy(() -> {
			waiting.countDown();
			try {
				new CountDownLatch(1).await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return Optional.empty();
		}) {
			@Override
			public boolean isInteractive() {
				return true;
			}
		};
		try (var game = game(person, says(1), null)) {
			game.start();
			new Thread(() -> {
				try {
					waiting.await();
				} catch (InterruptedException e) {
					return;
				}
				// Cancelling the future makes the waiting makeMove get a CancellationException and
				// return.
				game.abortRequested();
			}).start();
			assertTimeoutPreemptively(Duration.ofSeconds(5), game::makeMove);
			assertTrue(game.isFinished());
			assertTrue(person.abortRequested);
			// An aborted game sends neither a move event nor finished.
			assertTrue(!events.contains("finished") && !events.contains("legalMoveApplied"));
		}
	}

	@Test
	void rejectsAPlayerWithoutStrategyAndAMissingTimeLimit() {
		NumberState state = new NumberState("a", "b");
		// Player b has no strategy.
		assertThrows(IllegalArgumentException.class, () -> new DefaultGame<>(1, state, Map.of("a", says(1)), 1,
				NumberMove.class::isInstance, List::of));
		// A limit of zero seconds is refused.
		assertThrows(IllegalArgumentException.class, () -> new DefaultGame<>(1, state,
				Map.of("a", says(1), "b", says(1)), 0, NumberMove.class::isInstance, List::of));
	}
}
