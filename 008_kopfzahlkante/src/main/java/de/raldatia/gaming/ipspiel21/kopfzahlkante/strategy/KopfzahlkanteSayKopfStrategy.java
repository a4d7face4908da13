package de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

import java.util.Optional;

/**
 * Implementation of a player strategy that always says
 * 'Kopf' as the player's next move - see definition of
 * {@link de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove}).
 */
public final class KopfzahlkanteSayKopfStrategy implements KopfzahlkanteStrategy
{
    /**
     * Factory used to create the moves.
     */
    private final KopfzahlkanteMoveFactory moveFactory;


    /**
     * Default constructor.
     * @param moveFactory the factory to use to create moves
     */
    KopfzahlkanteSayKopfStrategy(final KopfzahlkanteMoveFactory moveFactory)
    {
        // properly initialize the object
        this.moveFactory = moveFactory;
    }


    /**
     * @see KopfzahlkanteStrategy#computeNextMove(int, KopfzahlkantePlayer, KopfzahlkanteState)
     */
    @Override
    public Optional<KopfzahlkanteMove> computeNextMove(final int gameId,
                                                       final KopfzahlkantePlayer me,
                                                       final KopfzahlkanteState state)
    {
        // Ignores gameId, player and state, so the result never depends on the course of the game;
        // the Optional is never empty.
        return Optional.of(this.moveFactory.createKopfMove());
    }


    /**
     * Returns the concrete game strategy's class name
     * used to uniquely identify this specific game strategy
     * for details regarding.
     * @return the concrete game strategy's class name
     */
    @Override
    public String toString()
    {
        // Uses the simple class name, so every instance yields the same identifier regardless of
        // which move factory it holds.
        return KopfzahlkanteSayKopfStrategy.class.getSimpleName();
    }
}
