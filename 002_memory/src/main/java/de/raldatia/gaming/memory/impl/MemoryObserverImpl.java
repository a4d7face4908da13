/*
 * Feeds game events into the shared MemoryBrainImpl. At start it fixes the memory length; after
 * each legal move it stores the move under the mover's key as "my move" and under the other
 * player's key as "opponent move". When the game finishes, it pushes the outcome into both lists
 * and prints each player's stored history. Most other events are ignored, and rejected illegal
 * moves are only printed.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.memory.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * This class implements the used Interface Observer.
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MemoryObserverImpl implements Observer {

  @Override
  public void started(final Game<?, ?, ?, ?> game, final State<?, ?> state) throws InterruptedException {
    // Runs at every game start, so the length is reset to 5 each time and longer lists are trimmed
    // to their five newest entries.
    MemoryBrainImpl.getInstance().setMemoryLength(5);

    System.out.println("Game started!");
  }

  @Override
  public void nextPlayersComputed(final Game<?, ?, ?, ?> game, final State<?, ?> state,
      final Set<? extends Player<?>> players) throws InterruptedException {
  }

  @Override
  public void illegalPlayerRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player)
      throws InterruptedException {
  }

  @Override
  public void legalMoveApplied(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
      final Move<?, ?> move) throws InterruptedException {
    // Get Opponent of actual player
    Player<?> opponent = null;
    // Picks the last player whose name differs from the mover's; in a two-player game that is the
    // only other player.
    for (final Map.Entry<String, ?> entry : game.getPlayers().entrySet()) {
      final Player<?> possibleOpponent = (Player<?>) entry.getValue();
      if (!possibleOpponent.getName().equals(player.getName())) {
        opponent = possibleOpponent;
      }
    }

    // Lets get the actual strategies
    final Strategy<?, ?, ?> usedStrategy = game.getStrategies().get(player.getName());
    final Strategy<?, ?, ?> opponentStrategy = game.getStrategies().get(opponent.getName());

    final Key playerKey = new MemoryKeyImpl(player, opponent, usedStrategy);
    // The opponent's key is reversed and uses the opponent's own strategy, so it addresses the
    // list that the opponent's moves would fill.
    final Key opponentKey = new MemoryKeyImpl(opponent, player, opponentStrategy);

    // Now we remember both moves
    MemoryBrainImpl.getInstance().rememberMyMove(playerKey, move);
    // Storing the same move on both sides means each list ends up holding the latest move of each
    // player when the outcome is pushed.
    MemoryBrainImpl.getInstance().rememberOpponentMove(opponentKey, move);
  }

  @Override
  public void illegalMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
      final Optional<Move<?, ?>> move, final String reason) throws InterruptedException {
    System.err.println("Illegal move rejected! " + reason);
  }

  @Override
  public void overdueMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
      final Optional<Move<?, ?>> chosenMove) throws InterruptedException {
  }

  @Override
  public void playerResigned(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player)
      throws InterruptedException {
  }

  @Override
  public void playerOvertaken(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> overtakenPlayer,
      final Player<?> overtakingPlayer) throws InterruptedException {
  }

  @Override
  public void finished(final Game<?, ?, ?, ?> game, final State<?, ?> state) throws InterruptedException {

    System.out.println("Game finished!");

    // Must run before the lookups below, because it creates the two lists when they do not exist
    // yet.
    MemoryBrainImpl.getInstance().rememberOutcome(game);

    final Map<String, ? extends Strategy<?, ?, ?>> strategies = game.getStrategies();
    final Map<String, ? extends Player<?>> players = game.getPlayers();
    final List<String> playerNames = new ArrayList<>(players.keySet());

    // Built from the same game maps and in the same order as in rememberOutcome, so these keys
    // match the lists that were just filled and getMemory returns non-null.
    final Key firstPlayerKey = new MemoryKeyImpl(players.get(playerNames.get(0)),
        players.get(playerNames.get(1)), strategies.get(playerNames.get(0)));

    // Changes position of the player to get the key of the opponent.
    final Key secondPlayerKey = new MemoryKeyImpl(players.get(playerNames.get(1)),
        players.get(playerNames.get(0)), strategies.get(playerNames.get(1)));

    final List<MemorySaveEntryImpl> firstPlayerPairs = MemoryBrainImpl.getInstance().getMemory(firstPlayerKey).show();

    final List<MemorySaveEntryImpl> secondPlayerPairs = MemoryBrainImpl.getInstance().getMemory(secondPlayerKey).show();

    System.out.println("My view");
    // indexOf relies on the identity equality inherited by MemorySaveEntryImpl, so each entry
    // prints its own position unless the same object appears twice.
    firstPlayerPairs.forEach(pair -> System.out.print(firstPlayerPairs.indexOf(pair) + ". [" + pair.toString() + "] \n"));
    System.out.println("");
    System.out.println("Opponents view");
    secondPlayerPairs.forEach(pair -> System.out.print(secondPlayerPairs.indexOf(pair) + ". [" + pair.toString() + "] \n"));
    System.out.println("");
  }
}
