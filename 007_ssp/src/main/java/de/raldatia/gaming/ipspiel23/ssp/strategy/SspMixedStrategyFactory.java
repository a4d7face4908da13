package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

/**
 * Creates an instance of the strategy {@link SspMixedStrategy}.
 */
public class SspMixedStrategyFactory implements SspStrategyFactory {

  /**
   * {@inheritDoc }
   * <p>Creates an instance of {@code SspMixedStrategy}.
   */
  @Override
  public SspStrategy create(SspMoveFactory moveFactory) {
    // Each call returns a new strategy; the move factory is passed on without any check here.
    return new SspMixedStrategy(moveFactory);
  }
}
