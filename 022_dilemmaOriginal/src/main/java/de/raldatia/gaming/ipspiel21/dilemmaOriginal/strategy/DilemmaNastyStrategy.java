package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

/**
 * Strategy that confesses in two of every three games and stays silent in the third, counting from
 * the player's own game history.
 */
public final class DilemmaNastyStrategy implements DilemmaStrategy {
    /**
     * Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create moves for the computer
     * agent.
     */
    private final DilemmaMoveFactory moveFactory;

    /**
     * Constructor for a {@link DilemmaNastyStrategy}.
     *
     * @param moveFactory Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create
     *            moves for the computer agent.
     */
    public DilemmaNastyStrategy(final DilemmaMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    /**
     * Computes a no move for two of every three games and a yes move for the third one.
     *
     * @param player The {@link DilemmaPlayer} for whom the next move has to be computed.
     *
     * @return A yes move if the number of played games modulo three is two, a no move otherwise.
     */
    @Override
    public Optional<DilemmaMove> computeNextMove(int gameId, final DilemmaPlayer player, final DilemmaState state)
            throws GameException, InterruptedException {
        // Example: with 0, 1, 3 or 4 games played it plays no; with 2 or 5 played it plays yes.
        if (player.getGameHistoryCollection().numberOfPlayedGames() % 3 == 2) {
            return Optional.of(this.moveFactory.createYesMove());
        } else {
            return Optional.of(this.moveFactory.createNoMove());
        }

    }

    @Override
    public String toString() {
        // Returns the simple class name, which serves as the display label.
        return DilemmaNastyStrategy.class.getSimpleName();
    }

}
