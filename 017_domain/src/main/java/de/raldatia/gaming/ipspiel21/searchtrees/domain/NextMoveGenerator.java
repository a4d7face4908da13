package de.raldatia.gaming.ipspiel21.searchtrees.domain;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.Collection;

/**
 * Interface um alle im Spielstand aus Sicht eines Spielers verfügbaren Züge zu erhalten
 */
public interface NextMoveGenerator<P extends Player,S extends State<P,S>,M extends Move<P,S>> {

	/**
	 * Gibt alle möglichen Spielzüge eines Spielers aus einem Spielstand
	 * @param fromState der Spielstand aus dem die verfügbaren Spielzüge geholt werden sollen
	 * @param nextMoveFromPlayer der Spieler auf den die verfügbaren Spielzüge angewandt werden sollen
	 * @return empfohlen wird ein {@link java.util.List} aller möglichen Züge
	 */
	Collection<M> getAllNextMoves(S fromState, P nextMoveFromPlayer);
}
