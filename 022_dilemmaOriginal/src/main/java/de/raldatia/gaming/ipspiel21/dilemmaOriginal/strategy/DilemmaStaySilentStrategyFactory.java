/*
 * Creates the package-private DilemmaStaySilentStrategy behind the DilemmaStrategy interface,
 * handing it the given move factory, which the strategy keeps for its whole lifetime.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public final class DilemmaStaySilentStrategyFactory implements DilemmaStrategyFactory {

  @Override
  public DilemmaStrategy create(final DilemmaMoveFactory moveFactory) {
    return new DilemmaStaySilentStrategy(moveFactory);
  }
}
