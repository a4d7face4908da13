/*
 * Picks a move by alpha-beta search in negamax form. getBestMove applies each legal root move to a
 * deep copy of the state, hands the turn over and scores the result with alphaBetaScore, which
 * recurses with the two players swapped and the sign flipped at every level. Each root move is
 * searched with its own full window from negative to positive infinity. The move with the highest
 * negated child score is returned, and with no legal moves the Optional is empty.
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
import java.util.Optional;

public class AlphaBetaImpl<P extends Player , S extends State<P,S>,M extends Move<P,S>> implements SearchTreeAlgorithms<P,S,M> {

	@Override
	public Optional<M> getBestMove(int depth, P currentPlayer,NextMoveGenerator<P, S, M> nextMoveGenerator, S currentState, Evaluation<P, S> evaluationFunction) throws GameException {
		//Gegenspieler ermitteln
		P otherPlayer = currentState.getPlayers().values().stream().filter(p->!p.equals(currentPlayer)).findAny().get();
		//Paare an Moves und entsprechende Evaluationen
		Collection<MoveEvaluationPair<P,S,M>> moveBewertungen = new ArrayList<>();
		Collection<M> allPossibleMoves = nextMoveGenerator.getAllNextMoves(currentState, currentPlayer);//Züge
		//Jeden Zug ausfuehren
		for (M move : allPossibleMoves) {
			S stateCopy = currentState.deepCopy();
			move.applyTo(stateCopy, currentPlayer);

			//Dem nächsten Spieler den Zug übertragen
			stateCopy.nextTurn();
			// The child score is from the opponent's view, so it is negated: an opponent score of
			// -3 becomes 3 here.
			Double evaluation = -alphaBetaScore(depth - 1, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, otherPlayer, currentPlayer, nextMoveGenerator, stateCopy, evaluationFunction);
			moveBewertungen.add(new MoveEvaluationPair<>(move, evaluation));
		}
		//Besten Zug auswählen
		return moveBewertungen.stream().max((p1, p2) -> p1.getEvaluation().compareTo(p2.getEvaluation())).map(MoveEvaluationPair::getMove);
	}


	public Double alphaBetaScore(int depth, Double alpha, Double beta, P currentPlayer, P otherPlayer, NextMoveGenerator<P, S, M> nextMoveGenerator, S state, Evaluation<P, S> evaluationFunction) throws GameException {
		//Ausführbare Züge holen.
		Collection<M> allNextMoves = nextMoveGenerator.getAllNextMoves(state, currentPlayer);
		if (depth == 0 || allNextMoves.isEmpty()) {
			return evaluationFunction.evaluate(currentPlayer, state);
		}

		// Starting at alpha means a node whose children all score at or below alpha returns alpha
		// itself.
		Double maxVal = alpha;

		//Jeden Spielzug ausführen
		for (Move<P, S> currentMove : allNextMoves) {

			S stateCopy = state.deepCopy();
			currentMove.applyTo(stateCopy, currentPlayer);

			stateCopy.nextTurn();
			// The window is mirrored for the opponent: with maxVal 2 and beta 5, the child
			// searches between -5 and -2.
			Double val = -alphaBetaScore(depth - 1, -beta, -maxVal, otherPlayer, currentPlayer, nextMoveGenerator, stateCopy, evaluationFunction);
			if (val > maxVal) {
				maxVal = val;
				// Once this node reaches beta, the opponent already has a better alternative
				// elsewhere, so the remaining siblings cannot change the outcome and are skipped.
				if (maxVal >= beta) {
					break;
				}
			}
		}

		return maxVal;
	}
}
