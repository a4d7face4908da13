package de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

import java.util.Optional;
import java.util.Random;

/**
 * Implementation of a player strategy suitable for the
 * Kopfzahlkante game that computes the player's next move
 * by randomly choosing between all three
 * moves ('Kopf', 'Zahl', and 'Kante' - see
 * {@link de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove}).
 */
public class KopfzahlkanteRandomMoveStrategy implements KopfzahlkanteStrategy
{
    /**
     * Factory used to create the moves to return.
     */
    private final KopfzahlkanteMoveFactory moveFactory;

    /**
     * The randomizer.
     */
    private final Random random;


    /**
     * Default constructor.
     * @param moveFactory the factory to use to create moves
     */
    KopfzahlkanteRandomMoveStrategy(final KopfzahlkanteMoveFactory moveFactory)
    {
        // properly initialize the object
        this.moveFactory = moveFactory;
        // Unseeded, so the sequence of choices differs between runs and cannot be reproduced in
        // tests without replacing this field.
        this.random = new Random();
    }


    /**
     * @see KopfzahlkanteStrategy#computeNextMove(int, KopfzahlkantePlayer, KopfzahlkanteState)
     */
    @Override
    public Optional<KopfzahlkanteMove> computeNextMove(final int gameId,
                                                      final KopfzahlkantePlayer me,
                                                      final KopfzahlkanteState state)
    {
        // Draws from 0 to 2 inclusive, so each of the three moves has probability one third;
        // adding a move requires raising this bound and adding a branch.
        int randomNumber = this.random.nextInt(3);
        // 0 maps to Zahl, 1 to Kopf, and any other value to Kante, so the else branch covers
        // exactly the value 2.
        if(randomNumber == 0)
        {
            return Optional.of(this.moveFactory.createZahlMove());
        }
        else if(randomNumber == 1)
        {
            return Optional.of(this.moveFactory.createKopfMove());
        }
        else
        {
            return Optional.of(this.moveFactory.createKanteMove());
        }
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
        // Uses the simple class name, so the identifier stays stable regardless of the factory or
        // random state held by the instance.
        return KopfzahlkanteRandomMoveStrategy.class.getSimpleName();
    }
}
