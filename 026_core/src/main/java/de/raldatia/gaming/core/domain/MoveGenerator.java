package de.raldatia.gaming.core.domain;

import java.util.Optional;

/**
 * Generates a fallback move without a strategy.
 */
@SuppressWarnings("rawtypes")
public interface MoveGenerator<P extends Player, S extends State<P, S>, M extends Move<P, S>> {
	/**
	 * Empty means no move, and DefaultGame then lets the player resign.
	 */
	Optional<M> generate(P player, S state);
}
