/*
 * Picks stone, paper or scissors uniformly at random whenever a move is asked for, ignoring the
 * game id, player and state. On every call the three moves are made fresh from the factory and one
 * is chosen by index.
 */
package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * Strategy that mixes the three moves, each with probability one third.
 */
public final class SspMixedStrategy implements SspStrategy {

  private final SspMoveFactory moveFactory;
  /**
   * One unseeded generator per strategy instance, so the sequence of choices differs between runs.
   */
  private final Random random = new Random();

  /**
   * Only supposed to be used by the factory {@link SspMixedStrategyFactory}.
   */
  SspMixedStrategy(SspMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<SspMove> computeNextMove(int gameId, SspPlayer player, SspState state) {
    final List<SspMove> moves = List.of(moveFactory.createStoneMove(), moveFactory.createPaperMove(),
        moveFactory.createScissorsMove());
    // nextInt(3) yields 0, 1 or 2 with equal chance, which select stone, paper and scissors; the
    // result is never empty.
    return Optional.of(moves.get(random.nextInt(moves.size())));
  }

  @Override
  public String toString() {
    return SspMixedStrategy.class.getSimpleName();
  }

}
