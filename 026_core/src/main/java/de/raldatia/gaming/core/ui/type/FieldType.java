package de.raldatia.gaming.core.ui.type;

import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.Optional;

/**
 * This interface simulates the {@code accept(...)} method of a visitor definition.
 * <p>
 * The visitor implements several {@code handle(...)} methods with specific types as arguments. Inside the
 * {@code accept()} method the implementing visitor determines the type itself and can apply the implementation
 * belonging to that type.
 */
public interface FieldType<T> {
	void accept(FieldTypeVisitor visitor) throws FieldTypeException;

	Optional<T> getDefaultValue();

	Optional<String> getInfo();

	/**
	 * Runs before input is requested. Implementations throw to reject the field up front, as
	 * ObjectFieldType does for an empty allowed set.
	 */
	default void preInput(String id) throws InputProviderException {
		// hook for pre-validation, nothing to check by default
	}

	/**
	 * Converts the raw text into T, and throws if it cannot be converted or is invalid.
	 */
	T postInput(String id, String value) throws InputProviderException;

	/**
	 * Each validator wraps the previous result, so the first one is innermost and runs first. With
	 * no validators, this is returned unchanged.
	 */
	default FieldType<T> validateBy(Validator<T>... validators) {
		FieldType<T> fieldType = this;
		for (Validator<T> validator : validators) {
			fieldType = new FieldTypeWithValidator<>(fieldType, validator);
		}
		return fieldType;
	}
}
