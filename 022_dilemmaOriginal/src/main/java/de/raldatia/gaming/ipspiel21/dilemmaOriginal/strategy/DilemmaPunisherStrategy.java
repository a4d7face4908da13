/*
 * Plays yes in the first game. After that it plays no whenever the opponent's move in the history
 * entry at index 0 was a no move, or the player's summed outcome trails the opponent's; otherwise
 * it plays yes. Moves are compared with equals against fresh factory moves, so the result depends
 * on how the move classes define equality. The class is package-private, so code outside this
 * package can only get an instance through its public factory.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.evolution.GameHistory;

import java.util.List;
import java.util.Optional;

final class DilemmaPunisherStrategy implements DilemmaStrategy {

    /**
     * Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create moves for the computer
     * agent.
     */

    private final DilemmaMoveFactory moveFactory;

    /**
     * Constructor of the {@link DilemmaPunisherStrategy}.
     *
     * @param moveFactory the used moveFactory.
     */
    public DilemmaPunisherStrategy(final DilemmaMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<DilemmaMove> computeNextMove(int gameId, final DilemmaPlayer player, final DilemmaState state)
                    throws GameException, InterruptedException {

        if(player.getGameHistoryCollection().numberOfPlayedGames() == 0) {
            return Optional.of(this.moveFactory.createYesMove());

        } else {
            // The || short-circuits, so outcomes are summed only when that opponent move was not a
            // no move; for example, totals of 3.0 against 5.0 give -2.0 and so a no move.
            if(player.getGameHistoryCollection().getSpecificGameHistory(0).getOpponentMove(0).equals(this.moveFactory.createNoMove()) || getOutcomeDifference(player.getGameHistoryCollection().getGameHistories())  < 0) {
                return Optional.of(this.moveFactory.createNoMove());
            }
        }
        return Optional.of(this.moveFactory.createYesMove());
    }

    /**
     * Sums both players' outcomes over all finished games; the game in progress has no outcome yet.
     */
    private double getOutcomeDifference(final List<GameHistory> games) {
        Double playerOutcome = 0D;
        Double enemyPlayerOutcome = 0D;

        for(final GameHistory game : games) {
            // A game that has an outcome must also have an opponent outcome, because get on an
            // empty Optional throws NoSuchElementException.
            if (game.getOutcome().isEmpty()) {
                continue;
            }
            playerOutcome += game.getOutcome().get();
            enemyPlayerOutcome += game.getOpponentOutcome().get();
        }

        // A positive result means the player is ahead. Zero, which an empty list also gives,
        // counts as not behind and leads to a yes move.
        return playerOutcome - enemyPlayerOutcome;
    }

    @Override
    public String toString() {
        return DilemmaPunisherStrategy.class.getSimpleName();
    }
}
