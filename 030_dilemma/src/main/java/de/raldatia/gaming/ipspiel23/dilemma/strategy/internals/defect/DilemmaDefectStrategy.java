/*
 * Strategy that disregards the game id, player and state, and answers each request with a new
 * defect move from its move factory. Equality and hashing depend only on the fixed class name.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.defect;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaStrategy;

import java.util.Optional;

/**
 * Implements a strategy for the Dilemma game that always defects
 */
public class DilemmaDefectStrategy extends DilemmaStrategy {
	
	/**
	 * Package-private, so callers outside this package go through the factory.
	 */
	DilemmaDefectStrategy(IDilemmaMoveFactory moveFactory) { super(moveFactory); } 

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) {
		return Optional.of(this.getMoveFactory().createDefectMove());
	}

	@Override
	public String toString() {
		return DilemmaDefectStrategy.class.getSimpleName();
	}

	@Override
	public boolean equals(Object object) {
		// Since toString is constant, any instance of this class or of a subclass equals this one.
		if(object instanceof DilemmaDefectStrategy defectStrategy) {
			return this.toString().equals(defectStrategy.toString());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The name hash alone, as all instances are equal.
		return this.toString().hashCode();
	}
}
