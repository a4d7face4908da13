/*
 * Asks the user for game settings and two players' data, and turns the answers into a
 * ready-to-build DefaultGameBuilder. The available strategies are created once, in the
 * constructor, from the StrategyFactory list. The questions run in a fixed chain: the game
 * properties first, then player 1, then player 2. Each InputProvider is obtained with getNext,
 * using the answers of the step before. Each player's answers provide the name, nine payoff
 * entries and the chosen strategy. These are read back by the constant keys and by casts, so the
 * key names and value types must match what was requested.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.GameBuilder;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.GameBuilderFactory;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.PlayerBuilder;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.DefaultMoveFactory;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Paper;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Rock;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Scissors;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.DefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.StrategyFactory;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies.StrategyFactoryProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

public class DefaultGameBuilderFactory implements GameBuilderFactory {

    /**
     * Used as both the minimum and the maximum, so a game always has exactly two players.
     */
    private static final int NUMBER_OF_PLAYERS = 2;

    /**
     * Bounds in seconds for the time-limit prompt, enforced by the Min and Max value validators.
     */
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;

    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;

    /**
     * Insertion order follows the factory list, so strategies are offered in that order.
     */
    private final Set<Strategy> strategies;

    public DefaultGameBuilderFactory() {
        this(new DefaultStrategyFactoryProvider());
    }

    /**
     * A single MoveFactory is shared by every strategy created here.
     */
    public DefaultGameBuilderFactory(final StrategyFactoryProvider strategyFactoryProvider) {
        final MoveFactory moveFactory = new DefaultMoveFactory();
        final List<StrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();
        this.strategies = new LinkedHashSet<>();
        for (final StrategyFactory factory : factories) {
            this.strategies.add(factory.create(moveFactory));
        }

    }

    @Override
    public String getName() {
        return "Rock-Paper-Scissors";
    }

    @Override
    public int getMinimumNumberOfPlayers() {
        return NUMBER_OF_PLAYERS;
    }

    @Override
    public int getMaximumNumberOfPlayers() {
        return NUMBER_OF_PLAYERS;
    }

    @Override
    public List<? extends de.raldatia.gaming.core.domain.Strategy<?, ?, ?>> getStrategies() {
        // Returns a copy, so callers cannot change the factory's strategy set.
        return new ArrayList<>(this.strategies);
    }

	@Override
	public GameBuilder createGameBuilder(final InputProvider inputProvider) throws GameException {
		final GameBuilder builder = new DefaultGameBuilder();

		try {
			// Offers 5 as the default answer, the same value DefaultGameBuilder uses on its own.
			final Map<String, Object> gameData = inputProvider
					.needInteger("maxComputationTimePerMove",
							"Maximum computation time per move in seconds", Optional.of(5),
							new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
							new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE))
					.requestData("Game properties");

			// The cast relies on needInteger storing an Integer under this key.
			builder.changeMaximumComputationTimePerMove(
					(Integer) gameData.get("maxComputationTimePerMove"));

			// Each step's provider comes from the previous one with the answers given so far, so
			// the three prompts must be run in this order.
			final InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
			final Map<String, Object> firstPlayerData = requestPlayerData(firstPlayerInputProvider, "Player 1");
			// Both players start in the PLAYING state before any round is scored.
			final PlayerBuilder firstPlayerBuilder = initPlayerBuilder(
					builder.createPlayerBuilder().changePlayerState(PlayerState.PLAYING), firstPlayerData);
			final Strategy firstPlayerStrategy = getStrategy(firstPlayerData);
			builder.addPlayerBuilder(firstPlayerBuilder, firstPlayerStrategy);

			final InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
			final Map<String, Object> secondPlayerData = requestPlayerData(secondPlayerInputProvider, "Player 2");
			final PlayerBuilder secondPlayerBuilder = initPlayerBuilder(
					builder.createPlayerBuilder().changePlayerState(PlayerState.PLAYING), secondPlayerData);
			final Strategy secondPlayerStrategy = getStrategy(secondPlayerData);
			builder.addPlayerBuilder(secondPlayerBuilder, secondPlayerStrategy);

		} catch (final InputProviderException e) {
			throw new GameException(String.format("Creating game was aborted: %s", e.getMessage()), e);
		}

		return builder;
	}

	/**
	 * The name pattern needs at least one non-blank character and allows no leading or trailing
	 * whitespace; words may be separated by whitespace. Each payoff prompt defaults to the
	 * matching DefaultPlayerBuilder value, converted with intValue. So only whole-number payoffs
	 * can be entered.
	 */
	private Map<String, Object> requestPlayerData(final InputProvider inputProvider, final String title) throws GameException, InputProviderException {
        inputProvider
                .needString("playerName", "Name", Optional.empty(), 
                        new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
				.needInteger(PARAM_OUTCOME_PAPER_PAPER, "Paper vs Paper ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_PAPER_PAPER.intValue()))
				.needInteger(PARAM_OUTCOME_PAPER_ROCK, "Paper vs Rock ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_PAPER_ROCK.intValue()))
				.needInteger(PARAM_OUTCOME_PAPER_SCISSORS, "Paper vs Scissors ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_PAPER_SCISSORS.intValue()))
				.needInteger(PARAM_OUTCOME_SCISSORS_PAPER, "Scissors vs Paper ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_SCISSORS_PAPER.intValue()))
				.needInteger(PARAM_OUTCOME_SCISSORS_SCISSORS, "Scissors vs Scissors ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_SCISSORS_SCISSORS.intValue()))
				.needInteger(PARAM_OUTCOME_SCISSORS_ROCK, "Scissors vs Rock ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_SCISSORS_ROCK.intValue()))
				.needInteger(PARAM_OUTCOME_ROCK_PAPER, "Rock vs Paper ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_ROCK_PAPER.intValue()))
				.needInteger(PARAM_OUTCOME_ROCK_ROCK, "Rock vs Rock ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_ROCK_ROCK.intValue()))
				.needInteger(PARAM_OUTCOME_ROCK_SCISSORS, "Rock vs Scissors ", Optional.of(DefaultPlayerBuilder.DEFAULT_OUTCOME_ROCK_SCISSORS.intValue()))
				.needObject("playerStrategy", "Strategy", Optional.empty(), this.strategies);
		return inputProvider.requestData(title);
	}

	private Strategy getStrategy(final Map<String, Object> playerData) {
		// The cast works because the chosen object comes from the set of Strategy instances
		// offered above.
		return (Strategy) playerData.get("playerStrategy");
	}

	/**
	 * Initializes the given player builder with data from the given map.
	 *
	 * @param playerBuilder player builder
	 * @param playerData    map with player data
	 * @return the given player builder
	 */
	private PlayerBuilder initPlayerBuilder(final PlayerBuilder playerBuilder,
											final Map<String, Object> playerData) throws GameException, InputProviderException {
		// Builds a three-by-three table keyed first by own move and then by opponent move. For
		// example, the Rock row's Scissors entry takes the answer stored under
		// PARAM_OUTCOME_ROCK_SCISSORS. Each Integer answer is widened to double, so 3 becomes 3.0.
		final Map<Move, Map<Move, Double>> possibleOutcomes = new HashMap<Move, Map<Move, Double>>(3) {
			private static final long serialVersionUID = 1L;

			{
				put(new Rock(), new HashMap<Move, Double>(3) {
					private static final long serialVersionUID = 1L;

					{
						put(new Rock(), ((Integer) playerData.get(PARAM_OUTCOME_ROCK_ROCK)).doubleValue());
						put(new Scissors(), ((Integer) playerData.get(PARAM_OUTCOME_ROCK_SCISSORS)).doubleValue());
						put(new Paper(), ((Integer) playerData.get(PARAM_OUTCOME_ROCK_PAPER)).doubleValue());
					}
				});
				put(new Paper(), new HashMap<Move, Double>(3) {
					private static final long serialVersionUID = 1L;

					{
						put(new Rock(), ((Integer) playerData.get(PARAM_OUTCOME_PAPER_ROCK)).doubleValue());
						put(new Scissors(), ((Integer) playerData.get(PARAM_OUTCOME_PAPER_SCISSORS)).doubleValue());
						put(new Paper(), ((Integer) playerData.get(PARAM_OUTCOME_PAPER_PAPER)).doubleValue());
					}
				});
				put(new Scissors(), new HashMap<Move, Double>(3) {
					private static final long serialVersionUID = 1L;

					{
						put(new Rock(), ((Integer) playerData.get(PARAM_OUTCOME_SCISSORS_ROCK)).doubleValue());
						put(new Scissors(), ((Integer) playerData.get(PARAM_OUTCOME_SCISSORS_SCISSORS)).doubleValue());
						put(new Paper(), ((Integer) playerData.get(PARAM_OUTCOME_SCISSORS_PAPER)).doubleValue());
					}
				});
			}
		};

		// The table is built fresh for each call, so the two players never share payoff maps.
		playerBuilder.changePossibleOutcomes(possibleOutcomes);

		// setting player's name
		return playerBuilder.changeName((String) playerData.get("playerName"));
	}

}
