package de.raldatia.gaming.ipspiel21.demo.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayer;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoState;

/**
 * Immutable representation of one basic move of the game {@link de.raldatia.gaming.ipspiel21.demo.domain.DemoState}.<br>
 * Player answers no.
 */
public class DemoNoMove extends AbstractDemoMove {

  /**
   * The player answers false; the state rejects a second answer from the same player.
   */
  @Override
  public void applyTo(final DemoState state, final DemoPlayer player) throws GameException {
    state.setAnswer(player, false);
  }

  @Override
  public String toString() {
    return "Saying no";
  }

}
