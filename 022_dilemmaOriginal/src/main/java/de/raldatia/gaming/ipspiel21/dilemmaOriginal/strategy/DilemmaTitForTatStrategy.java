/*
 * Picks a dilemma move by mirroring the opponent. It returns the yes move while no games have been
 * played. After that, it returns the no move if the opponent's move at index 0 of history entry 0
 * equals the factory's no move, and the yes move in any other case. Every path yields a present
 * Optional.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

class DilemmaTitForTatStrategy implements DilemmaStrategy {

  private final DilemmaMoveFactory moveFactory;

  public DilemmaTitForTatStrategy(DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(
      final int gameId, final DilemmaPlayer player, final DilemmaState state)
      throws GameException, InterruptedException {
    // Zero played games means no history entry exists yet, so this check must come before
    // getSpecificGameHistory(0) is read.
    if (player.getGameHistoryCollection().numberOfPlayedGames().intValue() == 0) {
      return Optional.of(this.moveFactory.createYesMove());
    } else if (player
        .getGameHistoryCollection()
        .getSpecificGameHistory(0)
        .getOpponentMove(0)
        .equals(this.moveFactory.createNoMove())) {
      return Optional.of(this.moveFactory.createNoMove());
    } else {
      return Optional.of(this.moveFactory.createYesMove());
    }
  }

  @Override
  public String toString() {
    return DilemmaTitForTatStrategy.class.getSimpleName();
  }
}
