/*
 * Builds a strategy that always plays scissors and hands it the caller's move factory; each call
 * returns a new strategy instance.
 */
package de.raldatia.gaming.ipspiel24.ssp.strategy;

import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;

public final class SspOnlyScissorsStrategyFactory implements SspStrategyFactory {
  @Override
  public SspStrategy create(SspMoveFactory moveFactory) {
    return new SspOnlyScissorsStrategy(moveFactory);
  }
}
