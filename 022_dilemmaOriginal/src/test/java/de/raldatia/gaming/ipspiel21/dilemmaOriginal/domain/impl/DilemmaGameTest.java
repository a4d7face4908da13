/*
 * Builds dilemma games through the game builder factory, feeding it a chain of fixed input
 * providers: the game's time limit, then player 1's name and strategy, then player 2's name,
 * strategy and an optional outcome override. play runs a game to its end with the memory observer
 * attached. It can pass the history collections from an earlier game into the new players and
 * hands the collections afterwards back through the same list, so consecutive calls share the
 * players' past games. The remaining tests build a state directly to check copies and the punisher
 * strategy.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.util.ChainedInputProvider;
import de.raldatia.gaming.core.ui.util.NonInteractiveInputProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilderFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaBeSilentMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaConfessMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaCustomStrategy;
import de.raldatia.gaming.ipspiel21.evolution.GameHistory;
import de.raldatia.gaming.ipspiel21.evolution.GameHistoryCollection;
import de.raldatia.gaming.ipspiel21.evolution.GameHistoryImpl;
import de.raldatia.gaming.ipspiel21.evolution.MemoryObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Dilemma games built by the game builder factory from the answers the contests give, with the memory observer that
 * fills the players' histories.
 */
class DilemmaGameTest {

	/**
	 * Returns the provider unchanged, so the builder reads exactly the answers set up in play.
	 */
	private final DilemmaGameBuilderFactoryImpl factory = new DilemmaGameBuilderFactoryImpl() {
		@Override
		public InputProvider extendInputProvider(InputProvider inputProvider) {
			return inputProvider;
		}
	};

	private Object strategy(String name) {
		// Picks the strategy whose text form matches the name; an unknown name makes orElseThrow
		// throw NoSuchElementException.
		return factory.getStrategies().stream().filter(strategy -> strategy.toString().equals(name)).findFirst().orElseThrow();
	}

	/**
	 * Plays one game of the two strategies; player 2's outcome on both confessing may differ from the default.
	 */
	private Game<?, ?, ?, ?> play(String first, String second, Optional<Integer> secondOnBothConfess,
			List<GameHistoryCollection> histories) throws Exception {
		InputProvider secondPlayer = new NonInteractiveInputProvider().fixedString("playerName", "2")
				.fixedObject("playerStrategy", strategy(second));
		// Only when a value is given does player 2's table get a different outcome for both
		// confessing.
		if (secondOnBothConfess.isPresent()) {
			secondPlayer.fixedInteger(DilemmaGameBuilderFactory.PARAM_PLAYER_OUTCOME_ON_YES_YES, secondOnBothConfess.get());
		}
		InputProvider firstPlayer = new ChainedInputProvider(new NonInteractiveInputProvider(), data -> secondPlayer)
				.fixedString("playerName", "1").fixedObject("playerStrategy", strategy(first));
		InputProvider game = new ChainedInputProvider(new NonInteractiveInputProvider(), data -> firstPlayer)
				.fixedInteger("maxComputationTimePerMove", 1);
		// The game id is 1 for a first game with empty histories and 3 whenever two collections
		// are passed in.
		try (Game<?, ?, ?, ?> built = factory.createGameBuilder(game).build(histories.size() + 1)) {
			// The observer is added before the game starts, so its finished callback can record
			// the game in the players' histories.
			built.addObserver(MemoryObserver.INSTANCE);
			List<DilemmaPlayer> players = new ArrayList<>(((DilemmaStateImpl) built.getState()).getPlayers().values());
			// Histories from the previous call go back to the players at the same positions, so
			// each strategy sees its own past games.
			if (!histories.isEmpty()) {
				players.get(0).setGameHistoryCollection(histories.get(0));
				players.get(1).setGameHistoryCollection(histories.get(1));
			}
			built.start();
			while (!built.isFinished()) {
				built.makeMove();
			}
			// The list is replaced with the collections the players now hold, ready for the next
			// call.
			histories.clear();
			histories.add(players.get(0).getGameHistoryCollection());
			histories.add(players.get(1).getGameHistoryCollection());
			return built;
		}
	}

	private static void assertResult(Game<?, ?, ?, ?> game, String name, PlayerState state, double outcome) {
		assertEquals(state, game.getPlayers().get(name).getState());
		// The outcome parameter is a double, so integer literals such as 0 compare as
		// Optional.of(0.0).
		assertEquals(Optional.of(outcome), game.getPlayers().get(name).getOutcome());
	}

