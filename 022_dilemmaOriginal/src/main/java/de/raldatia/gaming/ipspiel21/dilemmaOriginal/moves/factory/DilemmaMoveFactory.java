package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;

/**
 * This factory implements the abstract factory design pattern.
 * A concrete implementation of this factory should produce both the yes and no moves.
 */
public interface DilemmaMoveFactory {

  /**
   * Creates and returns a valid yes move.
   * @return a valid yes move.
   */
  DilemmaMove createYesMove();

  /**
   * Creates and returns a valid no move.
   * @return a valid no move.
   */
  DilemmaMove createNoMove();
}
