/*
 * Strategy that ignores the game id, player and state and always proposes a yes move taken from
 * the injected move factory; the returned Optional is never empty.
 */
package de.raldatia.gaming.ipspiel21.demo.strategy;

import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayer;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoState;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoStrategy;
import de.raldatia.gaming.ipspiel21.demo.moves.DemoMove;
import de.raldatia.gaming.ipspiel21.demo.moves.factory.DemoMoveFactory;

import java.util.Optional;

/**
 * A basic tactic computing exclusively {@link DemoYesMove}.
 */
public final class DemoSayYesStrategy implements DemoStrategy {
  /**
   * Consulted on every call to computeNextMove; it is stored without a null check, so a null
   * factory fails only when a move is requested.
   */
  private final DemoMoveFactory moveFactory;

  /**
   * Constructs a new strategy.
   *
   * @param moveFactory
   *          a factory to built moves.
   */
  DemoSayYesStrategy(final DemoMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DemoMove> computeNextMove(final int gameId, final DemoPlayer player,
      final DemoState state) {
    return Optional.of(this.moveFactory.createYesMove());
  }

  @Override
  public String toString() {
    return DemoSayYesStrategy.class.getSimpleName();
  }
}
