/*
 * Runs one game on a deep copy of the initial state, round by round: start tells observers and
 * computes who must move, and each makeMove lets every such player's strategy compute a move on
 * its own copy in a worker thread. A returned move is checked and applied to the live state. A
 * move that is missing, illegal, failing or late is replaced by chooseRandomMove, and without one
 * the player resigns. Once no player must move, the remaining players get WON or DRAW and
 * observers hear finished. abortRequested may come from another thread and cancels the pending
 * computation through the shared volatile fields.
 */
package de.raldatia.gaming.core.domain;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

/**
 * Plays a game on a copy of the initial state: each next player's strategy computes a move within the time limit
 * (seconds, none for interactive strategies), the move is checked and applied, and every observer is told of each
 * event. An overdue or illegal move is replaced by {@link #chooseRandomMove}; without one the player resigns.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DefaultGame<P extends Player, S extends State<P, S>, M extends Move<P, S>, ST extends Strategy<P, S, M>>
		implements Game<P, S, M, ST> {

	private final int id;
	private final S state;
	// Keyed by player name and copied in insertion order, so later changes to the caller's map
	// have no effect.
	private final Map<String, ST> strategies;
	// In seconds; used both as the wait limit for non-interactive strategies and as the limit
	// passed to the strategy itself.
	private final long maxComputationTimePerMove;
	private final MoveChecker<P, S, M> moveChecker;
	private final Optional<MoveGenerator<P, S, M>> moveGenerator;
	/** Insertion ordered; an observer added twice is told once. */
	private final Set<Observer> observers = new CopyOnWriteArraySet<>();
	// Daemon threads so that a computation still running after a timeout or cancel does not keep
	// the JVM alive; close interrupts them.
	private final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
		final Thread thread = new Thread(runnable, "DefaultGame-worker");
		thread.setDaemon(true);
		return thread;
	});
	// Empty until start, then replaced after every full round; only players still PLAYING are
	// kept.
	private Set<P> nextPlayers = Collections.emptySet();
	private volatile boolean finished;
	// Written by abortRequested from any thread and read by the game thread between steps, hence
	// volatile.
	private volatile boolean aborted;
	// The pending strategy computation, published so that abortRequested can cancel it from
	// another thread.
	private volatile Future<?> computation;

	public DefaultGame(int id, S initialState, Map<String, ST> strategies, long maxComputationTimePerMove,
			MoveChecker<P, S, M> moveChecker, ObserverFactoryProvider observerFactoryProvider)
			throws IllegalArgumentException, InterruptedException {
		this(id, initialState, strategies, maxComputationTimePerMove, moveChecker, null, observerFactoryProvider);
	}

	public DefaultGame(int id, S initialState, Map<String, ST> strategies, long maxComputationTimePerMove,
			MoveChecker<P, S, M> moveChecker, MoveGenerator<P, S, M> moveGenerator,
			ObserverFactoryProvider observerFactoryProvider) throws IllegalArgumentException, InterruptedException {
		requireNonNull(initialState, "initialState");
		requireNonNull(strategies, "strategies");
		requireNonNull(moveChecker, "moveChecker");
		requireNonNull(observerFactoryProvider, "observerFactoryProvider");
		if (maxComputationTimePerMove <= 0) {
			throw new IllegalArgumentException(
					String.format("The maximum computation time per move must be positive: %d", maxComputationTimePerMove));
		}
		this.id = id;
		// Moves are applied to this copy, so the caller's initial state stays untouched.
		this.state = initialState.deepCopy();
		// Every player needs a strategy; extra strategies for unknown names are accepted.
		for (final Object name : this.state.getPlayers().keySet()) {
			if (strategies.get(name) == null) {
				throw new IllegalArgumentException(String.format("Player %s has no strategy.", name));
			}
		}
		this.strategies = Collections.unmodifiableMap(new LinkedHashMap<>(strategies));
		this.maxComputationTimePerMove = maxComputationTimePerMove;
		this.moveChecker = moveChecker;
		this.moveGenerator = Optional.ofNullable(moveGenerator);
		for (final ObserverFactory observerFactory : observerFactoryProvider.getObserverFactories()) {
			this.observers.add(observerFactory.createObserver());
		}
	}

	private static void requireNonNull(Object argument, String name) {
		if (argument == null) {
			throw new IllegalArgumentException(String.format("%s must not be null.", name));
		}
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public S getState() {
		return this.state;
	}

	@Override
	public Map<String, ? extends Player<?>> getPlayers() {
		return (Map<String, ? extends Player<?>>) (Map) this.state.getPlayers();
	}

	@Override
	public Map<String, ST> getStrategies() {
		return this.strategies;
	}

	@Override
	public void addObserver(Observer observer) {
		this.observers.add(Objects.requireNonNull(observer, "observer"));
	}

	@Override
	public void start() throws InterruptedException {
		for (final Observer observer : this.observers) {
			observer.started(this, this.state);
		}
		// Observers see started before the first nextPlayersComputed.
		computeNextPlayers();
	}

	@Override
	public boolean isFinished() {
		return this.finished || this.aborted;
	}

	@Override
	public void makeMove() throws InterruptedException {
		for (final P player : this.nextPlayers) {
			if (isFinished()) {
				return;
			}
			final ST strategy = this.strategies.get(player.getName());
			// Such a player is reported and skipped, and the remaining players of the round still
			// move.
			if (strategy == null || !this.state.getPlayers().containsKey(player.getName())) {
				for (final Observer observer : this.observers) {
					observer.illegalPlayerRejected(this, this.state, player);
				}
				continue;
			}
			// False only after an abort, so the round stops without recomputing players.
			if (!applyMove(player, strategy)) {
				return;
			}
		}
		// Skipped after the last move or an abort, so the finished handling runs at most once from
		// here.
		if (!isFinished()) {
			computeNextPlayers();
		}
	}

	/**
	 * Lets the player move: the strategy's move, else the fallback move, else the player resigns.
	 *
	 * @return false if the game was aborted meanwhile
	 */
	private boolean applyMove(P player, ST strategy) throws InterruptedException {
		// The strategy works on its own copy, so a computation that keeps running after a timeout
		// cannot touch the live state.
		final S copy = this.state.deepCopy();
		final Future<Optional<M>> future = this.worker.submit(
				() -> strategy.computeNextMove(this.id, player, copy, this.maxComputationTimePerMove));
		this.computation = future;
		// The future is published before aborted is read, and abortRequested sets aborted before
		// reading the future, so an abort racing with submission is cancelled by at least one
		// side.
		if (this.aborted) {
			future.cancel(true);
		}
		Optional<M> move;
		String reason;
		try {
			// Interactive strategies wait for a person and so get no timeout.
			move = strategy.isInteractive() ? future.get()
					: future.get(this.maxComputationTimePerMove, TimeUnit.SECONDS);
			// A strategy returning null is treated like one returning no move.
			move = move == null ? Optional.empty() : move;
			reason = move.isEmpty() ? "The strategy chose no move." : tryMove(player, move.get());
		} catch (final TimeoutException e) {
			// Cancelling interrupts the worker, and the strategy is also asked to stop; the
			// overdue event carries no move.
			future.cancel(true);
			strategy.abortRequested(this.id);
			for (final Observer observer : this.observers) {
				observer.overdueMoveRejected(this, this.state, player, Optional.empty());
			}
			return !this.aborted && applyFallbackMove(player);
		} catch (final CancellationException e) {
			return false;
		} catch (final ExecutionException e) {
			// Once aborted, a failure is taken as a result of the cancellation, not as a fault of
			// the strategy.
			if (this.aborted) {
				return false;
			}
			move = Optional.empty();
			reason = String.format("The strategy failed: %s", e.getCause());
		} catch (final InterruptedException e) {
			future.cancel(true);
			throw e;
		}
		// An abort that arrives after the wait skips every further event and the turn change, even
		// if tryMove has already run.
		if (this.aborted) {
			return false;
		}
		// A null reason means tryMove has already applied the move to the live state.
		if (reason == null) {
			moveApplied(player, move.get());
			return true;
		}
		for (final Observer observer : this.observers) {
			observer.illegalMoveRejected(this, this.state, player, (Optional) move, reason);
		}
		return applyFallbackMove(player);
	}

	/**
	 * Checks and applies the move.
	 *
	 * @return null if the move was applied, else the reason why it was rejected
	 */
	private String tryMove(P player, M move) {
		// Objects of other games are rejected before applyTo is called on them.
		if (!this.moveChecker.isMove(move)) {
			return String.format("%s is no move of this game.", move);
		}
		try {
			move.applyTo(this.state, player);
			return null;
		} catch (final GameException | RuntimeException e) {
			// A move that cannot be applied, such as one into a full column, is rejected like an
			// illegal one.
			return String.valueOf(e);
		}
	}

	/**
	 * @return true, as the player has moved or resigned
	 */
	private boolean applyFallbackMove(P player) throws InterruptedException {
		// The generator sees a copy; a null or empty result, or a fallback that tryMove rejects,
		// makes the player resign.
		final Optional<M> move = chooseRandomMove(player, this.state.deepCopy());
		if (move != null && move.isPresent() && tryMove(player, move.get()) == null) {
			moveApplied(player, move.get());
		} else {
			this.state.setPlayerState(player.getName(), PlayerState.RESIGNED);
			for (final Observer observer : this.observers) {
				observer.playerResigned(this, this.state, player);
			}
		}
		return true;
	}

	private void moveApplied(P player, M move) throws InterruptedException {
		for (final Observer observer : this.observers) {
			observer.legalMoveApplied(this, this.state, player, move);
		}
		// Observers see the state with the move applied but before the turn changes.
		this.state.nextTurn();
	}

	/**
	 * Computes the players who still play and must move; when there are none, the game has finished. Players still
	 * playing then (after a resignation) win if only one is left, else draw.
	 */
	private void computeNextPlayers() throws InterruptedException {
		final Set<P> players = this.state.computeNextPlayers();
		// The state may list players who have resigned or already won; only those still PLAYING
		// are asked to move.
		this.nextPlayers = players.stream()
				.filter(player -> this.state.getPlayerState(player.getName()) == PlayerState.PLAYING)
				.collect(Collectors.toCollection(LinkedHashSet::new));
		for (final Observer observer : this.observers) {
			observer.nextPlayersComputed(this, this.state, (Set) this.nextPlayers);
		}
		// Example: with two players, one resigned and one still PLAYING, that one gets WON. With
		// two or more still PLAYING, each gets DRAW. Players the state has already given a result
		// keep it.
		if (this.nextPlayers.isEmpty()) {
			final List<String> playing = ((Set<String>) this.state.getPlayers().keySet()).stream()
					.filter(name -> this.state.getPlayerState(name) == PlayerState.PLAYING)
					.collect(Collectors.toList());
			for (final String name : playing) {
				this.state.setPlayerState(name, playing.size() == 1 ? PlayerState.WON : PlayerState.DRAW);
			}
			this.finished = true;
			for (final Observer observer : this.observers) {
				observer.finished(this, this.state);
			}
		}
	}

	/**
	 * Returns the fallback move of the player; by default the move generator's move, else none.
	 */
	public Optional<M> chooseRandomMove(P player, S state) {
		// Without a move generator this is empty, which makes the player resign; subclasses may
		// override it.
		return this.moveGenerator.flatMap(generator -> generator.generate(player, state));
	}

	@Override
	public void abortRequested() {
		// The flag is set before the cancel, so a makeMove woken by the cancellation already sees
		// the abort.
		this.aborted = true;
		for (final ST strategy : this.strategies.values()) {
			strategy.abortRequested(this.id);
		}
		final Future<?> current = this.computation;
		if (current != null) {
			current.cancel(true);
		}
	}

	@Override
	public void close() {
		this.worker.shutdownNow();
	}

	protected String gameToString() {
		return String.format("players=%s, state=%s", this.state.getPlayers().values(), this.state);
	}

	@Override
	public String toString() {
		return String.format("DefaultGame[id=%d, %s]", this.id, gameToString());
	}
}
