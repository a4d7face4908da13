package de.raldatia.gaming.core.ui.type;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.Optional;

/**
 * This implementation of the {@link FieldType} interface represents an {@code int} value
 * with an optional default value.
 * <p>
 * Input that cannot be parsed as an integer causes an {@link InputProviderException}.
 * <p>
 * A {@code get...()} method for the datatype is not provided. Use an {@link de.raldatia.gaming.core.ui.InputProvider}
 * instead.
 */
public final class IntegerFieldType
	implements FieldType<Integer> {
	private final Optional<Integer> defaultValue;

	public IntegerFieldType(Optional<Integer> defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void accept(FieldTypeVisitor visitor) throws FieldTypeException {
		visitor.handle(this);
	}

	@Override
	public Optional<Integer> getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public Optional<String> getInfo() {
		return Optional.of("The value must be an integer number.");
	}

	@Override
	public Integer postInput(String id, String value) throws InputProviderException {
		try {
			// Accepts an optional sign followed by decimal digits, with no whitespace. Values
			// outside the int range, such as 2147483648, are rejected.
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			// The parse exception is kept as the cause, and the info text is the message.
			throw new InputProviderException(getInfo().orElseThrow(), e);
		}
	}
}
