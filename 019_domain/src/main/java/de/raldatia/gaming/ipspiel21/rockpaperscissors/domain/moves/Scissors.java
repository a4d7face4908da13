/*
 * The scissors move; its copy is simply a new instance.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

/**
 * The player chooses scissors.
 */
public class Scissors extends AbstractMove {

	@Override
	public Scissors deepCopy() {
		return new Scissors();
	}

}
