package de.raldatia.gaming.memory;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.impl.MemorySaveEntryImpl;

import java.util.List;
import java.util.Optional;

/**
 * This is an interface which is used to represent a shift list.
 */
public interface ShiftList {

  /**
   * This method is a getter for a list of game memories pairs (a game's outcome
   * and the move that lead to that outcome)
   *
   * @return A List of SaveEntrys.
   */
  public List<MemorySaveEntryImpl> show();

  /**
   * This method is used to pass a new length to a shift list and set its length
   * to the passed value.
   *
   * @param length the new length
   * @throws IllegalArgumentException if the length passed is smaller than -1
   */
  public void setLength(int length);

  /**
   * This method returns the length of the shift list.
   *
   * @return An int Length value.
   */
  public int getLength();

  /**
   * This method is used to add a new entry to the shift list.
   *
   * @param input The outcome of a game.
   */
  void push(Optional<Double> input);

  /**
   * This method is used to tell the shift list the last used move to later save
   * when the save method push() is called.
   *
   * @param move that was just played
   */
  void rememberMyMove(Move<?, ?> move);

  /**
   * This method is used to tell the shift list the last used move to later save
   * when the save method push() is called.
   *
   * @param move opponent move that was just played
   */
  void rememberOpponentMove(Move<?, ?> move);

}
