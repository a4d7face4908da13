/*
 * Supplies GDSusTitForTatStrategy instances through the GDStrategyFactory contract.
 */
package de.raldatia.gaming.GefangenenDilemma.strategy.stratsWithBrain;

import de.raldatia.gaming.GefangenenDilemma.domain.GDStrategy;
import de.raldatia.gaming.GefangenenDilemma.domain.factory.GDStrategyFactory;
import de.raldatia.gaming.GefangenenDilemma.moves.factory.GDMoveFactory;

/**
 * Factory for {@link GDSusTitForTatStrategy}.
 */
public final class GDSusTitForTatStrategyFactory implements GDStrategyFactory {
  /**
   * {@inheritDoc}
   */
  @Override
  public GDStrategy create(final GDMoveFactory moveFactory) {
    // Builds a fresh instance on each call. That instance goes into its own memory keys, so
    // whether instances share memory depends on how MemoryKeyImpl compares strategies.
    return new GDSusTitForTatStrategy(moveFactory);
  }
}
