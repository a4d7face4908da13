package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;

/**
 * Abstract class for a strategy for the Dilemma game. Offers
 * {@link IDilemmaMoveFactory} access to all children.
 * 
 */
public abstract class DilemmaStrategy implements IDilemmaStrategy {

	/**
	 * {@link IDilemmaMoveFactory} for this strategy
	 */
	private final IDilemmaMoveFactory moveFactory;

	/**
	 * Default constructor
	 * 
	 * @param moveFactory {@link IDilemmaMoveFactory} to be used
	 */
	protected DilemmaStrategy(IDilemmaMoveFactory moveFactory) {
		// Stored without a null check; the move-creating methods of subclasses depend on it.
		this.moveFactory = moveFactory;
	}

	/**
	 * Getter for the {@link IDilemmaMoveFactory}
	 * @return {@link IDilemmaMoveFactory}
	 */
	protected final IDilemmaMoveFactory getMoveFactory() {
		return this.moveFactory;
	}
}
