/*
 * Builds a new DilemmaTitForTwoTatsStrategy on each create call, passing the move factory through;
 * being in the same package lets it reach the protected constructor.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_two_tats;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaTitForTwoTatsStrategyFactory implements IDilemmaStrategyFactory {
	@Override
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
		// Each call returns a distinct instance.
		return new DilemmaTitForTwoTatsStrategy(moveFactory);
	}
}
