package de.raldatia.gaming.core.ui.type;

import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.Optional;

/**
 * This implementation of the {@link FieldType} interface provides the possibility to validate data
 * by passing a {@link Validator}.
 * <p>
 * Inside the {@link #postInput(String, String)} method the value transformed by the delegatee is
 * validated by the given validator. The validated data is then passed on to the caller.
 */
public final class FieldTypeWithValidator<T>
	implements FieldType<T> {
	private final FieldType<T> delegatee;
	private final Validator<T> validator;

	public FieldTypeWithValidator(FieldType<T> delegatee, Validator<T> validator) {
		this.delegatee = delegatee;
		this.validator = validator;
	}

	public FieldType<T> getDelegatee() {
		return this.delegatee;
	}

	public Validator<T> getValidator() {
		return this.validator;
	}

	/**
	 * The added validator becomes outermost, so it runs after all existing ones.
	 */
	public FieldTypeWithValidator<T> and(Validator<T> additionalValidator) {
		return new FieldTypeWithValidator<>(this, additionalValidator);
	}

	@Override
	public void accept(FieldTypeVisitor visitor) throws FieldTypeException {
		visitor.handle(this);
	}

	@Override
	public Optional<T> getDefaultValue() {
		// The delegatee's default value is returned without passing through the validator.
		return this.delegatee.getDefaultValue();
	}

	@Override
	public Optional<String> getInfo() {
		// Info texts stack one per line from innermost to outermost. For an integer type with one
		// validator, this gives the integer text, a newline, then the validator's text.
		String info = this.delegatee.getInfo().orElse("");
		return Optional.of(info.isEmpty() ? this.validator.getInfo() : info + "\n" + this.validator.getInfo());
	}

	@Override
	public T postInput(String id, String value) throws InputProviderException {
		// Conversion runs first, and a conversion failure throws before the validator is reached.
		T transformedValue = this.delegatee.postInput(id, value);
		// The validator's return value is what the caller receives, so the validator decides the
		// final value or throws.
		return this.validator.validate(transformedValue);
	}
}
