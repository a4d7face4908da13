package de.raldatia.gaming.contest.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * A spliterator iterating over all distinct permutations of the given collection in lexicographic order.
 *
 * The iterator computes all permutations sequentially, starting with the sorted input.
 */
final class PermutationSplitIterator<T> implements Spliterator<List<T>> {

  /**
   * The internal state of the spliterator.
   */
  private final List<T> permutation;

  /**
   * The comparator for the permutation list
   */
  private final Comparator<T> comparator;

  /**
   * The upper limit of the number of permutations that can be computed.
   */
  private final long upperLimitOfNumberOfPermutations;

  /**
   * Set once the last permutation has been passed.
   */
  private boolean lastPermutationPassed;

  /**
   * Constructor to initialize the spliterator.
   *
   * @param input
   *          The input list
   * @param comparator
   *          The comparator, which should be used when sorting the input
   */
  PermutationSplitIterator(final List<T> input, final Comparator<T> comparator) {
    // The input is copied, so the caller's list is never sorted or changed.
    this.permutation = new ArrayList<>(input);
    this.comparator = comparator;
    // n! is reached only when all items are distinct. [a,a,b] yields 3 permutations, while 6 is
    // estimated, so the spliterator does not report SIZED.
    this.upperLimitOfNumberOfPermutations = CombinatoricsHelper.factorial(input.size());
    // Permutations need to be sorted
    this.permutation.sort(comparator);
  }

  /**
   * Creates a new comparable permutation split iterator.
   *
   * @param <T>
   *          The type of the elements in the permutation list
   * @param input
   *          The input list to generate the permutations for
   * @return The new permutation split iterator for comparable objects
   */
  static <T extends Comparable<T>> PermutationSplitIterator<T> create(final List<T> input) {
    return new PermutationSplitIterator<>(input, Comparable::compareTo);
  }

  /**
   * Passes the current permutation to the action and computes the next permutation of the input list.
   *
   * @param action
   *          The consumer of the current permutation
   * @return true if a permutation was passed (false once the last permutation has been passed)
   */
  @Override
  public boolean tryAdvance(final Consumer<? super List<T>> action) {
    if (this.lastPermutationPassed) {
      return false;
    }
    // Provide the next element to the action and complete the internal state to the next permutation
    action.accept(new ArrayList<>(permutation));
    // The copy above keeps later steps from changing lists already handed out. An empty input
    // yields exactly one empty list.
    this.lastPermutationPassed = !this.computeNextPermutation();
    return true;
  }

  /**
   * This spliterator cannot be split.
   *
   * @return Null because splitting is not possible!
   */
  @Override
  public Spliterator<List<T>> trySplit() {
    return null;
  }

  /**
   * Returns the upper bound of the number of permutations.
   *
   * @return The factorial of the input size
   */
  @Override
  public long estimateSize() {
    return this.upperLimitOfNumberOfPermutations;
  }

  /**
   * Returns the characteristics of this spliterator.
   *
   * @return The characteristics of this spliterator
   */
  @Override
  public int characteristics() {
    return Spliterator.ORDERED | Spliterator.DISTINCT | Spliterator.NONNULL;
  }

  /**
   * Computes the next permutation and overrides the internal state.
   *
   * @return Returns true if there was a permutation change, false if the current permutation is the last one
   */
  private boolean computeNextPermutation() {
    // The next permutation is found by locating the rightmost element that is smaller than its right neighbour,
    // swapping it with the smallest larger element to its right and sorting the elements right of it.

    // 1. Search for the pivot
    final Integer left = this.getIndexOfLastItemBeingSmallerThanRightNeighbour();
    // 5. No further permutations!
    if (left == null) {
      // No pivot means the list is in non-increasing order, which is the last permutation.
      return false;
    }

    // 2. Find the ceiling value
    final Integer right = this.getIndexOfCeilingOfItem(this.permutation.get(left), left + 1);

    // 3. Swap the two found indices
    assert right != null;
    Collections.swap(this.permutation, left, right);

    // 4. Sort the sub path
    this.permutation.subList(left + 1, this.permutation.size()).sort(this.comparator);
    return true;
  }

  /**
   * Searches for a pivot index starting from the right side of the permutation. The returned index points to the value
   * that is smaller than its right neighbour (first from the right side).
   *
   * @return Returns the index of the rightmost value that is smaller than its right neighbour, or null if there is none
   */
  private Integer getIndexOfLastItemBeingSmallerThanRightNeighbour() {
    for (int index = this.permutation.size() - 2; index >= 0; index--) {
      // The strict comparison means equal neighbours are never a pivot. This is what skips
      // duplicate permutations.
      if (this.comparator.compare(this.permutation.get(index), this.permutation.get(index + 1)) < 0) {
        return index;
      }
    }
    return null;
  }

  /**
   * Searches for the index of the ceiling value (the smallest value larger than the pivot) starting from the given
   * right index on.
   *
   * @param pivot
   *          The pivot value
   * @param right
   *          The right index
   * @return The index of the ceiling value or null if there is no
   *         ceiling value
   */
  private Integer getIndexOfCeilingOfItem(final T pivot, final int right) {
    Integer ceil = null;
    for (int index = right; index < this.permutation.size(); index++) {
      final T value = this.permutation.get(index);
      // The strict comparison keeps the leftmost of equal ceilings. Any of them gives the same
      // list after the suffix is sorted.
      if (this.comparator.compare(pivot, value) < 0 && (ceil == null || this.comparator.compare(value, this.permutation.get(ceil)) < 0)) {
        ceil = index;
      }
    }
    return ceil;
  }

}
