/*
 * Feeds game events into the memory of every player that implements EvolutionPlayer. Each applied
 * move is stored under the game id in that player's history, which is created on the first move it
 * sees. When the game finishes, the outcomes from the final state are written into that history,
 * and only then does it count as a played game. Players are told apart by name, and the other
 * callbacks do nothing.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Observer for the AI-Player
 * 
 *
 */
public class MemoryObserver implements Observer {

	/**
	 * One shared instance with no fields, handed out by the factory to every game.
	 */
	public static final MemoryObserver INSTANCE = new MemoryObserver();

	@Override
	public void started(Game<?, ?, ?, ?> game, State<?, ?> state) throws InterruptedException {

	}

	@Override
	public void legalMoveApplied(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player, Move<?, ?> move)
			throws InterruptedException {
		// Every player in the state is visited, not only the mover, so each evolution player
		// stores the move.
		List<Player> players = new ArrayList<>(state.getPlayers().values());

		for (Player current : players) {
			if (current instanceof EvolutionPlayer) {
				EvolutionPlayer evPlayer = (EvolutionPlayer) current;
				List<GameHistory> historyList = evPlayer.getGameHistoryCollection().getGameHistories();

				Optional<GameHistory> history = historyList.stream()
						.filter(gameHistory -> gameHistory.getGameId().equals(game.getId()))
						.findFirst();
				if (history.isPresent()) {

					// The flag is true when the mover's name differs from this player's, so player
					// A files B's move under opponent moves and its own move under its moves.
					history.get().addMove(!current.getName().equals(player.getName()), move);
				} else {
					GameHistory newHistory = new GameHistoryImpl(game.getId());
					newHistory.addMove(!current.getName().equals(player.getName()), move);
					// The new history goes to the front, so later searches for this game id find
					// it first.
					evPlayer.getGameHistoryCollection().addGameHistory(newHistory);
				}
			}
		}

	}

	@Override
	public void finished(Game<?, ?, ?, ?> game, State<?, ?> state) throws InterruptedException {
		List<Player> players = new ArrayList<>(state.getPlayers().values());
		for (Player current : players) {

			if (current instanceof EvolutionPlayer) {
				EvolutionPlayer evPlayer = (EvolutionPlayer) current;
				List<GameHistory> historyList = evPlayer.getGameHistoryCollection().getGameHistories();
				Optional<GameHistory> history = historyList.stream()
						.filter(gameHistory -> gameHistory.getGameId().equals(game.getId()))
						.findFirst();
						// A game finished without any applied move has no history, and nothing is
						// recorded for it.
						if (history.isEmpty()) {
							continue;
						}
						// Own outcome goes in first; from now on this history counts in
						// numberOfPlayedGames.
						history.get().setOutcome(false,state.getPlayerOutcome(current.getName()));
				// Each other player's outcome is written in turn into the single opponent slot, so
				// with more than two players the last one visited remains.
				for (Player opponent : players) {
					if(!opponent.getName().equals(current.getName())) {
						history.get().setOutcome(true,state.getPlayerOutcome(opponent.getName()));
					}
				}
		}
		
	}
	}

@Override
	public void nextPlayersComputed(Game<?, ?, ?, ?> game, State<?, ?> state, Set<? extends Player<?>> nextPlayers)
				throws InterruptedException {

}

@Override
	public void illegalPlayerRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> rejectedPlayer)
				throws InterruptedException {

}

	@Override
	public void illegalMoveRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player, Optional<Move<?, ?>> move,
			String reason) throws InterruptedException {

	}

	@Override
	public void overdueMoveRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player,
			Optional<Move<?, ?>> chosenMove) throws InterruptedException {

	}

	@Override
	public void playerResigned(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player) throws InterruptedException {

	}

	@Override
	public void playerOvertaken(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> overtakenPlayer,
			Player<?> overtakingPlayer) throws InterruptedException {

	}

}
