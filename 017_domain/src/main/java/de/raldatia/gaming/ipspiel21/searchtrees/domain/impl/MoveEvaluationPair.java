/*
 * Holds a candidate move together with the score the search gave it, in final fields, so
 * getBestMove can pick the highest-scoring pair and return its move.
 */
package de.raldatia.gaming.ipspiel21.searchtrees.domain.impl;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

public class MoveEvaluationPair <P extends Player,S extends State<P,S> ,M extends Move<P,S>> {
	private final M move;
	private final Double evaluation;


	MoveEvaluationPair(M move, Double evaluation) {
		this.move = move;
		this.evaluation = evaluation;
	}


	public M getMove() {
		return move;
	}




	public Double getEvaluation() {
		return evaluation;
	}
}
