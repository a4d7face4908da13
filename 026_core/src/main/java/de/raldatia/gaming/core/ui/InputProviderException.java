package de.raldatia.gaming.core.ui;

/**
 * Exception that may occur during the creation process of a given {@link de.raldatia.gaming.core.domain.GameBuilder},
 * represented by its {@link InputProvider}.
 */
public class InputProviderException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances compatible when this class is recompiled.
	 */
	private static final long serialVersionUID = 5316303836640307344L;

	public InputProviderException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying cause, for example the NumberFormatException from integer parsing.
	 */
	public InputProviderException(String message, Throwable cause) {
		super(message, cause);
	}

}
