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
    // Every game start resets the memory length to five, trimming all lists to their five newest
    // entries.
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
    // With two players the loop leaves the one whose name differs; if all names match, opponent
    // stays null and the strategy lookup below throws.
    for (final Map.Entry<String, ?> entry : game.getPlayers().entrySet()) {
      final Player<?> possibleOpponent = (Player<?>) entry.getValue();
      if (!possibleOpponent.getName().equals(player.getName())) {
        opponent = possibleOpponent;
      }
    }

    // Lets get the actual strategies
    final Strategy<?, ?, ?> usedStrategy = game.getStrategies().get(player.getName());
    final Strategy<?, ?, ?> opponentStrategy = game.getStrategies().get(opponent.getName());

    // The same move is remembered twice: as this player's own move and, in the opponent's list, as
    // the opposing move.
    final Key currentKey1 = new MemoryKeyImpl(player, opponent, usedStrategy);
    final Key currentKey2 = new MemoryKeyImpl(opponent, player, opponentStrategy);

    // Now we remember both moves
    MemoryBrainImpl.getInstance().rememberMyMove(currentKey1, move);
    MemoryBrainImpl.getInstance().rememberOpponentMove(currentKey2, move);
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

    // Outcomes must be stored before the lists are read, or the finished game would be missing
    // from the output.
    MemoryBrainImpl.getInstance().rememberOutcome(game);

    final Map<String, ? extends Strategy<?, ?, ?>> tempStrategies = game.getStrategies();
    final Map<String, ? extends Player<?>> tempPlayers = game.getPlayers();
    final List<String> playerNames = new ArrayList<>(tempPlayers.keySet());

    // Keys are built exactly as rememberOutcome builds them, so both lookups below hit lists it
    // just filled.
    final Key currentKey1 = new MemoryKeyImpl(tempPlayers.get(playerNames.get(0)),
        tempPlayers.get(playerNames.get(1)), tempStrategies.get(playerNames.get(0)));

    // Changes position of the player to get the key of the opponent.
    final Key currentKey2 = new MemoryKeyImpl(tempPlayers.get(playerNames.get(1)),
        tempPlayers.get(playerNames.get(0)), tempStrategies.get(playerNames.get(1)));

    // getMemory cannot return null here because rememberOutcome created both lists.
    final List<MemorySaveEntryImpl> pairList = MemoryBrainImpl.getInstance().getMemory(currentKey1).show();

    final List<MemorySaveEntryImpl> pairList2 = MemoryBrainImpl.getInstance().getMemory(currentKey2).show();

    System.out.println("My view");
    // indexOf returns the first equal entry, and entries use identity equality, so each index is
    // the entry's position.
    pairList.forEach(pair -> System.out.print(pairList.indexOf(pair) + ". [" + pair.toString() + "] \n"));
    System.out.println("");
    System.out.println("Opponents view");
    pairList2.forEach(pair -> System.out.print(pairList2.indexOf(pair) + ". [" + pair.toString() + "] \n"));
    System.out.println("");
  }
}
