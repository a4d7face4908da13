package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

import java.util.Optional;

/**
 * Strategy that provides a move "scissors" whenever a move needs to be computed.
 */
public final class SspSayScissorsStrategy implements SspStrategy {

  private final SspMoveFactory moveFactory;

    /**
     * Constructor to create an instance of the {@code SspSayScissorsStrategy}.
     * It is only supposed to be used by the factory {@link SspSayScissorsStrategyFactory}.
     * @param moveFactory used when moves need to be created
     */
  SspSayScissorsStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  /**
   * {@inheritDoc}
   *
   * <p>Creates the move "scissors" to be returned.
   */
  @Override
  public Optional<SspMove> computeNextMove(int gameId, SspPlayer player, SspState state) {
    // Game id, player and state are ignored; the result is never empty.
    return Optional.of(moveFactory.createScissorsMove());
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return SspSayScissorsStrategy.class.getSimpleName();
  }

  /**
   * {@inheritDoc}.
   *
   * <p>Checks for the same strategy name
   */
  @Override
  public boolean equals(final Object obj) {
    // Only the name is compared, so two instances with different move factories are equal, as is
    // any object whose toString returns this simple name.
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
    // Matches equals, since both derive from the same name.
    return this.toString().hashCode();
  }

}
