/*
 * Builds a game builder for this two-player coin game by prompting through a chain of input
 * providers: first the per-move time limit, then, for each of the two players, a name, nine
 * integer scores and a strategy. The strategies are created once in the constructor, each from a
 * factory given the same move factory, and are offered as the choices for every player. Each
 * prompt step takes its provider from the previous step's answers, so the order of requests
 * matters. Input errors surface as GameException.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteGameBuilder;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteGameBuilderFactory;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayerBuilder;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory.KopfundZahlDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory.KopfundZahlStrategyFactory;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl.DefaultKopfundZahlundKanteMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

public final class KopfundZahlundKanteGameBuilderFactoryImpl implements KopfundZahlundKanteGameBuilderFactory {

	/**
	 * Used for both the minimum and the maximum, so the game always takes exactly two players.
	 */
	private static final int NUMBER_OF_PLAYERS = 2;
	/**
	 * Bounds, in seconds, for the per-move time prompt; its default of 5 lies inside them.
	 */
	private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
	private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;

	/**
	 * Strategy instances offered to players; the LinkedHashSet keeps the factories' order and
	 * keeps only one of any strategies that are equal.
	 */
	private final Set<KopfundZahlundKanteStrategy> strategies;

	/**
	 * Uses the default factory provider; the package-private constructor below takes the provider
	 * as a parameter so another one can be passed in.
	 */
	public KopfundZahlundKanteGameBuilderFactoryImpl() {
		this(new KopfundZahlDefaultStrategyFactoryProvider());
	}

	KopfundZahlundKanteGameBuilderFactoryImpl(
			final KopfundZahlDefaultStrategyFactoryProvider strategyFactoryProvider) {
		// One move factory is shared by every strategy created here.
		final KopfundZahlundKanteMoveFactory moveFactory = new DefaultKopfundZahlundKanteMoveFactory();

		final var factories = strategyFactoryProvider.getStrategyFactories();

		this.strategies = new LinkedHashSet<>();

		// Each factory is called exactly once, when this object is constructed.
		for (final KopfundZahlStrategyFactory factory : factories) {
			this.strategies.add(factory.create(moveFactory));
		}
	}

	@Override
	public String getName() {
		return "KopfundZahlundKante";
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
	public List<? extends Strategy<?, ?, ?>> getStrategies() {
		// Returns a copy, so callers changing the list do not alter the stored set.
		return new ArrayList<>(this.strategies);
	}

	@Override
	public KopfundZahlundKanteGameBuilder createGameBuilder(
			final InputProvider inputProvider) throws GameException {
		try {
			// A new builder per call, so each call starts with no players.
			final KopfundZahlundKanteGameBuilder gameBuilder = new KopfundZahlundKanteGameBuilderImpl();

			// Max computation time per move
			final var maxComputationTimePerMoveInputProvider = inputProvider
					.needInteger(
							"maxComputationTimePerMove",
							"Maximum computation time per move in seconds", Optional.of(5),
							new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
							new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE));

			// Nothing is prompted until requestData; it returns the answers keyed by the names
			// given to needInteger, and the value is cast to Integer because it was requested as
			// one.
			final var gameData = maxComputationTimePerMoveInputProvider
					.requestData("Game properties");
			gameBuilder.changeMaximumComputationTimePerMove(
					(Integer) gameData.get("maxComputationTimePerMove"));

			// first player
			final var firstPlayerInputProvider = inputProvider.getNext(gameData);
			// This provider was obtained from the game-properties answers; passing the title
			// "Player 1" selects the first player's default scores.
			final var firstPlayerData = this.requestPlayerData(firstPlayerInputProvider,
					"Player 1");
			// A fresh player builder is taken from the game builder for each player.
			final var firstPlayer = this.createPlayer(gameBuilder.createPlayerBuilder(),
					firstPlayerData);
			final var firstPlayerStrategy = this.getStrategy(firstPlayerData);
			// Players are added in prompt order, Player 1 first.
			gameBuilder.addPlayer(firstPlayer, firstPlayerStrategy);

			// second player
			final var secondPlayerInputProvider = firstPlayerInputProvider
					.getNext(firstPlayerData);
			// This provider comes from the first player's provider and answers, so the second
			// prompt must follow the first; the title "Player 2" selects the opposite default
			// scores.
			final var secondPlayerData = this.requestPlayerData(secondPlayerInputProvider,
					"Player 2");
			final var secondPlayer = this.createPlayer(gameBuilder.createPlayerBuilder(),
					secondPlayerData);
			final var secondPlayerStrategy = this.getStrategy(secondPlayerData);
			gameBuilder.addPlayer(secondPlayer, secondPlayerStrategy);

			// The builder is returned with both players added but not yet built.
			return gameBuilder;
		} catch (final InputProviderException e) {
			// Input problems such as an aborted prompt are rethrown as GameException with the
			// cause kept; a GameException from building or adding a player passes through
			// unchanged.
			throw new GameException(
					String.format("Creating KopfundZahl game was aborted: %s", e.getMessage()), e);
		}
	}

	/**
	 * Registers the name, nine score and strategy prompts on the given provider, then asks for
	 * them all at once under the title and returns the answers keyed by the prompt names.
	 */
	private Map<String, Object> requestPlayerData(final InputProvider inputProvider,
												  final String title) throws GameException, InputProviderException {
		// the first player's default outcomes are the negation of the second player's
		if (title.equals("Player 1")) {
			// Player 1 defaults are 1 when both sides match (Tail/Tail, Head/Head, Edge/Edge) and
			// -1 for the six mismatched pairs. The name pattern asks for one or more words
			// separated by whitespace. The strategy has no default and is chosen from the stored
			// strategies.
			inputProvider
					.needString("playerName", "Name", Optional.empty(),
							new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_TAIL,
							"Player's outcome on Tail/Tail", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_HEAD,
							"Player's outcome on Tail/Head", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_TAIL,
							"Player's outcome on Head/Tail", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_HEAD,
							"Player's outcome on Head/Head", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_HEAD,
							"Player's outcome on Edge/Head", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_EDGE,
							"Player's outcome on Head/Edge", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_TAIL,
							"Player's outcome on Edge/Tail", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_EDGE,
							"Player's outcome on Tail/Edge", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_EDGE,
							"Player's outcome on Edge/Edge", Optional.of(1))
					.needObject("playerStrategy", "Strategy",
							Optional.empty(), this.strategies);
		} else {
			// Any title other than exactly "Player 1" lands here, with -1 on matching sides and 1
			// on mismatches; for the Head/Tail pair the defaults are -1 for Player 1 and 1 for
			// Player 2, so each pair sums to zero unless the user changes the values.
			inputProvider
					.needString("playerName", "Name", Optional.empty(),
							new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_TAIL,
							"Player's outcome on Tail/Tail", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_HEAD,
							"Player's outcome on Tail/Head", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_TAIL,
							"Player's outcome on Head/Tail", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_HEAD,
							"Player's outcome on Head/Head", Optional.of(-1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_HEAD,
							"Player's outcome on Edge/Head", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_HEAD_EDGE,
							"Player's outcome on Head/Edge", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_TAIL,
							"Player's outcome on Edge/Tail", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_TAIL_EDGE,
							"Player's outcome on Tail/Edge", Optional.of(1))
					.needInteger(PARAM_PLAYER_OUTCOME_ON_EDGE_EDGE,
							"Player's outcome on Edge/Edge", Optional.of(-1))
					.needObject("playerStrategy", "Strategy",
							Optional.empty(), this.strategies);
		}
		// The returned answers hold the name, the nine scores and the chosen strategy.
		return inputProvider.requestData(title);
	}

	/**
	 * Turns the nine scores into a nested map where the outer key is the first side in the
	 * parameter name and the inner key the second, e.g. PARAM_PLAYER_OUTCOME_ON_TAIL_HEAD entered
	 * as 5 becomes outcomes[TAIL][HEAD] = 5.0.
	 */
	private KopfundZahlundKantePlayer createPlayer(
			final KopfundZahlundKantePlayerBuilder playerBuilder,
			final Map<String, Object> playerData) throws GameException, InputProviderException {
		// Linked maps fix iteration order: outer TAIL, HEAD, EDGE, and inner TAIL, EDGE, HEAD.
		final Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>>
				possibleOutcomes = new LinkedHashMap<>();

		// Each value is cast to Integer and widened to double, so all nine keys must hold an
		// Integer in playerData.
		final Map<KopfundZahlundKanteAnswerEnum, Double> possibleOutcomesTail = new LinkedHashMap<>();
		possibleOutcomesTail.put(KopfundZahlundKanteAnswerEnum.TAIL, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_TAIL_TAIL)).doubleValue());
		possibleOutcomesTail.put(KopfundZahlundKanteAnswerEnum.EDGE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_TAIL_EDGE)).doubleValue());
		possibleOutcomesTail.put(KopfundZahlundKanteAnswerEnum.HEAD, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_TAIL_HEAD)).doubleValue());
		possibleOutcomes.put(KopfundZahlundKanteAnswerEnum.TAIL, possibleOutcomesTail);

		final Map<KopfundZahlundKanteAnswerEnum, Double> possibleOutcomesHead = new LinkedHashMap<>();
		possibleOutcomesHead.put(KopfundZahlundKanteAnswerEnum.TAIL, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_HEAD_TAIL)).doubleValue());
		possibleOutcomesHead.put(KopfundZahlundKanteAnswerEnum.EDGE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_HEAD_EDGE)).doubleValue());
		possibleOutcomesHead.put(KopfundZahlundKanteAnswerEnum.HEAD, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_HEAD_HEAD)).doubleValue());
		possibleOutcomes.put(KopfundZahlundKanteAnswerEnum.HEAD, possibleOutcomesHead);

		final Map<KopfundZahlundKanteAnswerEnum, Double> possibleOutcomesEdge = new LinkedHashMap<>();
		possibleOutcomesEdge.put(KopfundZahlundKanteAnswerEnum.TAIL, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_EDGE_TAIL)).doubleValue());
		possibleOutcomesEdge.put(KopfundZahlundKanteAnswerEnum.EDGE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_EDGE_EDGE)).doubleValue());
		possibleOutcomesEdge.put(KopfundZahlundKanteAnswerEnum.HEAD, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_ON_EDGE_HEAD)).doubleValue());
		possibleOutcomes.put(KopfundZahlundKanteAnswerEnum.EDGE, possibleOutcomesEdge);

		// The name is passed as it was entered, with no trimming.
		return playerBuilder
				.changeName((String) playerData.get("playerName"))
				.changePossibleOutcomes(possibleOutcomes).build();
	}

	/**
	 * The answer under "playerStrategy" is the object picked from the stored strategies, cast back
	 * to this game's strategy type.
	 */
	private KopfundZahlundKanteStrategy getStrategy(final Map<String, Object> playerData) {
		return (KopfundZahlundKanteStrategy) playerData.get("playerStrategy");
	}
}
