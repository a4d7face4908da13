package de.raldatia.gaming.contest.util;

import java.util.Comparator;
import java.util.Objects;

/**
 * Immutable class that represents a comparable pair.
 *
 * Both elements define their own comparison operation. When comparing ComparablePairs, the first item is preferred
 * over the second item.
 *
 * @param <T>
 *     The type of the first element
 * @param <U>
 *     The type of the second element
 */
public final class ComparablePair<T, U> implements Comparable<ComparablePair<T, U>> {

  /** The first element */
  private final T first;
  /** The comparator for the first element */
  private final Comparator<T> compFirst;
  /** The second element */
  private final U second;
  /** The comparator for the second element */
  private final Comparator<U> compSecond;

  /**
   * Private constructor for a comparable pair.
   *
   * @param first
   *          The first element
   * @param compFirst
   *          The comparator for the first element
   * @param second
   *          The second element
   * @param compSecond
   *          The comparator for the second element
   */
  private ComparablePair(final T first, final Comparator<T> compFirst, final U second, final Comparator<U> compSecond) {
    // Ordering uses the comparators, while equals and hashCode use the elements' own equals.
    // compareTo can return 0 for pairs that are not equal.
    this.first = first;
    this.second = second;
    this.compFirst = compFirst;
    this.compSecond = compSecond;
  }

  /**
   * Wraps two comparable elements to a comparable pair.
   *
   * @param <T>
   *          The type of the first element
   * @param <U>
   *          The type of the second element
   * @param first
   *          The first element
   * @param second
   *          The second element
   * @return The comparable pair of the two given elements
   */
  public static <T extends Comparable<T>, U extends Comparable<U>> ComparablePair<T, U> of(final T first, final U second) {
    // Comparable::compareTo serves as a Comparator, calling a.compareTo(b).
    return new ComparablePair<>(first, Comparable::compareTo, second, Comparable::compareTo);
  }

  /**
   * Wraps one comparable element and one non-comparable element to a comparable pair.
   *
   * The comparator is needed for the non-comparable element. The first (comparable) element takes precedence in the
   * comparison.
   *
   * @param <T>
   *          The type of the first element
   * @param <U>
   *          The type of the second element
   * @param first
   *          The first element
   * @param second
   *          The second element
   * @param compSecond
   *          The comparator for the second element
   * @return The comparable pair of the two given elements
   */
  public static <T extends Comparable<T>, U> ComparablePair<T, U> of(final T first, final U second, final Comparator<U> compSecond) {
    return new ComparablePair<>(first, Comparable::compareTo, second, compSecond);
  }

  /**
   * Wraps one comparable element and one non-comparable element to a comparable pair.
   *
   * The comparator is needed for the non-comparable element. The first (not comparable) element takes precedence in the
   * comparison.
   *
   * @param <T>
   *          The type of the first element
   * @param <U>
   *          The type of the second element
   * @param first
   *          The first element
   * @param compFirst
   *          The comparator for the first element
   * @param second
   *          The second element
   * @return The comparable pair of the two given elements
   */
  public static <T, U extends Comparable<U>> ComparablePair<T, U> of(final T first, final Comparator<T> compFirst, final U second) {
    return new ComparablePair<>(first, compFirst, second, Comparable::compareTo);
  }

  /**
   * Wraps two non comparable elements to a comparable pair.
   *
   * The comparator is needed for both of the non-comparable elements. The first element takes precedence in the
   * comparison.
   *
   * @param <T>
   *          The type of the first element
   * @param <U>
   *          The type of the second element
   * @param first
   *          The first element
   * @param compFirst
   *          The comparator for the first element
   * @param second
   *          The second element
   * @param compSecond
   *          The comparator for the second element
   * @return The comparable pair of the two given elements
   */
  public static <T, U> ComparablePair<T, U> of(final T first, final Comparator<T> compFirst, final U second, final Comparator<U> compSecond) {
    return new ComparablePair<>(first, compFirst, second, compSecond);
  }

  /**
   * Getter for the first element.
   *
   * @return The first element
   */
  public T getFirst() {
    return this.first;
  }

  /**
   * Getter for the second element.
   *
   * @return The second element
   */
  public U getSecond() {
    return this.second;
  }

  @Override
  public int compareTo(final ComparablePair<T, U> other) {
    // Only this pair's comparators are used; the other pair's comparators are ignored.
    final int compareFirst = this.compFirst.compare(this.first, other.first);
    // The second elements are compared only when the first elements tie.
    return compareFirst != 0 ? compareFirst : this.compSecond.compare(this.second, other.second);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof ComparablePair<?, ?> other) {
      // first and second must be non-null here, because equals is called on them directly.
      return this.first.equals(other.first) && this.second.equals(other.second);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal pairs have equal elements, so they get the same hash as equals requires.
    return Objects.hash(this.first, this.second);
  }

  @Override
  public String toString() {
    return String.format("(%s, %s)", this.first, this.second);
  }

}
