package de.raldatia.gaming.core.ui.type;

/**
 * Exception that may occur while a {@link FieldTypeVisitor} handles a {@link FieldType}.
 */
public class FieldTypeException extends Exception {

	/**
	 * Kept fixed so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -2470379745474470221L;

	public FieldTypeException(String message) {
		super(message);
	}

	public FieldTypeException(String message, Throwable cause) {
		super(message, cause);
	}

}
