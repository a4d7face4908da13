/*
 * Identifies one memory list by who played, against whom, and with which strategy. Equality and
 * hashing use player names, not Player object identity, so two keys built at different times from
 * fresh Player objects find the same list in the brain's HashMap.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.memory.Key;

import java.util.Objects;

/**
 * This class implements the significant attributes of a certain memory.
 *
 */
@SuppressWarnings("rawtypes")
public class MemoryKeyImpl implements Key {
  private final Player<?> player;
  private final Player<?> opponent;
  private final Strategy<?, ?, ?> strategy;

  /**
   * @param player
   * @param opponent
   * @param strategy
   */
  public MemoryKeyImpl(final Player<?> player, final Player<?> opponent, final Strategy<?, ?, ?> strategy) {
    super();
    this.player = player;
    this.opponent = opponent;
    this.strategy = strategy;
  }

  /**
   * @return the player
   */
  @Override
  public Player<?> getPlayer() {
    return this.player;
  }

  /**
   * @return the opponent
   */
  @Override
  public Player<?> getOpponent() {
    return this.opponent;
  }

  /**
   * @return the strategy
   */
  @Override
  public Strategy<?, ?, ?> getStrategy() {
    return this.strategy;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    } else {
      final MemoryKeyImpl other = (MemoryKeyImpl) obj;

      // Keys with different Player objects but the same two names and an equal strategy are equal,
      // for example new keys built on each move and at game end.
      return Objects.equals(this.player.getName(), other.player.getName())
          && Objects.equals(this.opponent.getName(), other.opponent.getName())
          && Objects.equals(this.strategy, other.strategy);
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, which keeps HashMap lookups consistent.
    return Objects.hash(this.player.getName(), this.opponent.getName(), this.strategy);
  }
}
