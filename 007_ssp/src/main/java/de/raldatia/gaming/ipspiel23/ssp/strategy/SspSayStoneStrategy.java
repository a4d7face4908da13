package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

import java.util.Optional;

/**
 * Strategy that provides a move "stone" whenever a move needs to be computed.
 */
public final class SspSayStoneStrategy implements SspStrategy {

  private final SspMoveFactory moveFactory;

  /**
   * Only supposed to be used by the factory {@link SspSayStoneStrategyFactory}.
   */
  SspSayStoneStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<SspMove> computeNextMove(int gameId, SspPlayer player, SspState state) {
    // Always stone, whatever the game, player or state.
    return Optional.of(moveFactory.createStoneMove());
  }

  @Override
  public String toString() {
    return SspSayStoneStrategy.class.getSimpleName();
  }

  /**
   * Checks for the same strategy name, like the other Say strategies.
   */
  @Override
  public boolean equals(Object obj) {
    // Equal to any object whose toString matches, which holds for every instance of this class and
    // for any other object returning this simple class name.
    return obj != null && this.toString().equals(obj.toString());
  }

  @Override
  public int hashCode() {
    // Consistent with equals, since both rest on toString.
    return this.toString().hashCode();
  }

}
