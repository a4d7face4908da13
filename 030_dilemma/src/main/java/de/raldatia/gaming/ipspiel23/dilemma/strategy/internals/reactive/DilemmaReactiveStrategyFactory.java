package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.reactive;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * Creates instances of {@link DilemmaReactiveStrategy}.
 */
public class DilemmaReactiveStrategyFactory implements IDilemmaStrategyFactory {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	@Override
	public IDilemmaStrategy create(final IDilemmaMoveFactory moveFactory) {
		// Each call returns a new strategy bound to the given move factory; nothing is cached or
		// shared.
		return new DilemmaReactiveStrategy(moveFactory);
	}
}
