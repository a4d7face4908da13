package de.raldatia.gaming.core.ui;

import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Provides the input needed to construct a {@link de.raldatia.gaming.core.domain.GameBuilder}.
 */
public interface InputProvider {
	/**
	 * Expects an information by the user
	 *
	 * @param id           id of the requested information
	 * @param info         info about the requested information
	 * @param defaultValue optional default value
	 * @param validators   validators to check the validity of the information.
	 * @return this (fluent interface design)
	 */
	InputProvider needString(String id, String info, Optional<String> defaultValue, Validator<String>... validators) throws InputProviderException;

	/**
	 * Provides a fixed value instead of an explicit request
	 *
	 * @param id    the requested information's id
	 * @param value is substituted instead of an explicit request
	 * @return this (fluent interface design)
	 */
	InputProvider fixedString(String id, String value) throws InputProviderException;

	/**
	 * @see #needString(String, String, Optional, Validator[])
	 */
	InputProvider needInteger(String id, String info, Optional<Integer> defaultValue, Validator<Integer>... validators) throws InputProviderException;

	/**
	 * @see #fixedString(String, String)
	 */
	InputProvider fixedInteger(String id, Integer value) throws InputProviderException;

	/**
	 * @see #needString(String, String, Optional, Validator[])
	 */
	InputProvider needBoolean(String id, String info, Optional<Boolean> defaultValue, Validator<Boolean>... validators) throws InputProviderException;

	/**
	 * @see #fixedString(String, String)
	 */
	InputProvider fixedBoolean(String id, Boolean value) throws InputProviderException;

	/**
	 * Expects one of the given allowed values.
	 *
	 * @see #needString(String, String, Optional, Validator[])
	 */
	InputProvider needObject(String id, String info, Optional<Object> defaultValue, Set<?> allowedValues) throws InputProviderException;

	/**
	 * @see #fixedString(String, String)
	 */
	InputProvider fixedObject(String id, Object value) throws InputProviderException;

	/**
	 * Request the so far collected data
	 *
	 * @param id                  id of the data request
	 * @return the so far collected data
	 */
	Map<String, Object> requestData(String id) throws InputProviderException;

	/**
	 * Based on provided data, a resulting input provider can be decided. This allows for dependent input providers.
	 *
	 * @param data the so far collected data
	 * @return the next input provider based on the data.
	 */
	InputProvider getNext(Map<String, Object> data) throws InputProviderException;
}
