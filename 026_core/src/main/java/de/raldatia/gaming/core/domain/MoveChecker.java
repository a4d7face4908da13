package de.raldatia.gaming.core.domain;

/**
 * Decides whether an object is a move of the game.
 */
@FunctionalInterface
@SuppressWarnings("rawtypes")
public interface MoveChecker<P extends Player, S extends State<P, S>, M extends Move<P, S>> {
	/**
	 * Takes any object so DefaultGame can reject a move of another type before applying it.
	 */
	boolean isMove(Object move);
}
