package de.raldatia.gaming.core.domain.util;

/**
 * Checked version of Function
 *
 * @param <T> Argument type
 * @param <R> Return type
 * @param <E> thrown Exception
 */
public interface FunctionE<T, R, E extends Exception> {
	/**
	 * Same as Function.apply, except that it may throw the checked exception E.
	 */
	R apply(T t) throws E;
}
