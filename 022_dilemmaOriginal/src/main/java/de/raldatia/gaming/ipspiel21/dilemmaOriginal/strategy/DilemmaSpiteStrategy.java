/*
 * Picks a dilemma move from the player's game history. It returns the yes move when no games have
 * been played yet. After that, it returns the yes move only while neither the opponent's nor the
 * player's own move at index 0 of history entry 0 equals the factory's no move; otherwise it
 * returns the no move. Moves are compared with equals against moves fresh from the injected
 * factory, so move equality decides the branch.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

final class DilemmaSpiteStrategy implements DilemmaStrategy {

  private final DilemmaMoveFactory moveFactory;

  public DilemmaSpiteStrategy(DilemmaMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(
      final int gameId, final DilemmaPlayer player, final DilemmaState state)
      throws GameException, InterruptedException {

    // With zero played games there is no history entry to read, so this check must run before
    // getSpecificGameHistory(0) is reached.
    if (player.getGameHistoryCollection().numberOfPlayedGames().intValue() == 0) {
      return Optional.of(this.moveFactory.createYesMove());
    } else if (!player
            .getGameHistoryCollection()
            .getSpecificGameHistory(0)
            .getOpponentMove(0)
            .equals(this.moveFactory.createNoMove())
        && !player
            .getGameHistoryCollection()
            .getSpecificGameHistory(0)
            .getMove(0)
            .equals(this.moveFactory.createNoMove())) {
      return Optional.of(this.moveFactory.createYesMove());
    } else {
      return Optional.of(this.moveFactory.createNoMove());
    }
  }

  @Override
  public String toString() {
    return DilemmaSpiteStrategy.class.getSimpleName();
  }
}
