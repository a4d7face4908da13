/*
 * Implements a strategy that answers every move request with a rock move built by the injected
 * move factory, without looking at the game id, player, state or time limit.
 */
package de.raldatia.gaming.ipspiel24.ssp.strategy;

import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;

import java.util.Optional;

public final class SspOnlyRockStrategy implements SspStrategy {

  private final SspMoveFactory moveFactory;

  /**
   * Package-private, so instances come from the matching strategy factory; the factory passed in
   * here builds every move.
   */
  SspOnlyRockStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<SspMove> computeNextMove(int gameId,
                                           SspPlayer player,
                                           SspState state,
                                           long maxComputationTimePerMove) {
    // Never yields an empty Optional; the factory is called once for each request.
    return Optional.of(this.moveFactory.createRockMove());
  }

  @Override
  public String toString() {
    return SspOnlyRockStrategy.class.getSimpleName();
  }
}
