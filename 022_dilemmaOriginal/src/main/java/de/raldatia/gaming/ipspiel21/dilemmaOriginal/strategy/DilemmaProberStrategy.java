package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.evolution.GameHistoryCollection;

import java.util.Optional;

/**
 * Strategy that opens yes, no, no, then keeps confessing against an opponent who stayed silent
 * through the probe and otherwise falls back to tit-for-tat.
 */
public final class DilemmaProberStrategy implements DilemmaStrategy {
    /**
     * Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create moves for the computer
     * agent.
     */
    private final DilemmaMoveFactory moveFactory;

    /**
     * Implementation of the {@link DilemmaTitForTatStrategy}. Used to get the move once three games have been played.
     */
    private final DilemmaTitForTatStrategy dilemmaTitForTatStrategy;

    /**
     * Constructor of the {@link DilemmaProberStrategy}.
     *
     * @param moveFactory the used moveFactory.
     */
    public DilemmaProberStrategy(final DilemmaMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
        // The delegate shares this move factory, so both produce the same kinds of moves.
        dilemmaTitForTatStrategy = new DilemmaTitForTatStrategy(this.moveFactory);
    }

    /**
     * Computes the next move.
     *
     * @param player the current player.
     * @return the computed next move.
     * @throws GameException if any error occurs.
     * @throws InterruptedException if the computation is aborted.
     */
    @Override
    public Optional<DilemmaMove> computeNextMove(int gameId, final DilemmaPlayer player, final DilemmaState state) throws GameException, InterruptedException {
        final Integer games = player.getGameHistoryCollection().numberOfPlayedGames();

        // The games count is unboxed for the switch; the first three cases are the fixed probe
        // sequence.
        switch (games) {
            case 0:
                return Optional.of(this.moveFactory.createYesMove());
            case 1:
            case 2:
                return Optional.of(this.moveFactory.createNoMove());
            default:
                // Reads the other player's history, which must hold at least three games here or
                // the index goes negative.
                return confess(state.getOtherPlayer(player).getGameHistoryCollection()) ? Optional.of(this.moveFactory.createNoMove()) : this.dilemmaTitForTatStrategy.computeNextMove(gameId, player, state);
        }
    }

    /**
     * Checks if the other player made a yes move in both probe games, the second and the third game played.
     *
     * @param historyCollection is the history of the other player.
     * @return true if both of these moves were yes moves. False otherwise.
     */
    private boolean confess(final GameHistoryCollection historyCollection) {
        // Compares with equals against fresh factory moves, so the result depends on how the move
        // classes implement equality. The newest game has index 0, so index count minus 2 is the
        // second game and count minus 3 the third.
        return historyCollection.getSpecificGameHistory(historyCollection.numberOfPlayedGames() - 2).getMove(0).equals(this.moveFactory.createYesMove()) &&
                historyCollection.getSpecificGameHistory(historyCollection.numberOfPlayedGames() - 3).getMove(0).equals(this.moveFactory.createYesMove());
    }

    @Override
    public String toString() {
        // Returns the simple class name, which serves as the display label.
        return DilemmaProberStrategy.class.getSimpleName();
    }

}
