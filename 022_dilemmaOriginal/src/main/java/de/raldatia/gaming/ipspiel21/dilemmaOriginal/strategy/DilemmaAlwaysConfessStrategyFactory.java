/*
 * Each call builds a new always-confess strategy around the given move factory, which that
 * strategy later uses to create each of its no moves.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public final class DilemmaAlwaysConfessStrategyFactory implements DilemmaStrategyFactory {
  @Override
  public DilemmaStrategy create(DilemmaMoveFactory moveFactory) {
    return new DilemmaAlwaysConfessStrategy(moveFactory) ;
  }
}
