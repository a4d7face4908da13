/*
 * Answers data requests without asking anyone. Each declared field gets its fixed value if one was
 * set, otherwise the default from its field type, otherwise null. need* calls record a field type
 * per id and fixed* calls record a value per id, in two separate insertion-ordered maps.
 * requestData walks the declared fields in declaration order to build the result, and getNext
 * ignores the collected data and returns a fresh, empty provider.
 */
package de.raldatia.gaming.core.ui.util;

import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.type.BooleanFieldType;
import de.raldatia.gaming.core.ui.type.FieldType;
import de.raldatia.gaming.core.ui.type.IntegerFieldType;
import de.raldatia.gaming.core.ui.type.ObjectFieldType;
import de.raldatia.gaming.core.ui.type.StringFieldType;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class NonInteractiveInputProvider implements InputProvider {
  /**
   * Values from fixed* calls, keyed by id; a later call with the same id replaces the earlier
   * value.
   */
  private final Map<String, Object> providedData = new LinkedHashMap<>();
  /**
   * Field types from need* calls, in declaration order; only ids present here appear in
   * requestData's result.
   */
  private final Map<String, FieldType<?>> neededData = new LinkedHashMap<>();

  @Override
  @SafeVarargs
  public final NonInteractiveInputProvider needString(String id,
      String prompt,
      final Optional<String> defaultValue,
      final Validator<String>... validators) {
    this.neededData.put(id, new StringFieldType(defaultValue).validateBy(validators));
    return this;
  }

  @Override
  public NonInteractiveInputProvider fixedString(String id, String fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final NonInteractiveInputProvider needInteger(String id,
      String prompt,
      final Optional<Integer> defaultValue,
      final Validator<Integer>... validators) {
    this.neededData.put(id, new IntegerFieldType(defaultValue).validateBy(validators));
    return this;
  }

  @Override
  public NonInteractiveInputProvider fixedInteger(String id, Integer fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final NonInteractiveInputProvider needBoolean(String id,
      String prompt,
      final Optional<Boolean> defaultValue,
      final Validator<Boolean>... validators) {
    this.neededData.put(id, new BooleanFieldType(defaultValue).validateBy(validators));
    return this;
  }

  @Override
  public NonInteractiveInputProvider fixedBoolean(String id, Boolean fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  public NonInteractiveInputProvider needObject(String id,
      String prompt,
      final Optional<Object> defaultValue,
      final Set<?> objectSet) {
    this.neededData.put(id, new ObjectFieldType(defaultValue, objectSet));
    return this;
  }

  @Override
  public NonInteractiveInputProvider fixedObject(String id, Object fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  public Map<String, Object> requestData(final String title) {
    Map<String, Object> result = new LinkedHashMap<>();
    // An id given only by a fixed* call and never declared by a need* call is left out of the
    // result.
    for (Map.Entry<String, FieldType<?>> entry : this.neededData.entrySet()) {
      FieldType<?> fieldType = entry.getValue();
      // getOrDefault uses the fixed value whenever the key exists, even if it is null. Default 5
      // with no fixed value gives 5, while fixedInteger(id, 7) gives 7. No validator runs on
      // either value here.
      result.put(entry.getKey(),
          this.providedData.getOrDefault(entry.getKey(),
              fieldType.getDefaultValue().orElse(null)));
    }

    return result;
  }

  @Override
  public NonInteractiveInputProvider getNext(final Map<String, Object> lastDataSet) {
    // A new instance starts with both maps empty, so nothing declared or fixed here carries over.
    return new NonInteractiveInputProvider();
  }
}
