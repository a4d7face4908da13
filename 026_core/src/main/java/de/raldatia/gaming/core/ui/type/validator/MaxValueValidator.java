/*
 * Rejects a Comparable value that orders after a fixed upper bound and hands accepted values back
 * unchanged; the same bound message serves as both info text and exception text.
 */
package de.raldatia.gaming.core.ui.type.validator;

import de.raldatia.gaming.core.ui.InputProviderException;

public final class MaxValueValidator<T extends Comparable<T>> implements Validator<T> {
  private final T maxValue;

  public MaxValueValidator(T maxValue) {
    this.maxValue = maxValue;
  }

  @Override
  public T validate(T value) throws InputProviderException {
    // Equal values pass, so the bound is inclusive: with maxValue 10, the value 10 is returned and
    // 11 throws.
    if (value.compareTo(maxValue) > 0) throw new InputProviderException(getInfo());

    return value;
  }

  @Override
  public String getInfo() {
    return String.format("The value must be at most %s.", maxValue);
  }
}
