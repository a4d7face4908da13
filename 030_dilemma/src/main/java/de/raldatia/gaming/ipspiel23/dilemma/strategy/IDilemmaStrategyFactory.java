package de.raldatia.gaming.ipspiel23.dilemma.strategy;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;

/**
 * Interface for a strategy factory for the Dilemma Game. It creates a strategy
 * with the given {@link IDilemmaMoveFactory} and returns an
 * {@link IDilemmaStrategy}. This is the basic organizational principle of the
 * Dilemma game.
 * 
 */
public interface IDilemmaStrategyFactory {

	/**
	 * Creates a strategy using a given {@link IDilemmaMoveFactory}
	 * 
	 * @param moveFactory {@link IDilemmaMoveFactory} used for strategy
	 * @return created {@link IDilemmaStrategy}
	 */
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory);

}
