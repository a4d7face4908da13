package de.raldatia.gaming.ipspiel21.demo.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayer;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoState;

/**
 * Immutable representation of one basic move of the game {@link de.raldatia.gaming.ipspiel21.demo.domain.DemoState}.<br>
 * Player answers yes.
 */
public class DemoYesMove extends AbstractDemoMove {

  /**
   * The player answers true; the state rejects a second answer from the same player.
   */
  @Override
  public void applyTo(final DemoState state, final DemoPlayer player) throws GameException {
    state.setAnswer(player, true);
  }

  @Override
  public String toString() {
    return "Saying yes";
  }

}
