/*
 * Strategy that ignores the game id, player and state, and answers every request with a new
 * cooperate move from the injected move factory. Its instances are interchangeable for equality
 * and hashing.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.cooperate;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaStrategy;

import java.util.Optional;

/**
 * Concrete implementation of a strategy for Dilemma that is always cooperating.
 */
public class DilemmaCooperateStrategy extends DilemmaStrategy {
	
	/**
	 * Package-private, so instances are built through the factory in this package.
	 */
	DilemmaCooperateStrategy(IDilemmaMoveFactory moveFactory) { super(moveFactory); } 

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) {
		return Optional.of(this.getMoveFactory().createCooperateMove());
	}

	@Override
	public String toString() {
		return DilemmaCooperateStrategy.class.getSimpleName();
	}

	@Override
	public boolean equals(Object object) {
		// toString is the fixed name of this class, so any instance of it or of a subclass
		// matches.
		if(object instanceof DilemmaCooperateStrategy coopStrategy) {
			return this.toString().equals(coopStrategy.toString());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The name hash alone, as all instances are equal.
		return this.toString().hashCode();
	}
}
