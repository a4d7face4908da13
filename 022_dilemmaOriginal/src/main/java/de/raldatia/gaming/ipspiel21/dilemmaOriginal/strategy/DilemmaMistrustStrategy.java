/*
 * A strategy that answers no when no game has been played yet or when the opponent answered no in
 * the newest finished game, and answers yes otherwise.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

/**
 * Suspicious tit for tat: opens with no, then copies the opponent's move of the last game.
 */
class DilemmaMistrustStrategy implements DilemmaStrategy {

  private final DilemmaMoveFactory moveFactory;

  DilemmaMistrustStrategy(final DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(final int gameId, final DilemmaPlayer player, final DilemmaState state)
      throws GameException, InterruptedException {
    // The empty-history check comes first, so getSpecificGameHistory(0) is never called on an
    // empty collection, which would throw. The opponent's move is compared with a fresh no move,
    // so the check depends on moves being equal, not on them being the same object.
    if (player.getGameHistoryCollection().numberOfPlayedGames() == 0
        || player.getGameHistoryCollection().getSpecificGameHistory(0).getOpponentMove(0)
            .equals(this.moveFactory.createNoMove())) {
      return Optional.of(this.moveFactory.createNoMove());
    }
    return Optional.of(this.moveFactory.createYesMove());
  }

  @Override
  public String toString() {
    // The simple class name is the key by which DilemmaGameTest looks up this strategy.
    return DilemmaMistrustStrategy.class.getSimpleName();
  }
}
