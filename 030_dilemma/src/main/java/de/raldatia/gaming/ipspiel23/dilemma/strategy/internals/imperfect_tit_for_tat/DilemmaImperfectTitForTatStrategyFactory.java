/*
 * Supplies imperfect Tit for Tat strategies via their package-private constructor, which code
 * outside this package cannot call.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.imperfect_tit_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaImperfectTitForTatStrategyFactory implements IDilemmaStrategyFactory {

    @Override
    public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
        // Each call returns a new instance, but all instances share one static random source.
        return new DilemmaImperfectTitForTatStrategy(moveFactory);
    }
}
