package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

import java.util.Optional;

/**
 * Implementation of the friendly, periodically-kind strategy for a dilemma game. This strategy plays a yes move
 * for two of every three games and a no move for the third one.
 */
public final class DilemmaPeriodicallyKindStrategy implements DilemmaStrategy {

    /**
     * Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create moves for the computer
     * agent.
     */
    private final DilemmaMoveFactory moveFactory;

    /**
     * Constructor for a {@link DilemmaPeriodicallyKindStrategy}.
     *
     * @param moveFactory Implementation of the {@link DilemmaMoveFactory} interface. This factory is used to create
     *            moves for the computer agent.
     */
    public DilemmaPeriodicallyKindStrategy(final DilemmaMoveFactory moveFactory) {
        // The factory decides which concrete moves count as yes and no.
        this.moveFactory = moveFactory;
    }

    /**
     * Computes a yes move for two of every three games and a no move for the third one.
     *
     * @param player The {@link DilemmaPlayer} for whom the next move has to be computed.
     *
     * @return A no move if the number of played games modulo three is two, a yes move otherwise.
     */
    @Override
    public Optional<DilemmaMove> computeNextMove(int gameId, final DilemmaPlayer player, final DilemmaState state)
            throws GameException, InterruptedException {
        // Example: with 2, 5 or 8 games played it confesses, otherwise it stays silent, so the
        // first two games are kind.
        if (player.getGameHistoryCollection().numberOfPlayedGames() % 3 == 2) {
            return Optional.of(this.moveFactory.createNoMove());
        } else {
            return Optional.of(this.moveFactory.createYesMove());
        }
    }

    @Override
    public String toString() {
        // Returns the simple class name, which serves as the display label.
        return DilemmaPeriodicallyKindStrategy.class.getSimpleName();
    }

}
