package de.raldatia.gaming.memory;

/**
 * This interface is used to represent one saved memory entry.
 *
 */
public interface SaveEntry<T, U> {

  /**
   * This method is a getter for the game outcome object stored in this entry.
   *
   * @return A Optional<Double> object representing the memory games outcome.
   */
  T getOutcome();

  /**
   * This method is a getter for the bots move object.
   *
   * @return A Move.
   */
  U getMyMove();

  /**
   * This method is a getter for the oponents move object.
   *
   * @return A Move.
   */
  U getOpponentMove();

}
