package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;

/**
 * Move that records a silent answer for a player. The name passed to the superclass is what its
 * toString yields, and DilemmaCustomStrategy builds its lookup keys from that text.
 */
public class DilemmaBeSilentMove extends AbstractDilemmaMove {

  public DilemmaBeSilentMove() {
    super("SilentMove");
  }

  /**
   * Sets this move as the given player's answer in the given state.
   * @param state   is the state the move should apply on.
   * @param player  is the player who makes this move.
   * @throws GameException an exception that might occur during the applying process.
   */
  @Override
  public void applyTo(DilemmaState state, DilemmaPlayer player) throws GameException {
    // Stores this instance as the player's answer, so later comparisons see this object.
    state.setAnswer(player, this);
  }

}
