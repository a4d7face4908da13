/*
 * Builds the package-private DilemmaSpiteStrategy around the given move factory, so code outside
 * this package obtains that strategy through this factory as a DilemmaStrategy.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public final class DilemmaSpiteStrategyFactory implements DilemmaStrategyFactory {

  @Override
  public DilemmaStrategy create(final DilemmaMoveFactory moveFactory) {
    return new DilemmaSpiteStrategy(moveFactory);
  }
}
