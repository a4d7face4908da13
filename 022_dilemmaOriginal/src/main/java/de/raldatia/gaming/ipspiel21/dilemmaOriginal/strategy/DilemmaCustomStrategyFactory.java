/*
 * Returns a new, unconfigured custom strategy and ignores the given move factory, so callers must
 * set its moves, game count and initial move themselves.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public final class DilemmaCustomStrategyFactory implements DilemmaStrategyFactory {
  @Override
  public DilemmaStrategy create(DilemmaMoveFactory moveFactory) {
    return new DilemmaCustomStrategy();
  }
}
