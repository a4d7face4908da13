package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

import java.util.Optional;

/**
 * Strategy that provides a move "paper" whenever a move needs to be computed.
 */
public final class SspSayPaperStrategy implements SspStrategy {

  private final SspMoveFactory moveFactory;

    /**
     * Constructor to create an instance of the {@code SspSayPaperStrategy}.
     * It is only supposed to be used by the factory {@link SspSayPaperStrategyFactory}.
     * @param moveFactory used when moves need to be created
     */
  SspSayPaperStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  /**
   * {@inheritDoc}
   *
   * <p>Creates the move "paper" to be returned.
   */
  @Override
  public Optional<SspMove> computeNextMove(int gameId, SspPlayer player, SspState state) {
    // Game id, player and state are ignored; the result is never empty.
    return Optional.of(moveFactory.createPaperMove());
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Renaming the class changes equals and hashCode, which both use this name.
    return SspSayPaperStrategy.class.getSimpleName();
  }

  /**
   * {@inheritDoc}.
   *
   * <p>Checks for the same strategy name
   */
  @Override
  public boolean equals(Object obj) {
    // Equality rests on the name alone: any object whose toString gives this class's simple name
    // counts as equal, whatever its move factory.
    return obj != null
            && this.toString().equals(obj.toString());
  }

  /**
   * {@inheritDoc}.
   *
   * <p>Method according to {@link #equals(Object)}.
   */
  @Override
  public int hashCode() {
    return this.toString().hashCode();
  }

}
