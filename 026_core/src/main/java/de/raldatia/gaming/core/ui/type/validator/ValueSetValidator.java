/*
 * Accepts a value only if some element of a fixed set equals it. It returns that set element
 * rather than the argument, and lists the whole set in the failure message.
 */
package de.raldatia.gaming.core.ui.type.validator;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.Optional;
import java.util.Set;

public final class ValueSetValidator<T> implements Validator<T> {
  private final Set<? extends T> allowedValues;

  public ValueSetValidator(Set<? extends T> allowedValues) {
    this.allowedValues = allowedValues;
  }

  @Override
  public T validate(T value) throws InputProviderException {
    // The set is scanned as a stream, and equals is called on each element, not on the input. The
    // match found is what validate returns, so callers get the set's own instance.
    Optional<? extends T> object = allowedValues.stream().filter(o -> o.equals(value)).findFirst();
    if (object.isEmpty()) throw new InputProviderException(getInfo());

    return object.get();
  }

  @Override
  public String getInfo() {
    return String.format("The value must be one of %s.", allowedValues);
  }
}
