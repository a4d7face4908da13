/*
 * Groups an outcome of type T with two moves of type U, one per side.
 */
package de.raldatia.gaming.memory;

public interface Pair<T, U> {

    public T getOutcome();
    public U getMyMove();
    public U getOpponentMove();
}
