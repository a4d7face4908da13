package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.ShiftList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Implements a shift list class of interface ShiftList. The first element of
 * the list will be removed if the list is full and a new value is added.
 *
 *
 */
public class MemoryShiftListImpl implements ShiftList {

  // VARIABLES //
  private Move<?, ?> lastMyMoveUsed;
  private Move<?, ?> lastOpponentMoveUsed;
  /**
   * Zero by default, so a list built without a length keeps nothing until setLength is called.
   */
  private int length = 0;
  private List<MemorySaveEntryImpl> memoryPair = new ArrayList<>();

  // CONSTRUCTORS //
  /**
   * Default constructor.
   */
  public MemoryShiftListImpl() {

  }

  /**
   * Overloaded constructor.
   *
   * @param length the maximum length
   */
  public MemoryShiftListImpl(final int length) {
    this.length = length;
  }


  @Override
  public void push(final Optional<Double> input) {
    // Pairs the outcome with the most recently remembered moves, which are not cleared and may
    // repeat in later entries.
    final MemorySaveEntryImpl pairToAdd = new MemorySaveEntryImpl(input, this.lastMyMoveUsed, this.lastOpponentMoveUsed);

    // If the Value of length is -1, the list can increase in size to
    // infinity without removing a value.
    if (this.length == -1) {
      this.memoryPair.add(pairToAdd);
    }
    // If the length of List = 0 (or invalid), nothing can be added to the List.
    else if (this.length < -1 || this.length == 0) {
      // Exit method without adding changes to the List.
      return;
    }
    // If the length of the List is bigger than 0 and the list size equals
    // the maximum size.
    else if (this.length == this.memoryPair.size()) {
      // Removes the value with the index 0 and adds a new one at the end
      // of the list.
      this.memoryPair.remove(0);
      this.memoryPair.add(pairToAdd);
    }
    // If the list is not at full capacity add new value to the end of
    // the list.
    else if (this.length > this.memoryPair.size()) {
      this.memoryPair.add(pairToAdd);
    }
  }

  @Override
  public void rememberMyMove(final Move<?, ?> moveUsed) {
    this.lastMyMoveUsed = moveUsed;

  }

  @Override
  public void rememberOpponentMove(final Move<?, ?> moveUsed) {
    this.lastOpponentMoveUsed = moveUsed;

  }

  @Override
  public List<MemorySaveEntryImpl> show() {
    // Returns the live list when non-empty, so callers can modify stored memory; an empty result
    // is a new list.
    if (!this.memoryPair.isEmpty()) {

      return this.memoryPair;
    }
    return new ArrayList<>();
  }

  @Override
  public void setLength(final int length) {
    // Checked before it is stored, so a rejected length leaves the list as it was.
    if (length < -1) {
      throw new IllegalArgumentException("The length value entered cannot be used. The value must be >= -1.");
    }
    this.length = length;

    // Drops the oldest entries first; for example, length 2 with 5 entries removes three from the
    // front.
    while (length < this.memoryPair.size() && length != -1) {
      this.memoryPair.remove(0);
    }
  }

  @Override
  public int getLength() {
    return this.length;
  }
}
