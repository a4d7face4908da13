package de.raldatia.gaming.ipspiel21.searchtrees.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.Optional;

/**
 * Interface für AI Implementationen basierend auf Game Trees.
 */
public interface SearchTreeAlgorithms<P extends Player,S extends State<P,S>,M extends Move<P,S>> {

	/**
	 * Erstellt den besten Move, basierend auf einem Game Tree Algorithmus.
	 * @param depth Suchtiefe
	 * @param currentPlayer Spieler, welcher den besten Move machen soll
	 * @param nextMoveGenerator Interface um alle im Spielstand aus Sicht eines Spielers verfügbaren Züge zu erhalten
	 * @param currentState	Spielstand auf dem die Berechnung durchgeführt werden soll
	 * @param evaluationFunction Evaluation einer Punktzahl auf einem Spielstand
	 * @param <M> Der Move, welcher den Spieler und Spielstand beschreibt
	 * @param <P> Die benutzte Spieler Implementation
	 * @param <S> Die benutzte Spielstand Implementation
	 * @return Der Beste verfügbare Spielzug für den aktuellen Spieler
	 * @throws de.raldatia.gaming.core.domain.GameException falls das verarbeiten eines "virtuellen" Spielzugs einen Error an dem Spielstand verursacht
	 */
	Optional<M> getBestMove(int depth, P currentPlayer,
							NextMoveGenerator<P, S, M> nextMoveGenerator,
							S currentState,
							Evaluation<P,S> evaluationFunction
	) throws GameException;
}
