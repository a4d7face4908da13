/*
 * Wraps one InputProvider so that every field declaration and the data request go to it, while the
 * provider for the following step is built from the data just collected. Field methods forward to
 * the wrapped provider and return this wrapper, so chained calls stay on it and keep the custom
 * next step. A caller declares fields, calls requestData, then passes the resulting map to getNext
 * to get the next provider, which is whatever the supplied function returns.
 */
package de.raldatia.gaming.core.ui.util;

import de.raldatia.gaming.core.domain.util.FunctionE;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class ChainedInputProvider implements InputProvider {
  private final InputProvider current;
  /**
   * Builds the follow-up provider from the map returned by the previous requestData. Any
   * InputProviderException it throws propagates out of getNext.
   */
  private final FunctionE<Map<String, Object>, InputProvider, InputProviderException> next;

  public ChainedInputProvider(final InputProvider current,
      final FunctionE<Map<String, Object>, InputProvider, InputProviderException> next) {
    this.current = current;
    this.next = next;
  }

  @Override
  @SafeVarargs
  public final ChainedInputProvider needString(String id,
      String prompt,
      final Optional<String> defaultValue,
      final Validator<String>... validators)
      throws InputProviderException {
    this.current.needString(id, prompt, defaultValue, validators);
    // Returning this instead of the wrapped provider's own return value keeps further calls on the
    // wrapper, so getNext still uses the supplied function.
    return this;
  }

  @Override
  public ChainedInputProvider fixedString(String id, String fixedValue)
      throws InputProviderException {
    this.current.fixedString(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final ChainedInputProvider needInteger(String id,
      String prompt,
      final Optional<Integer> defaultValue,
      final Validator<Integer>... validators)
      throws InputProviderException {
    this.current.needInteger(id, prompt, defaultValue, validators);
    return this;
  }

  @Override
  public ChainedInputProvider fixedInteger(String id, Integer fixedValue)
      throws InputProviderException {
    this.current.fixedInteger(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final ChainedInputProvider needBoolean(String id,
      String prompt,
      final Optional<Boolean> defaultValue,
      final Validator<Boolean>... validators)
      throws InputProviderException {
    this.current.needBoolean(id, prompt, defaultValue, validators);
    return this;
  }

  @Override
  public ChainedInputProvider fixedBoolean(String id, Boolean fixedValue)
      throws InputProviderException {
    this.current.fixedBoolean(id, fixedValue);
    return this;
  }

  @Override
  public ChainedInputProvider needObject(String id,
      String prompt,
      final Optional<Object> defaultValue,
      final Set<?> objectSet)
      throws InputProviderException {
    this.current.needObject(id, prompt, defaultValue, objectSet);
    return this;
  }

  @Override
  public ChainedInputProvider fixedObject(String id, Object fixedValue)
      throws InputProviderException {
    this.current.fixedObject(id, fixedValue);
    return this;
  }

  @Override
  public Map<String, Object> requestData(final String title) throws InputProviderException {
    // Only the wrapped provider collects the data; the next function plays no part until getNext
    // is called.
    return this.current.requestData(title);
  }

  @Override
  public InputProvider getNext(final Map<String, Object> lastDataSet) throws InputProviderException {
    // The function is applied anew on every call, and this class keeps no result, so two calls
    // yield whatever the function returns each time.
    return this.next.apply(lastDataSet);
  }
}
