/*
 * Builds a new always-defect strategy on each call around the given move factory. It shares the
 * package, so it can reach the package-private constructor.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.defect;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * Factory for the {@link DilemmaDefectStrategy}
 */
public class DilemmaDefectStrategyFactory implements IDilemmaStrategyFactory {

	@Override
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
		return new DilemmaDefectStrategy(moveFactory);
	}

}
