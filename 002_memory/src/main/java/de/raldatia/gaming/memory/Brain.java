package de.raldatia.gaming.memory;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;

import java.util.Map;

/**
 * This is an interface for the brain that holds the memory of the bot of the
 * memory type.
 *
 */
@SuppressWarnings("rawtypes")
public interface Brain {

  /**
   * This method returns the length of the list with the memorized games.
   *
   * @return an int containing the length of the list
   */
  public int getLength();

  /**
   * This method sets the length of the list with the memorized games.
   *
   * @param length the new length
   * @throws IllegalArgumentException if the length is less than -1
   */
  public void setMemoryLength(int length) throws IllegalArgumentException;

  /**
   * This method saves the outcome on the right ShiftList. The method needs the
   * game that ended in a certain way to get the outcome of both players and
   * gets the strategies of the players. It also gets the player and opponents
   * name to identify the ShiftList in which the value will be saved. It will
   * create a new ShiftList if the save does not exist with the certain
   * strategies and player/opponent names.
   *
   * @param game
   */
  public void rememberOutcome(Game<?, ?, ?, ?> game);

  /**
   * This method saves the move of the player that played it. It needs the
   * player and opponent names, the move and the strategies to get the right
   * ShiftList in which it will be saved. It will create a new ShiftList if the
   * save does not exist with the certain strategies and player/opponent names.
   *
   * @param key
   * @param move
   */
  public void rememberMyMove(Key key, Move<?, ?> move);

  /**
   * This method saves the potential move of the opponent, if we were in his
   * place. It needs the player and opponent names, the move and the strategies
   * to get the right ShiftList in which it will be saved. It will create a new
   * ShiftList if the save does not exist with the certain strategies and
   * player/opponent names.
   *
   * @param key
   * @param opponentMove
   */
  public void rememberOpponentMove(Key key, Move<?, ?> opponentMove);

  /**
   * This method is the getter for a stored list of memory move pairs of a
   * certain game and player combination.
   *
   * @param key
   * @return The ShiftList corresponding to the input, or null if there is none
   */
  public ShiftList getMemory(Key key);

  /**
   * This method return all shift lists and there keys
   *
   * @return Map <Key, ShiftList>
   */
  public Map<Key, ShiftList> getMemory();
}
