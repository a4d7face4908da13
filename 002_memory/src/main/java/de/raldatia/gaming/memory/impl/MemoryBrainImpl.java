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
   * One brain is shared by all observers and games, so memories outlive a single game.
   */
  private static Brain instance = new MemoryBrainImpl();
  /**
   * Zero means new shift lists keep no outcomes until a length is set; -1 means unbounded.
   */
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
    // Accepts -1 as the unbounded marker and applies the new length to every existing shift list,
    // trimming them.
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
    // Assumes exactly two players; the key-set order decides which player becomes the first key.
    final Map<String, ? extends Strategy<?, ?, ?>> tempStrategies = game.getStrategies();
    final Map<String, ? extends Player<?>> tempPlayers = game.getPlayers();
    final List<String> playerNames = new ArrayList<>(tempPlayers.keySet());

    final Set<Key> memoryKeys = this.memory.keySet();

    final Key currentKey1 = new MemoryKeyImpl(tempPlayers.get(playerNames.get(0)),
        tempPlayers.get(playerNames.get(1)), tempStrategies.get(playerNames.get(0)));

    // Changes position of the player to get the key of the opponent.
    final Key currentKey2 = new MemoryKeyImpl(tempPlayers.get(playerNames.get(1)),
        tempPlayers.get(playerNames.get(0)), tempStrategies.get(playerNames.get(1)));

    // Each player gets its own list, keyed from its own point of view, and receives its own
    // outcome.
    if (memoryKeys.contains(currentKey1)) {

      memory.get(currentKey1).push(currentKey1.getPlayer().getOutcome());

    } else {
      final ShiftList newShiftList1 = new MemoryShiftListImpl(this.memoryLength);
      newShiftList1.push(currentKey1.getPlayer().getOutcome());
      this.memory.put(currentKey1, newShiftList1);
    }

    if (memoryKeys.contains(currentKey2)) {

      memory.get(currentKey2).push(currentKey2.getPlayer().getOutcome());

    } else {
      final ShiftList newShiftList2 = new MemoryShiftListImpl(this.memoryLength);
      newShiftList2.push(currentKey2.getPlayer().getOutcome());
      this.memory.put(currentKey2, newShiftList2);
    }

    // Reapplies the current length to all lists after adding a new one.
    setMemoryLength(this.memoryLength);

  }

  @Override
  public void rememberMyMove(final Key key, final Move<?, ?> move) {

    // A list created here has no outcome yet; the move is stored until the next push.
    if (this.memory.keySet().contains(key)) {
      getMemory(key).rememberMyMove(move);

    } else {
      final ShiftList newShiftList1 = new MemoryShiftListImpl(this.memoryLength);
      newShiftList1.rememberMyMove(move);
      this.memory.put(key, newShiftList1);
    }

    setMemoryLength(this.memoryLength);
  }

  @Override
  public void rememberOpponentMove(final Key key, final Move<?, ?> move) {

    // The key is the opponent's view, so the move is stored as that list's opponent move.
    if (this.memory.keySet().contains(key)) {
      getMemory(key).rememberOpponentMove(move);

    } else {

      final ShiftList newShiftList1 = new MemoryShiftListImpl(this.memoryLength);
      newShiftList1.rememberOpponentMove(move);
      this.memory.put(key, newShiftList1);
    }
    setMemoryLength(this.memoryLength);

  }

  @Override
  public ShiftList getMemory(final Key key) {

    final Set<Key> memoryKeys = this.memory.keySet();

    // Returns null for an unknown key, so callers must check before using the list.
    if (memoryKeys.contains(key)) {
      return this.memory.get(key);
    }

    return null;
  }

  @Override
  public Map<Key, ShiftList> getMemory() {

    // Returns the live map, so changes by the caller alter the brain's memory.
    return this.memory;

  }

  /**
   * Replaces the shared brain with an empty one; observers holding the old instance keep using it.
   */
  public static void strongHitOnTheHead() {
    instance = new MemoryBrainImpl();
  }

}
