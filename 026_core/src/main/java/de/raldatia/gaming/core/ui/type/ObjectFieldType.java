package de.raldatia.gaming.core.ui.type;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

/**
 * This implementation of the {@link FieldType} interface represents an {@link Object} value
 * chosen from the given {@link #allowedValues}, with an optional default value.
 * <p>
 * A {@code get...()} method for the datatype is not provided. Use an {@link de.raldatia.gaming.core.ui.InputProvider}
 * instead.
 */
public final class ObjectFieldType implements FieldType<Object> {
	private final Optional<Object> defaultValue;

	private final Set<?> allowedValues;

	public ObjectFieldType(Optional<Object> defaultValue, Set<?> allowedValues) {
		this.defaultValue = defaultValue;
		// The set is stored as given and is not copied.
		this.allowedValues = allowedValues;
	}

	public Set<?> getAllowedValues() {
		// Read-only view. Later changes to the backing set remain visible through it.
		return Collections.unmodifiableSet(this.allowedValues);
	}

	@Override
	public void accept(FieldTypeVisitor visitor) throws FieldTypeException {
		visitor.handle(this);
	}

	@Override
	public Optional<Object> getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public Optional<String> getInfo() {
		// The allowed values are listed using the set's own toString.
		return Optional.of(String.format("The value must be one of %s.", this.allowedValues));
	}

	@Override
	public void preInput(String id) throws InputProviderException {
		// An empty set could never match any input, so the field is rejected before input is
		// requested.
		if (this.allowedValues.isEmpty()) {
			throw new InputProviderException(String.format("Field %s: No allowed values.", id));
		}
	}

	@Override
	public Object postInput(String id, String value) throws InputProviderException {
		// Input must equal a value's toString exactly, including case. If several values share
		// that text, the one the set iterates first wins.
		Optional<?> object = this.allowedValues.stream().filter(o -> o.toString().equals(value)).findFirst();
		if (object.isEmpty())
			throw new InputProviderException(getInfo().orElseThrow());
		return object.get();
	}
}
