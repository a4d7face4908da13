package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel23.c4.collections.IReadOnlyDictionary;
import de.raldatia.gaming.ipspiel23.c4.collections.ReadOnlyDictionary;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Game;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4GameBuilder;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4PlayerBuilder;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Defaults are 6 rows, 7 columns, 4 in a row to win and a computation time of 5.
 */
public final class C4GameBuilder implements IC4GameBuilder {
	private final List<IC4Player> players;
	private final Map<Integer, C4PlayerBuilder> playerBuilders;
	private final AtomicInteger currentPlayerId;
	private ObserverFactoryProvider observerFactoryProvider;
	private int maxComputationTimePerMove;
	private int rowCount;
	private int columnCount;
	private int solutionSize;

	public C4GameBuilder() {
		players = new ArrayList<>(2);
		// incrementAndGet makes the first token 1. Token 0 stays free as the slim board's empty
		// token.
		currentPlayerId = new AtomicInteger(0);
		playerBuilders = new HashMap<>(2);
		maxComputationTimePerMove = 5;
		rowCount = 6;
		columnCount = 7;
		solutionSize = 4;
		observerFactoryProvider = new DefaultObserverFactoryProvider();
	}

	/**
	 * Changes the maximum computation time per move.
	 *
	 * @param newMaxComputationTimePerMove The new maximum computation time per move.
	 * @return This builder.
	 */
	@Override
	public C4GameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove) {
		if (newMaxComputationTimePerMove <= 0) throw new IllegalArgumentException("The computation time must be positive.");
		this.maxComputationTimePerMove = newMaxComputationTimePerMove;

		return this;
	}

	/**
	 * Creates a new {@link C4PlayerBuilder} registered under a fresh player token.
	 *
	 * @return The player builder.
	 */
	@Override
	public IC4PlayerBuilder createPlayerBuilder() {
		// Every call uses up a token even if its player is never added. build then fails, because
		// tokens must run 1, 2, 3 with no gap. For example, adding only players 1 and 3 throws at
		// index 1.
		int playerId = this.currentPlayerId.incrementAndGet();
		C4PlayerBuilder builder = new C4PlayerBuilder(playerId);
		this.playerBuilders.put(playerId, builder);
		return builder;
	}

	/**
	 * Adds a player to the game.
	 *
	 * @param player   The player.
	 * @param strategy The strategy.
	 * @return This builder.
	 */
	@Override
	public IC4GameBuilder addPlayer(IC4Player player, IC4Strategy strategy) throws GameException {
		Objects.requireNonNull(player, "player");
		Objects.requireNonNull(strategy, "strategy");
		// The token must come from this builder's createPlayerBuilder and must not have been used
		// yet. Removing it after a successful add makes adding the same player twice fail here.
		C4PlayerBuilder builder = this.playerBuilders.get(player.getToken());
		if (builder == null) {
			throw new GameException(String.format("Encountered player %s with invalid or expired token: %s", player, player.getToken()));
		}
		for (IC4Player p : this.players) {
			// Names are compared ignoring case, because strategies are later keyed by player name.
			if (player.getName().equalsIgnoreCase(p.getName())) {
				throw new GameException(String.format("Tried to add two players with identical name: %s", player.getName()));
			}
		}
		builder.injectPlayerStrategyUsingHook(strategy);
		this.playerBuilders.remove(player.getToken());
		this.players.add(player);
		return this;
	}

	/**
	 * Changes the amount of rows in the board.
	 *
	 * @param newRowCount The new row count.
	 * @return This builder.
	 */
	@Override
	public IC4GameBuilder changeBoardRows(int newRowCount) {
		// Row, column and solution sizes are not range-checked here, unlike the computation time.
		this.rowCount = newRowCount;
		return this;
	}

	/**
	 * Changes the amount of columns in the board.
	 *
	 * @param newColumnCount The new column count.
	 * @return This builder.
	 */
	@Override
	public IC4GameBuilder changeBoardColumns(int newColumnCount) {
		this.columnCount = newColumnCount;
		return this;
	}

	/**
	 * Changes the score needed to win the game.
	 *
	 * @param newSolutionSize The new score needed to win the game.
	 * @return This builder.
	 */
	@Override
	public IC4GameBuilder changeRequiredSolutionSize(int newSolutionSize) {
		this.solutionSize = newSolutionSize;
		return this;
	}

	/**
	 * Changes the observer factory provider, which provides game observers.
	 *
	 * @param newObserverFactoryProvider The new observer factory provider.
	 * @return This builder.
	 */
	@Override
	public IC4GameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider) {
		this.observerFactoryProvider = newObserverFactoryProvider;
		return this;
	}

	/**
	 * Builds the game.
	 *
	 * @param id The game id.
	 * @return The game.
	 */
	@Override
	public IC4Game build(int id) throws GameException, InterruptedException {
		if (this.players.isEmpty()) throw new GameException("A Connect Four game needs players to..., you know..., qualify as a game :P");

		// make sure our players are sorted in ascending order (by token) to allow the board and slim board to work properly
		Collections.sort(this.players, (p1, p2) -> p1.getToken() - p2.getToken());

		IC4Player[] playerArr = new IC4Player[this.players.size()];
		this.players.toArray(playerArr);

		Map<Integer, IC4Player> playerTokenLut = new HashMap<>(playerArr.length);
		Map<String, IC4Strategy> strategyLut = new HashMap<>(playerArr.length);
		for (int i = 0; i < playerArr.length; i++) {
			IC4Player player = playerArr[i];
			// The player at index i must hold token i + 1. The slim board's token t therefore
			// belongs to playerArr[t - 1], and token 1 is playerArr[0].
			if (player.getToken() != (i + 1)) {
				throw new IllegalStateException(String.format(
					"The 'players' must be ordered ascending by tokens, starting at token 1 and incrementing by 1 for each following player!. Player %s at index %s violates this rule!",
					player, i));
			}

			playerTokenLut.put(player.getToken(), player);
			// Strategies are keyed by name. addPlayer already rejected duplicate names.
			strategyLut.put(player.getName(), player.getStrategy());
		}

		IReadOnlyDictionary<Integer, IC4Player> roPlayerTokenLut = ReadOnlyDictionary.of(playerTokenLut);
		IC4BoardSlim slimBoard = new C4BoardSlim(roPlayerTokenLut, this.rowCount, this.columnCount, this.solutionSize);
		IC4Board board = new C4Board(slimBoard);
		IC4State initialState = new C4State(playerArr, board);
		// The move checker accepts any object that is an IC4Move.
		return new C4Game(id, initialState, strategyLut, this.maxComputationTimePerMove, IC4Move.class::isInstance, this.observerFactoryProvider);
	}
}
