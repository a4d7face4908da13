package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

/**
 * The player chooses paper.
 */
public class Paper extends AbstractMove {

	/**
	 * This returns a new instance, equal to this one because moves are equal by class.
	 */
	@Override
	public Paper deepCopy() {
		return new Paper();
	}

}
