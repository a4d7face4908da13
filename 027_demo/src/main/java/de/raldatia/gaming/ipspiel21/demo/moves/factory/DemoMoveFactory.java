package de.raldatia.gaming.ipspiel21.demo.moves.factory;

import de.raldatia.gaming.ipspiel21.demo.moves.DemoMove;

/**
 * A factory providing instances of {@link DemoMove}.
 */
public interface DemoMoveFactory {

	/**
	 * @return a move to say yes.
	 */
	DemoMove createYesMove();


	/**
	 * @return a move to say no.
	 */
	DemoMove createNoMove();

}
