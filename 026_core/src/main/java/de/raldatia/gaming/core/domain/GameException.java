package de.raldatia.gaming.core.domain;

/**
 * Exception that may occur while a game is created or a move is applied.
 */
public class GameException extends Exception {

	/**
	 * Kept fixed so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 3583488318539513463L;

	public GameException(String message) {
		super(message);
	}

	public GameException(String message, Throwable cause) {
		super(message, cause);
	}

}
