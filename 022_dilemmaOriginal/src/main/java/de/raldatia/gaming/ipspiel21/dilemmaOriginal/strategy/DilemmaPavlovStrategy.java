/*
 * A strategy that answers yes in the first game. After that it answers yes when its own last move
 * and the opponent's last move agree and no when they differ, both read from the newest finished
 * game. In effect it keeps its move after the opponent said yes and switches it after the opponent
 * said no.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.evolution.GameHistory;

import java.util.Optional;

/**
 * Win-stay, lose-shift: opens with yes; keeps its last move after the opponent said yes and changes it after the
 * opponent said no.
 */
class DilemmaPavlovStrategy implements DilemmaStrategy {

  private final DilemmaMoveFactory moveFactory;

  DilemmaPavlovStrategy(final DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(final int gameId, final DilemmaPlayer player, final DilemmaState state)
      throws GameException, InterruptedException {
    // This guard keeps getSpecificGameHistory(0) from being reached while there is no history.
    if (player.getGameHistoryCollection().numberOfPlayedGames() == 0) {
      return Optional.of(this.moveFactory.createYesMove());
    }
    final GameHistory lastGame = player.getGameHistoryCollection().getSpecificGameHistory(0);
    final boolean lastMoveWasYes = lastGame.getMove(0).equals(this.moveFactory.createYesMove());
    final boolean opponentSaidYes = lastGame.getOpponentMove(0).equals(this.moveFactory.createYesMove());
    // Examples: own yes and opponent yes gives yes; own yes and opponent no gives no; own no and
    // opponent no gives yes, a switch; own no and opponent yes gives no, a kept move.
    return Optional.of(lastMoveWasYes == opponentSaidYes ? this.moveFactory.createYesMove() : this.moveFactory.createNoMove());
  }

  @Override
  public String toString() {
    return DilemmaPavlovStrategy.class.getSimpleName();
  }
}
