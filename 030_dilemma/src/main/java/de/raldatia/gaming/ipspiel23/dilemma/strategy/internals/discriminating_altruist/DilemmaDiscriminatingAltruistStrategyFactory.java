/*
 * Creates a new discriminating-altruist strategy on each call around the given move factory. It
 * shares the package, which lets it call the strategy's protected constructor.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.discriminating_altruist;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaDiscriminatingAltruistStrategyFactory implements IDilemmaStrategyFactory {

	@Override
	public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
		return new DilemmaDiscriminatingAltruistStrategy(moveFactory);
	}

}
