/*
 * Supplies fresh move objects to strategies: each createYesMove call returns a new silent move,
 * and each createNoMove call returns a new confess move.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

/**
 * Default implementation of a dilemma move factory.
 */
public final class DilemmaDefaultMoveFactory implements DilemmaMoveFactory {
  @Override
  public DilemmaMove createYesMove() {
    return new DilemmaBeSilentMove();
  }

  @Override
  public DilemmaMove createNoMove() {
    return new DilemmaConfessMove();
  }
}
