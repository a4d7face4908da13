/*
 * Wraps an InputProvider and forwards each request to it, returning itself so fluent chains keep
 * going through the wrapper. requestData hands back the wrapped provider's answers unchanged.
 * getNext wraps the successor in a new instance, so each provider reached through getNext is
 * decorated too.
 */
package de.raldatia.gaming.ipspiel21.customGui.gui;

import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Decorates the input provider of a customized game: every call goes to the wrapped provider, and the following
 * provider is decorated too.
 */
public final class CustomInputProvider implements InputProvider {

	private final InputProvider wrapped;

	public CustomInputProvider(final InputProvider wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	@SafeVarargs
	public final CustomInputProvider needString(final String id, final String info, final Optional<String> defaultValue,
			final Validator<String>... validators) throws InputProviderException {
		// The wrapped provider's return value is dropped and this wrapper returned, so a caller's
		// chain stays on the wrapper through the covariant return type.
		this.wrapped.needString(id, info, defaultValue, validators);
		return this;
	}

	@Override
	public CustomInputProvider fixedString(final String id, final String value) throws InputProviderException {
		this.wrapped.fixedString(id, value);
		return this;
	}

	@Override
	@SafeVarargs
	public final CustomInputProvider needInteger(final String id, final String info, final Optional<Integer> defaultValue,
			final Validator<Integer>... validators) throws InputProviderException {
		this.wrapped.needInteger(id, info, defaultValue, validators);
		return this;
	}

	@Override
	public CustomInputProvider fixedInteger(final String id, final Integer value) throws InputProviderException {
		this.wrapped.fixedInteger(id, value);
		return this;
	}

	@Override
	@SafeVarargs
	public final CustomInputProvider needBoolean(final String id, final String info, final Optional<Boolean> defaultValue,
			final Validator<Boolean>... validators) throws InputProviderException {
		this.wrapped.needBoolean(id, info, defaultValue, validators);
		return this;
	}

	@Override
	public CustomInputProvider fixedBoolean(final String id, final Boolean value) throws InputProviderException {
		this.wrapped.fixedBoolean(id, value);
		return this;
	}

	@Override
	public CustomInputProvider needObject(final String id, final String info, final Optional<Object> defaultValue,
			final Set<?> allowedValues) throws InputProviderException {
		this.wrapped.needObject(id, info, defaultValue, allowedValues);
		return this;
	}

	@Override
	public CustomInputProvider fixedObject(final String id, final Object value) throws InputProviderException {
		this.wrapped.fixedObject(id, value);
		return this;
	}

	@Override
	public Map<String, Object> requestData(final String id) throws InputProviderException {
		// The data comes straight from the wrapped provider.
		return this.wrapped.requestData(id);
	}

	@Override
	public InputProvider getNext(final Map<String, Object> data) throws InputProviderException {
		// Each call makes a new wrapper around whatever the wrapped getNext returns, so two calls
		// give two different objects.
		return new CustomInputProvider(this.wrapped.getNext(data));
	}
}
