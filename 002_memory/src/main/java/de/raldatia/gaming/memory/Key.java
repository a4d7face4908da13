package de.raldatia.gaming.memory;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.Strategy;

/**
 * This Interface identifies a shift list.
 */
@SuppressWarnings("rawtypes")
public interface Key {

  /**
   * Gets the player.
   *
   * @return Player
   */
  public Player<?> getPlayer();

  /**
   * Gets the opponent.
   *
   * @return Player
   */
  public Player<?> getOpponent();

  /**
   * Gets the strategy the player used against the opponent.
   *
   * @return Strategy
   */
  Strategy<?, ?, ?> getStrategy();

}
