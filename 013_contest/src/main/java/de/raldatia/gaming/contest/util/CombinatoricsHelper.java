package de.raldatia.gaming.contest.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.LongStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Utility class for mathematical/combinatoric purposes.
 */
public final class CombinatoricsHelper {

  /**
   * Hidden constructor for a utility class.
   */
  private CombinatoricsHelper() {
    // Helper class
  }

  /**
   * Computes the factorial over a number.
   *
   * @param num
   *     The number to compute the factorial of
   *
   * @return The factorial of the given number
   */
  public static long factorial(final int num) {
    // factorial(0) is 1 because the range is empty. Results above 20! overflow long and wrap.
    return nthProduct(1, num);
  }

  /**
   * Computes the product for the numbers from start (exclusive) to end (inclusive).
   *
   * @param start
   *     The start of the product (exclusive)
   * @param end
   *     The end of the product
   *
   * @return The product for all numbers from start (exclusive) to end (inclusive)
   */
  public static long nthProduct(final int start, final int end) {
    // If end <= start the range is empty and the result is 1. For example, nthProduct(2, 5) =
    // 3*4*5 = 60.
    return LongStream.rangeClosed(start + 1, end).reduce(1L, (x, y) -> x * y);
  }

  /**
   * Computes the binomial coefficient n over k.
   *
   * @param nValue
   *     The value n
   * @param kValue
   *     The value k
   *
   * @return The number of possible combinations of n over k.
   */
  public static long nOverK(final int nValue, final int kValue) {
    // Choosing more items than exist gives 0 combinations.
    if (nValue < kValue) {
      return 0L;
    }
    // Multiplying and dividing in turn, over the smaller of k and n-k, keeps every intermediate
    // result a binomial coefficient, so nothing overflows before the result does. For
    // nOverK(5, 2): 1 * 4 / 1 = 4, then 4 * 5 / 2 = 10.
    final int smaller = Math.min(kValue, nValue - kValue);
    long result = 1L;
    for (int i = 1; i <= smaller; i++) {
      result = result * (nValue - smaller + i) / i;
    }
    return result;
  }

  /**
   * Generates a stream for all permutations of the given list.
   *
   * @param <T>
   *     The type of the elements within the list
   * @param items
   *     The input list
   *
   * @return An ordered stream with all permutations of input
   */
  public static <T> Stream<List<T>> permutations(final List<T> items) {
    // Each number gets a fresh copy because permutation() empties its list. Numbers 0 to n!-1 give
    // the index orders lexicographically. Equal items yield duplicate lists, and an empty list
    // yields a single empty permutation.
    return LongStream.range(0, CombinatoricsHelper.factorial(items.size())).mapToObj(permutationNumber -> permutation(permutationNumber, new LinkedList<>(items))
    );
  }

  /**
   * Generates a stream for all distinct permutations of the given list.
   *
   * @param <T>
   *     The type of the elements within the list
   * @param items
   *     The input list
   * @param comparator
   *     The comparator to use for sorting
   *
   * @return A stream of all distinct permutations of input
   *
   * @see ComparablePair
   */
  public static <T> Stream<List<T>> permutationsWithRepetition(final List<T> items, final Comparator<T> comparator) {
    // The spliterator cannot be split, so the stream is sequential.
    return StreamSupport.stream(new PermutationSplitIterator<>(items, comparator), false);
  }

  /**
   * Generates a stream for all distinct permutations of the given (comparable) list.
   *
   * @param <T>
   *     The type of the elements within the list
   * @param items
   *     The input list
   *
   * @return A stream of all distinct permutations of input
   */
  public static <T extends Comparable<T>> Stream<List<T>> permutationsWithRepetition(final List<T> items) {
    return StreamSupport.stream(PermutationSplitIterator.create(items), false);
  }

  /**
   * Creates a stream of all possible combinations of the given input list over the sublist size.
   *
   * @param <T>
   *     The type of the elements within the list
   * @param items
   *     The input list
   * @param sublistSize
   *     The number of elements per combination
   *
   * @return An (ordered) stream of all combined lists
   */
  public static <T> Stream<List<T>> combinations(final List<T> items, final int sublistSize) {
    return StreamSupport.stream(new CombinationSplitIterator<>(items, sublistSize, false), false);
  }

  /**
   * Creates a stream of all possible combinations (with repetition) of the given input list over the sublist size.
   *
   * Example:
   *         <code>combinationsWithRepetition([1,2], 3) = [[1,1,1], [1,1,2], [1,2,2], [2,2,2]]</code>
   *
   * @param <T>
   *     The type of the elements within the list
   * @param items
   *     The input list
   * @param sublistSize
   *     The number of elements per combination
   *
   * @return An (ordered) stream of all combined lists
   */
  public static <T> Stream<List<T>> combinationsWithRepetition(final List<T> items, final int sublistSize) {
    return StreamSupport.stream(new CombinationSplitIterator<>(items, sublistSize, true), false);
  }

  /**
   * Computes a permutation of the given list, given its number.
   *
   * @param <T>
   *     The type of objects in the list
   * @param permutationNumber
   *     The number of the permutation
   * @param input
   *     The list of objects that should be permuted; it is emptied by this method
   *
   * @return A list that represents the permutation with the given number of the given objects
   * @throws java.lang.AssertionError
   *     If the number of the permutation is out of bounds, i.e. permutationNumber >= input.size()!
   */
  private static <T> List<T> permutation(final long permutationNumber, final List<T> input) {
    // Lehmer code
    long count = permutationNumber;
    // The number is decoded in the factorial base. For 3 on [a,b,c]: 3/2=1 takes b and leaves 1,
    // then 1/1=1 takes c, then a remains, giving [b,c,a].
    long factorial = CombinatoricsHelper.factorial(input.size());

    final List<T> output = new ArrayList<>();
    while (!input.isEmpty()) {
      factorial = factorial / input.size();
      final long index = count / factorial;
      // This check only runs when assertions are enabled.
      assert (int) index == index;
      // Removing the chosen element shifts the later ones down, so each index refers to the
      // remaining items only.
      output.add(input.remove((int) index));
      count = count % factorial;
    }
    return output;
  }

}
