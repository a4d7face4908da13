package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;

/**
 * Move that records a confess answer for a player. Its superclass name "ConfessMove" feeds the key
 * strings that DilemmaCustomStrategy builds.
 */
public class DilemmaConfessMove extends AbstractDilemmaMove {

  public DilemmaConfessMove() {
    super("ConfessMove");
  }

  /**
   * Sets this move as the given player's answer in the given state.
   * @param state   is the state the move should apply on.
   * @param player  is the player who makes this move.
   * @throws GameException an exception that might occur during the applying process.
   */
  @Override
  public void applyTo(DilemmaState state, DilemmaPlayer player) throws GameException {
    // Stores this instance as the player's answer; any GameException from the state passes
    // straight through.
    state.setAnswer(player, this);
  }

}
