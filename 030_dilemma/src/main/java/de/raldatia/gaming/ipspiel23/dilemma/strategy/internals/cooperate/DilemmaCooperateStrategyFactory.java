/*
 * Factory that builds a cooperate strategy around the given move factory. Each call returns a new
 * instance, though all such instances compare equal.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.cooperate;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * Offers a factory for {@link DilemmaCooperateStrategy}
 */
public class DilemmaCooperateStrategyFactory implements IDilemmaStrategyFactory {

	@Override
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
		return new DilemmaCooperateStrategy(moveFactory);
	}

}
