/*
 * Implements a strategy that picks paper, rock or scissors with equal chance on each request and
 * builds the chosen move through the injected move factory; the game id, player, state and time
 * limit are never consulted.
 */
package de.raldatia.gaming.ipspiel24.ssp.strategy;

import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;

import java.util.Optional;
import java.util.Random;

public final class SspRandomStrategy implements SspStrategy {

  /**
   * Static, so every instance of this strategy shares one generator.
   */
  private static Random random = new Random();
  private final SspMoveFactory moveFactory;

  SspRandomStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<SspMove> computeNextMove(int gameId,
                                           SspPlayer player,
                                           SspState state,
                                           long maxComputationTimePerMove) {
    // nextInt(3) yields only 0, 1 or 2, each equally likely, so the default branch is never
    // reached.
    switch (random.nextInt(3)) {
      case 0:
        return Optional.of(this.moveFactory.createPaperMove());
      case 1:
        return Optional.of(this.moveFactory.createRockMove());
      case 2:
        return Optional.of(this.moveFactory.createScissorsMove());
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public String toString() {
    return SspRandomStrategy.class.getSimpleName();
  }
}
