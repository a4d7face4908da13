package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

/**
 * The player chooses rock.
 */
public class Rock extends AbstractMove {

	/**
	 * This returns a new instance, equal to this one because moves are equal by class.
	 */
	@Override
	public Rock deepCopy() {
		return new Rock();
	}

}
