/*
 * Picks a move by plain minimax. getBestMove tries each legal move on a deep copy of the state,
 * passes the turn, scores the result with minScore and returns the move with the highest score.
 * maxScore and minScore call each other and swap currentPlayer and otherPlayer on each step.
 * evaluatingPlayer stays the root player, so every leaf is scored from that one viewpoint. Without
 * legal moves the result is an empty Optional.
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

public class MinimaxImpl<P extends Player,S extends State<P,S>,M extends Move<P,S>> implements SearchTreeAlgorithms<P,S,M> {

	public Double maxScore(int depth, P currentPlayer, P otherPlayer, P evaluatingPlayer, NextMoveGenerator<P,S,M> nextMoveGenerator, S currentState, Evaluation<P,S> evaluationFunction) throws GameException {
		//Die möglichen Spielzüge ermitteln
		Collection<M> allNextMoves = nextMoveGenerator.getAllNextMoves(currentState, currentPlayer);

		//Wenn nichts mehr rauszuholen ist
		if (depth <= 0 || allNextMoves.isEmpty()) {
			// This is reached at depth zero or below, or when the side to move has no moves, so a
			// finished game is scored where it stands rather than searched further.
			return evaluationFunction.evaluate(evaluatingPlayer, currentState);
		}

		// Negative infinity is below every finite child score, so the first such child becomes the
		// running best.
		Double bestScore = Double.NEGATIVE_INFINITY;

		for (M currentMove : allNextMoves) {
			// A fresh copy per move makes all sibling moves start from the same position.
			S stateCopy = currentState.deepCopy();

			//Zug ausführen
			currentMove.applyTo(stateCopy, currentPlayer);

			//Rundenübergabe ausführen
			stateCopy.nextTurn();
			Double val = minScore(depth - 1, otherPlayer, currentPlayer, evaluatingPlayer, nextMoveGenerator,stateCopy, evaluationFunction);

			//bestmöglichen Score ermitteln
			if (val > bestScore) {
				bestScore = val;
			}
		}
		return bestScore;
	}

	public Double minScore(int depth, P currentPlayer, P otherPlayer,P evaluatingPlayer, NextMoveGenerator<P,S,M> nextMoveGenerator, S currentState, Evaluation<P,S> evaluationFunction) throws GameException {
		//Die möglichen Spielzüge ermitteln
		Collection<M> allNextMoves = nextMoveGenerator.getAllNextMoves(currentState, currentPlayer);
		//Wenn nichts mehr rauszuholen ist
		if (depth <= 0 || allNextMoves.isEmpty()) {
			return evaluationFunction.evaluate(evaluatingPlayer, currentState);
		}

		// This is the minimizing mirror of maxScore: it keeps the lowest child score, which stands
		// for the reply that is worst for evaluatingPlayer.
		Double bestScore = Double.POSITIVE_INFINITY;

		for (M currentMove : allNextMoves) {
			S stateCopy = currentState.deepCopy();
			//Zug ausführen
			currentMove.applyTo(stateCopy, currentPlayer);

			//Rundenübergabe ausführen
			stateCopy.nextTurn();
			Double val = maxScore(depth - 1, otherPlayer, currentPlayer, evaluatingPlayer, nextMoveGenerator,stateCopy, evaluationFunction);

			//bestmöglichen Score ermitteln
			if (val < bestScore) {
				bestScore = val;
			}
		}
		return bestScore;
	}

	@Override
	public Optional<M> getBestMove(int depth, P currentPlayer, NextMoveGenerator<P, S, M> nextMoveGenerator, S currentState, Evaluation<P, S> evaluationFunction) throws GameException {
		//Paare an Moves und entsprechende Evaluationen
		Collection<MoveEvaluationPair<P, S, M>> moveBewertungen = new ArrayList<>();
		// get() requires getPlayers() to hold a player other than currentPlayer.
		P otherPlayer = currentState.getPlayers().values().stream().filter(p->!p.equals(currentPlayer)).findAny().get();


		Collection<M> allPossibleMoves = nextMoveGenerator.getAllNextMoves(currentState, currentPlayer);
		//Jeden Zug ausfuehren
		for (M move : allPossibleMoves) {
			S stateCopy = currentState.deepCopy();
			//Spieler führt zug aus
			move.applyTo(stateCopy, currentPlayer);
			//Dem nächsten Spieler den Zug übertragen
			stateCopy.nextTurn();

			// After the root move it is the opponent's turn, so the minimizing side is searched
			// next, with currentPlayer passed as evaluatingPlayer.
			Double evaluation = minScore(depth-1,otherPlayer, currentPlayer, currentPlayer, nextMoveGenerator, stateCopy, evaluationFunction);

			moveBewertungen.add(new MoveEvaluationPair<>(move, evaluation));
		}
		// This only prints a console note; the empty list still yields an empty Optional below.
		if(moveBewertungen.isEmpty())System.out.println("empty");
		//Besten Zug auswählen
		return moveBewertungen.stream().max((p1, p2) -> p1.getEvaluation().compareTo(p2.getEvaluation())).map(MoveEvaluationPair::getMove);

	}
}
