/*
 * Strategy that ignores the game id, player, state and history, and answers every request for a
 * move with a newly created no move from the move factory it was given.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

public final class DilemmaAlwaysConfessStrategy implements DilemmaStrategy {

  private final DilemmaMoveFactory moveFactory;

  public DilemmaAlwaysConfessStrategy(DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(int gameId, DilemmaPlayer player, DilemmaState state) {
      // Optional.of throws on null, so a factory returning null makes this call fail instead of
      // giving an empty result.
      return Optional.of(this.moveFactory.createNoMove());
  }

  @Override
  public String toString() {
    return DilemmaAlwaysConfessStrategy.class.getSimpleName();
  }

}
