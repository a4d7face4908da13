package de.raldatia.gaming.contest.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * An implementation of a combination generating spliterator.
 */
final class CombinationSplitIterator<T> implements Spliterator<List<T>> {

  /**
   * The original list, to which the the int based combinations are refering to
   */
  private final List<T> input;

  /**
   * The list of indices indicating the current combination
   */
  private final int[] combination;

  /**
   * The size of the combination
   */
  private final int sublistSize;

  /**
   * Indicates if repitition is allowed in combinations
   */
  private final boolean withRepetition;

  /**
   * The total number of combinations that could be computed
   */
  private final long totalNumberOfCombinations;

  /**
   * Constructor to initialize the spliterator.
   *
   * @param input
   *          The input list
   * @param sublistSize
   *          The desired sublist size
   * @param withRepetition
   *          Whether repetition should be used or not
   */
  CombinationSplitIterator(final List<T> input, final int sublistSize, final boolean withRepetition) {
    this.input = input;
    this.sublistSize = sublistSize;
    this.withRepetition = withRepetition;
    // Fill the combination with the starting values
    this.combination = new int[sublistSize];
    for (int i = 0; i < sublistSize; i++) {
      // The first combination is the smallest one: all zeros with repetition, or 0, 1, ..., k-1
      // without.
      this.combination[i] = withRepetition ? 0 : i;
    }
    // With repetition the count is C(n+k-1, k). For n=2 and k=3 that is C(4,3)=4. Without
    // repetition it is C(n, k), which is 0 when k > n.
    this.totalNumberOfCombinations = this.withRepetition
        ? CombinatoricsHelper.nOverK(this.input.size() + this.sublistSize - 1, this.sublistSize)
        : CombinatoricsHelper.nOverK(this.input.size(), this.sublistSize);
  }

  @Override
  public boolean tryAdvance(final Consumer<? super List<T>> action) {
    // The last index contains the highest values; if this is out of range, we have run through all combinations
    if (this.combination[sublistSize - 1] >= this.input.size()) {
      return false;
    }
    // Pass the current combination to the caller and adjust the combination for the next iteration
    action.accept(this.toList());
    this.computeNextCombination();
    return true;
  }

  @Override
  public Spliterator<List<T>> trySplit() {
    return null;
  }

  @Override
  public long estimateSize() {
    return this.totalNumberOfCombinations;
  }

  @Override
  public int characteristics() {
    // Not DISTINCT: equal items in the input, or repetition, give equal lists.
    return Spliterator.ORDERED | Spliterator.SIZED | Spliterator.NONNULL;
  }

  /**
   * Computes the list for the current combination.
   *
   * The list contains the actual combination, while the combination refers to indices for the original list.
   *
   * @return The list for the current combination.
   */
  private List<T> toList() {
    final List<T> result = new ArrayList<>();
    for (int i = 0; i < this.sublistSize; i++) {
      result.add(this.input.get(this.combination[i]));
    }
    return result;
  }

  /**
   * Computes the next combination and overrides the internal state.
   */
  private void computeNextCombination() {
    int index = this.sublistSize - 1;
    // The largest allowed value at a position is n-1 with repetition and n-k+index without. For
    // n=4 and k=2 without repetition, the maxima are [2, 3]. The loop walks left to the rightmost
    // position still below its maximum and stops at 0.
    while (!(index == 0 || this.combination[index] != this.input.size() - this.sublistSize + (this.withRepetition ? this.sublistSize - 1 : index))) {
      index--;
    }
    // If position 0 was already at its maximum, this pushes the refilled last entry to n, which
    // makes tryAdvance report the end.
    this.combination[index]++;
    for (int i = index + 1; i < this.sublistSize; i++) {
      // Positions to the right are reset to their smallest allowed values: equal to the left
      // neighbour with repetition, or one larger without.
      this.combination[i] = this.combination[i - 1] + (this.withRepetition ? 0 : 1);
    }
  }

}
