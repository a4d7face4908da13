/*
 * Supplies Gradual Tit for Tat strategies through the protected constructor, which this class can
 * reach because it shares the strategy's package.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.gradual_tit_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaGradualTitForTatStrategyFactory implements IDilemmaStrategyFactory {

    @Override
    public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
        // Each call builds a new, separate strategy.
        return new DilemmaGradualTitForTatStrategy(moveFactory);
    }
}
