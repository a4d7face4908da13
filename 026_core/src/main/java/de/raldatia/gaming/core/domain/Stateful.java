package de.raldatia.gaming.core.domain;

/**
 * An object that can be copied with all its state.
 */
public interface Stateful {
	/**
	 * Implementations may narrow the return type to their own class.
	 */
	Stateful deepCopy();
}
