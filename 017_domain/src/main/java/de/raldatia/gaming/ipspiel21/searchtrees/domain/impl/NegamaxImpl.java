/*
 * Picks a move by negamax: one recursive method, negamaxScore, serves both players by scoring
 * every position from the side to move and negating each child's score as it is passed up.
 * getBestMove applies each legal root move to a deep copy, hands the turn over, keeps the negated
 * score for each move and returns the move with the highest score.
 */
package de.raldatia.gaming.ipspiel21.searchtrees.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel21.searchtrees.domain.Evaluation;
import de.raldatia.gaming.ipspiel21.searchtrees.domain.NextMoveGenerator;
import de.raldatia.gaming.ipspiel21.searchtrees.domain.SearchTreeAlgorithms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

public class NegamaxImpl<P extends Player,S extends State<P,S>,M extends Move<P,S>> implements SearchTreeAlgorithms<P,S,M> {

	@Override
	public Optional<M> getBestMove(int depth, P currentPlayer, NextMoveGenerator<P, S, M> nextMoveGenerator, S currentState, Evaluation<P, S> evaluationFunction) throws GameException {
		//Gegenspieler ermitteln
		P otherPlayer = currentState.getPlayers().values().stream().filter(p->!p.equals(currentPlayer)).findAny().get();
		//Paare an Moves und entsprechende Evaluationen
		Collection<MoveEvaluationPair<P,S,M>> moveBewertungen = new ArrayList<>();
		Collection<M> allPossibleMoves;//Züge
		// A null player gets no moves, so the loop is skipped and an empty Optional is returned.
		if (currentPlayer == null) {
			allPossibleMoves = Collections.emptyList();
		} else {
			allPossibleMoves = nextMoveGenerator.getAllNextMoves(currentState, currentPlayer);
		}

		//Jeden Zug ausfuehren
		for (M move : allPossibleMoves) {
			S stateCopy = currentState.deepCopy();
			move.applyTo(stateCopy, currentPlayer);

			//Dem nächsten Spieler den Zug übertragen
			stateCopy.nextTurn();
			// The score is negated because negamaxScore reports the opponent's view; an opponent
			// score of 4 counts as -4 for currentPlayer.
			Double evaluation = -negamaxScore(depth - 1, otherPlayer, currentPlayer, nextMoveGenerator, stateCopy, evaluationFunction);
			moveBewertungen.add(new MoveEvaluationPair<>(move,evaluation));
		}
		//Besten Zug auswählen
		return moveBewertungen.stream().max((p1,p2)->p1.getEvaluation().compareTo( p2.getEvaluation())).map(MoveEvaluationPair::getMove);
	}

	public Double negamaxScore(int depth, P currentPlayer, P otherPlayer, NextMoveGenerator<P,S,M> nextMoveGenerator, S state, Evaluation<P,S> evaluationFunction) throws GameException {
		//Ausführbare Züge holen.
		Collection<M> nextMoves = nextMoveGenerator.getAllNextMoves(state, currentPlayer);

		if(depth == 0 || nextMoves.isEmpty()) {
			// Leaves are scored for the side to move; the negation one level up relies on one
			// player's score being the negative of the other's.
			return evaluationFunction.evaluate(currentPlayer, state);
		}
		Double bestScore = Double.NEGATIVE_INFINITY;
		//Jeden Spielzug ausführen
		for (M currentMove : nextMoves) {
			S stateCopy = state.deepCopy();
			//Spieler führt zug aus
			currentMove.applyTo(stateCopy, currentPlayer);

			//Dem nächsten Spieler den Zug übertragen
			stateCopy.nextTurn();

			// The players swap for the child; a child score of 2 for the opponent counts here as
			// -2.
			Double val = -negamaxScore(depth - 1, otherPlayer, currentPlayer, nextMoveGenerator, stateCopy, evaluationFunction);
			if(val > bestScore) {
				bestScore = val;
			}
		}
		return bestScore;
	}
}
