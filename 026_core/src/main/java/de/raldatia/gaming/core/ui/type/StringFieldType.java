package de.raldatia.gaming.core.ui.type;

import java.util.Optional;

/**
 * This implementation of the {@link FieldType} interface represents a {@link String} value
 * with an optional default value.
 * <p>
 * A {@code get...()} method for the datatype is not provided. Use an {@link de.raldatia.gaming.core.ui.InputProvider}
 * instead.
 */
public final class StringFieldType implements FieldType<String> {

	private final Optional<String> defaultValue;

	public StringFieldType(Optional<String> defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void accept(FieldTypeVisitor visitor) throws FieldTypeException {
		visitor.handle(this);
	}

	@Override
	public Optional<String> getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public Optional<String> getInfo() {
		// With no info here, a FieldTypeWithValidator shows only its validator's text.
		return Optional.empty();
	}

	/**
	 * Never throws. Any text is returned exactly as entered.
	 */
	@Override
	public String postInput(String id, String value) {
		// allow every string
		return value;
	}
}
