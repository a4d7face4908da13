/*
 * Creates a new generous tit-for-tat strategy on each call around the given move factory. Sharing
 * the package lets it call the protected constructor.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.generous_tit_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaGenerousTitForTatStrategyFactory implements IDilemmaStrategyFactory {

	@Override
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
		return new DilemmaGenerousTitForTatStrategy(moveFactory);
	}

}
