/*
 * Holds one process-wide memory that maps each (player, opponent, strategy) key to a
 * MemoryShiftListImpl. Moves reported during a game are stored in a list as pending values, and
 * rememberOutcome later pushes the game result into the lists of both players, pairing it with
 * those pending moves. Every write path creates the list on first use at the current memoryLength
 * and then reapplies that length to all lists. Because memoryLength starts at 0, a new list
 * discards every push until setMemoryLength is called with a positive value or -1.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.memory.Brain;
import de.raldatia.gaming.memory.Key;
import de.raldatia.gaming.memory.ShiftList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is an implementation for the interface Brain.
 *
 */
public final class MemoryBrainImpl implements Brain {

  /**
   * Created when the class loads and replaced only by strongHitOnTheHead, so callers should call
   * getInstance each time instead of keeping a reference.
   */
  private static Brain instance = new MemoryBrainImpl();
  private int memoryLength = 0;
  private Map<Key, ShiftList> memory = new HashMap<>();

  private MemoryBrainImpl() {

  }

  public static Brain getInstance() {
    return instance;
  }

  @Override
  public int getLength() {
    return memoryLength;
  }

  @Override
  public void setMemoryLength(final int length) throws IllegalArgumentException {
    // Accepts -1 for unbounded lists, or any larger value; lowering the length makes each list
    // drop its oldest entries, for example from 7 to 5 removes the first two.
    if (length >= -1) {
      memoryLength = length;

      for (final Map.Entry<Key, ShiftList> entry : this.memory.entrySet()) {
        final ShiftList memoryShiftList = entry.getValue();
        memoryShiftList.setLength(this.memoryLength);
      }

    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public void rememberOutcome(final Game<?, ?, ?, ?> game) {
    final Map<String, ? extends Strategy<?, ?, ?>> strategies = game.getStrategies();
    final Map<String, ? extends Player<?>> players = game.getPlayers();
    // Which player counts as "first" follows the iteration order of the players map; at least two
    // players are needed, and only the first two are used.
    final List<String> playerNames = new ArrayList<>(players.keySet());

    final Set<Key> memoryKeys = this.memory.keySet();

    final Key firstPlayerKey = new MemoryKeyImpl(players.get(playerNames.get(0)),
        players.get(playerNames.get(1)), strategies.get(playerNames.get(0)));

    // Changes position of the player to get the key of the opponent.
    final Key secondPlayerKey = new MemoryKeyImpl(players.get(playerNames.get(1)),
        players.get(playerNames.get(0)), strategies.get(playerNames.get(1)));

    if (memoryKeys.contains(firstPlayerKey)) {

      memory.get(firstPlayerKey).push(firstPlayerKey.getPlayer().getOutcome());

    } else {
      // The list is built at the current length, so with length 0 this first outcome is silently
      // dropped.
      final ShiftList newShiftList = new MemoryShiftListImpl(this.memoryLength);
      newShiftList.push(firstPlayerKey.getPlayer().getOutcome());
      this.memory.put(firstPlayerKey, newShiftList);
    }

    if (memoryKeys.contains(secondPlayerKey)) {

      memory.get(secondPlayerKey).push(secondPlayerKey.getPlayer().getOutcome());

    } else {
      final ShiftList newShiftList = new MemoryShiftListImpl(this.memoryLength);
      newShiftList.push(secondPlayerKey.getPlayer().getOutcome());
      this.memory.put(secondPlayerKey, newShiftList);
    }

    // Re-applies the unchanged length to every list, trimming any list that is longer than
    // memoryLength.
    setMemoryLength(this.memoryLength);

  }

  @Override
  public void rememberMyMove(final Key key, final Move<?, ?> move) {

    // The move is only held as pending; it enters the history only when the next outcome is pushed
    // for this key.
    if (this.memory.keySet().contains(key)) {
      getMemory(key).rememberMyMove(move);

    } else {
      final ShiftList newShiftList = new MemoryShiftListImpl(this.memoryLength);
      newShiftList.rememberMyMove(move);
      this.memory.put(key, newShiftList);
    }

    setMemoryLength(this.memoryLength);
  }

  @Override
  public void rememberOpponentMove(final Key key, final Move<?, ?> move) {

    if (this.memory.keySet().contains(key)) {
      getMemory(key).rememberOpponentMove(move);

    } else {

      final ShiftList newShiftList = new MemoryShiftListImpl(this.memoryLength);
      newShiftList.rememberOpponentMove(move);
      this.memory.put(key, newShiftList);
    }
    setMemoryLength(this.memoryLength);

  }

  @Override
  public ShiftList getMemory(final Key key) {

    final Set<Key> memoryKeys = this.memory.keySet();

    if (memoryKeys.contains(key)) {
      return this.memory.get(key);
    }

    // Null is returned for an unknown key, and callers that call show() directly must have stored
    // something under that key first.
    return null;
  }

  @Override
  public Map<Key, ShiftList> getMemory() {

    // The live map is returned, so changes made by callers alter this brain's state.
    return this.memory;

  }

  /**
   * Drops all stored lists and resets the length to 0 by replacing the shared instance.
   */
  public static void strongHitOnTheHead() {
    instance = new MemoryBrainImpl();
  }

}
