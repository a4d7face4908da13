/*
 * Chooses a move from the opponent's recent behaviour: it counts silent moves among the opponent's
 * moves from up to amountOfGames past games, then maps that silent share to one of four configured
 * moves. All three setters should run before computeNextMove, because a null amountOfGames fails
 * on unboxing and a null initialMove makes Optional.of throw. With no configured moves, or no
 * usable history, it returns initialMove.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaBeSilentMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaConfessMove;
import de.raldatia.gaming.ipspiel21.evolution.GameHistoryCollection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class DilemmaCustomStrategy implements DilemmaStrategy {

  /**
   * Keys join a move's toString text with a suffix, so a key passed to setProvidedMoveData matches
   * only if it was built from the same toString output.
   */
  private static final String IDENTIFIER_100_CONFESS =
                      new DilemmaConfessMove().toString() + " Numberbased100";
  private static final String IDENTIFIER_50_CONFESS =
                      new DilemmaConfessMove().toString() + " Numberbased50";
  private static final String IDENTIFIER_100_BESILENT =
                      new DilemmaBeSilentMove().toString() + " Numberbased100";
  private static final String IDENTIFIER_50_BESILENT =
                      new DilemmaBeSilentMove().toString() + " Numberbased50";

  /**
   * Keeps entries in the order they were supplied. When empty it counts as unconfigured, and
   * computeNextMove then returns initialMove without reading any history.
   */
  private final Map<String, DilemmaMove> providedMoveData = new LinkedHashMap<>();
  private Integer amountOfGames;
  private DilemmaMove initialMove;

  public void setProvidedMoveData(Map<String, Object> providedMoveData) {
    Set<Map.Entry<String, Object>> entrySet = providedMoveData.entrySet();
    // Clearing first means each call replaces the earlier configuration instead of merging into
    // it.
    this.providedMoveData.clear();
    for(Map.Entry<String, Object>entry: entrySet){
        if(IDENTIFIER_100_BESILENT.equals(entry.getKey()) || IDENTIFIER_100_CONFESS.equals(entry.getKey()) ||
            IDENTIFIER_50_BESILENT.equals(entry.getKey()) || IDENTIFIER_50_CONFESS.equals(entry.getKey())){
            // Entries under any other key are dropped. If a value under a known key is not a
            // DilemmaMove, the cast throws ClassCastException.
            this.providedMoveData.put(entry.getKey(), (DilemmaMove) entry.getValue());
        }
    }
  }

  public void setAmountOfGames(Integer amountOfGames) {
    this.amountOfGames = amountOfGames;
  }

  public void setInitialMove(DilemmaMove initialMove) {
    this.initialMove = initialMove;
  }

  @Override
  public Optional<DilemmaMove> computeNextMove(int gameId, DilemmaPlayer player, DilemmaState state)
          throws GameException, InterruptedException {
    if (this.providedMoveData.isEmpty()) {
      return Optional.of(initialMove);
    }

    List<DilemmaMove> opponentMoves = new ArrayList<>();
    GameHistoryCollection history = player.getGameHistoryCollection();
    int numGames = history.numberOfPlayedGames();

    // Takes the last amountOfGames played games, or fewer while fewer have been played. This
    // unboxes amountOfGames, so it must be set first.
    for (int i = 0; i < amountOfGames; i++) {
      if (i < numGames) {
          opponentMoves.add((DilemmaMove) history.getSpecificGameHistory(i).getOpponentMove(0));
      } else {
        break;
      }
    }

    // With no game played yet, or an amountOfGames of zero or less, the list is empty and
    // initialMove is returned.
    if(opponentMoves.isEmpty()){
      return Optional.of(initialMove);
    }else{
      Integer countBeSilentMoves = 0;
      for (DilemmaMove dilemmaMove: opponentMoves ) {
        if(dilemmaMove instanceof DilemmaBeSilentMove){
          countBeSilentMoves++;
        }
      }
      // Counting uses instanceof, so any subclass of the silent move also counts as silent; for
      // example, 2 silent moves out of 3 give a share of about 0.67.
      return getMoveByPercentage((double) countBeSilentMoves, (double) opponentMoves.size());
    }
  }

  /**
   * Picks the configured move matching the share of the opponent's silent moves.
   */
  private Optional<DilemmaMove> getMoveByPercentage(Double countBeSilentMoves,
                                                                   Double amountOfOpponentMoves) {
    // A share of exactly 1.0 picks the 100 silent move, above 0.5 the 50 silent move, above 0.0 up
    // to 0.5 the 50 confess move, and 0.0 the 100 confess move; for example, 1 silent move out of
    // 2 gives 0.5 and so the 50 confess move.
    Double percent = countBeSilentMoves / amountOfOpponentMoves;

    if(percent == 1.0){
      // The key each branch reads must be configured, because get returns null for a missing key
      // and Optional.of throws on null.
      return Optional.of(providedMoveData.get(IDENTIFIER_100_BESILENT));

    }else{
      if(percent > 0.5){
        return Optional.of(providedMoveData.get(IDENTIFIER_50_BESILENT));
      }else{
        if(percent <= 0.5 && percent > 0.0){
          return Optional.of(providedMoveData.get(IDENTIFIER_50_CONFESS));
        }else{
          return Optional.of(providedMoveData.get(IDENTIFIER_100_CONFESS));
        }
      }
    }
  }

  @Override
  public String toString() {
    return DilemmaCustomStrategy.class.getSimpleName();
  }

}
