package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.suspicious_tit_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * Creates instances of {@link DilemmaSuspiciousTitForTatStrategy}.
 */
public class DilemmaSuspiciousTitForTatStrategyFactory implements IDilemmaStrategyFactory {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	@Override
	public IDilemmaStrategy create(final IDilemmaMoveFactory moveFactory) {
		// Each call returns a new strategy bound to the given move factory, so every player gets
		// its own instance.
		return new DilemmaSuspiciousTitForTatStrategy(moveFactory);
	}
}
