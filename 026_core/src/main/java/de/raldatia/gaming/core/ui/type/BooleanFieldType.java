package de.raldatia.gaming.core.ui.type;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.Optional;

/**
 * This implementation of the {@link FieldType} interface represents a {@code boolean}
 * value with an optional default value.
 * <p>
 * A {@code get...()} method for the datatype is not provided. Use an {@link de.raldatia.gaming.core.ui.InputProvider}
 * instead.
 */
public final class BooleanFieldType
	implements FieldType<Boolean> {
	private final Optional<Boolean> defaultValue;

	public BooleanFieldType(Optional<Boolean> defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void accept(FieldTypeVisitor visitor) throws FieldTypeException {
		visitor.handle(this);
	}

	@Override
	public Optional<Boolean> getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public Optional<String> getInfo() {
		return Optional.of("The value must be either true/yes or false/no.");
	}

	@Override
	public Boolean postInput(String id, String value) throws InputProviderException {
		// Matching ignores case but does not trim. "TRUE" and "Yes" are accepted, while " yes" is
		// rejected.
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes")) {
			return Boolean.TRUE;
		} else if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("no")) {
			return Boolean.FALSE;
		} else {
			// Any other input fails, and the info text serves as the message.
			throw new InputProviderException(getInfo().orElseThrow());
		}
	}
}
