/*
 * Returns the factory's yes move on every call, whatever the game id, player or state, so its
 * choice never depends on earlier games.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

final class DilemmaStaySilentStrategy implements DilemmaStrategy {

  /**
   * Source of the yes move; createYesMove is called once for each computed move.
   */
  private final DilemmaMoveFactory moveFactory;

  public DilemmaStaySilentStrategy(DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(
      final int gameId, final DilemmaPlayer player, final DilemmaState state) {
    // Every call yields a present Optional, never an empty one.
    return Optional.of(this.moveFactory.createYesMove());
  }

  @Override
  public String toString() {
    return DilemmaStaySilentStrategy.class.getSimpleName();
  }
}
