package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

/**
 * A move of Rock-Paper-Scissors. Moves of one kind are equal, so they serve as keys of the outcome tables.
 */
public interface Move extends de.raldatia.gaming.core.domain.Move<Player, State> {

	/**
	 * Returns a new move of the same kind, which equals this one.
	 */
	Move deepCopy();

}
