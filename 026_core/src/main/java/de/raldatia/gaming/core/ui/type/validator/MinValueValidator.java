/*
 * Rejects a Comparable value that orders before a fixed lower bound and hands accepted values back
 * unchanged; the same bound message serves as both info text and exception text.
 */
package de.raldatia.gaming.core.ui.type.validator;

import de.raldatia.gaming.core.ui.InputProviderException;

public final class MinValueValidator<T extends Comparable<T>> implements Validator<T> {
  private final T minValue;

  public MinValueValidator(T minValue) {
    this.minValue = minValue;
  }

  @Override
  public T validate(T value) throws InputProviderException {
    // Equal values pass, so the bound is inclusive: with minValue 1, the value 1 is returned and 0
    // throws.
    if (value.compareTo(minValue) < 0) throw new InputProviderException(getInfo());

    return value;
  }

  @Override
  public String getInfo() {
    return String.format("The value must be at least %s.", minValue);
  }
}
