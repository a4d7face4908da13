package de.raldatia.gaming.ipspiel21.searchtrees.domain;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

/**
 * Evaluation Funktion welche eine Punktzahl in Form eines Doubles auf ein einzelnes State Objekt beschreibt
 */
public interface Evaluation<P extends Player,S extends State<P,S>> {
	/**
	 * Die Evaluation eines Spielstandes
	 * @param evaluatedBy  Der Spieler welcher die Evaluation durchführt
	 * @param forState Der Spielstand welcher evaluiert werden soll
	 * @return Die (Relative) Punkzahl eines Spielstandes
	 */
	Double evaluate(P evaluatedBy, S forState);
}
