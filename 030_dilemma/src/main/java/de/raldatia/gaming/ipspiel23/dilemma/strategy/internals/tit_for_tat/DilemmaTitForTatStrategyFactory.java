package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * Creates instances of {@link DilemmaTitForTatStrategy}.
 */
public class DilemmaTitForTatStrategyFactory implements IDilemmaStrategyFactory {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	@Override
	public IDilemmaStrategy create(final IDilemmaMoveFactory moveFactory) {
		// Each call returns a new strategy bound to the given move factory.
		return new DilemmaTitForTatStrategy(moveFactory);
	}
}