	@Test
	void scoresEachPlayerWithItsOwnTableOwnMoveFirst() throws Exception {
		// Confess against silence gives the confessor 0 and the silent player -10.
		Game<?, ?, ?, ?> game = play("DilemmaAlwaysConfessStrategy", "DilemmaStaySilentStrategy", Optional.empty(), new ArrayList<>());
		assertResult(game, "1", PlayerState.WON, 0);
		assertResult(game, "2", PlayerState.LOST, -10);
		game = play("DilemmaStaySilentStrategy", "DilemmaStaySilentStrategy", Optional.empty(), new ArrayList<>());
		assertResult(game, "1", PlayerState.DRAW, -1);
		// Player 2's both-confess outcome is set to -3 while player 1 keeps its default of -8, so
		// the same moves make player 2 win; each player is scored from its own table.
		game = play("DilemmaAlwaysConfessStrategy", "DilemmaAlwaysConfessStrategy", Optional.of(-3), new ArrayList<>());
		assertResult(game, "1", PlayerState.LOST, -8);
		assertResult(game, "2", PlayerState.WON, -3);
	}

	@Test
	void theMistrustAndPavlovStrategiesAnswerTheLastGame() throws Exception {
		List<GameHistoryCollection> histories = new ArrayList<>();
		List<String> moves = new ArrayList<>();
		for (int round = 0; round < 3; round++) {
			play("DilemmaPavlovStrategy", "DilemmaMistrustStrategy", Optional.empty(), histories);
			moves.add(histories.get(0).getSpecificGameHistory(0).getMove(0) + "/" + histories.get(1).getSpecificGameHistory(0).getMove(0));
		}
		// Round 1: Pavlov opens silent and Mistrust opens with confess. Round 2: Pavlov switches
		// to confess because the opponent confessed, and Mistrust copies silent. Round 3: Pavlov
		// keeps confess because the opponent was silent, and Mistrust copies confess.
		assertEquals(List.of("SilentMove/ConfessMove", "ConfessMove/SilentMove", "ConfessMove/ConfessMove"), moves);
	}

	private static DilemmaStateImpl state() throws Exception {
		// Empty outcome tables are enough here, because these states are only copied or read by
		// strategies and never scored.
		return new DilemmaStateImpl(new DilemmaPlayerBuilderImpl().changeName("1").changePossibleOutcomes(Map.of()),
				new DilemmaPlayerBuilderImpl().changeName("2").changePossibleOutcomes(Map.of()));
	}

	@Test
	void aCopyTakesAnswersApartAndKeepsTheHistories() throws Exception {
		DilemmaStateImpl state = state();
		DilemmaState copy = state.deepCopy();
		// Setting an answer on the copy must leave the original player's move null.
		copy.setAnswer(copy.getFirstPlayer(), new DilemmaConfessMove());
		assertNull(state.getFirstPlayer().getMove());
		// The copy keeps the same history collection object rather than a new one.
		assertSame(state.getSecondPlayer().getGameHistoryCollection(), copy.getSecondPlayer().getGameHistoryCollection());
	}

	@Test
	void theCustomStrategyOpensWithItsInitialMoveAndCountsPlayedGamesOnly() throws Exception {
		DilemmaCustomStrategy custom = (DilemmaCustomStrategy) strategy("DilemmaCustomStrategy");
		// Two games with silence as the first move; the second game's confess comes from the
		// provided move data.
		custom.setAmountOfGames(2);
		custom.setInitialMove(new DilemmaBeSilentMove());
		String confess = new DilemmaConfessMove().toString();
		String silent = new DilemmaBeSilentMove().toString();
		custom.setProvidedMoveData(Map.of(confess + " Numberbased100", new DilemmaConfessMove(), confess + " Numberbased50",
				new DilemmaBeSilentMove(), silent + " Numberbased100", new DilemmaConfessMove(), silent + " Numberbased50",
				new DilemmaBeSilentMove()));
		List<GameHistoryCollection> histories = new ArrayList<>();
		List<String> moves = new ArrayList<>();
		for (int round = 0; round < 2; round++) {
			play("DilemmaCustomStrategy", "DilemmaStaySilentStrategy", Optional.empty(), histories);
			moves.add(histories.get(0).getSpecificGameHistory(0).getMove(0).toString());
		}
		assertEquals(List.of("SilentMove", "ConfessMove"), moves);
	}

	@Test
	void thePunisherPassesOverTheGameInProgress() throws Exception {
		// Game 1 is finished with both players silent and both outcomes set. Game 2 has one move
		// and no outcome, so it does not count as played, and the punisher bases its answer on
		// game 1.
		GameHistory finished = new GameHistoryImpl(1);
		finished.addMove(false, new DilemmaBeSilentMove());
		finished.addMove(true, new DilemmaBeSilentMove());
		finished.setOutcome(false, Optional.of(-1.0));
		finished.setOutcome(true, Optional.of(-1.0));
		GameHistory running = new GameHistoryImpl(2);
		running.addMove(true, new DilemmaBeSilentMove());
		DilemmaStateImpl state = state();
		state.getSecondPlayer().getGameHistoryCollection().addGameHistory(finished);
		state.getSecondPlayer().getGameHistoryCollection().addGameHistory(running);
		assertEquals("SilentMove", ((DilemmaStrategy) strategy("DilemmaPunisherStrategy"))
				.computeNextMove(2, state.getSecondPlayer(), state).orElseThrow().toString());
	}
}
