package de.raldatia.gaming.core.domain.util;

/**
 * Checked version of Consumer
 *
 * @param <T> Argument type
 * @param <E> thrown Exception
 */
public interface ConsumerE<T, E extends Exception> {
	/**
	 * Same as Consumer.accept, except that it may throw the checked exception E.
	 */
	void accept(T t) throws E;
}
