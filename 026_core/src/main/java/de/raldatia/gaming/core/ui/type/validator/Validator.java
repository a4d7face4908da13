/*
 * A check that returns the value it accepts or throws, plus a text describing its rule.
 */
package de.raldatia.gaming.core.ui.type.validator;

import de.raldatia.gaming.core.ui.InputProviderException;

public interface Validator<T> {
  T validate(T value) throws InputProviderException;

  String getInfo();
}
