/*
 * Chooses between a cinema move and a soccer move at random, with soccer favoured. Each call to
 * computeNextMove draws from this instance's own Random and asks the injected move factory for the
 * chosen move. It ignores the game id, player and state, and never returns an empty Optional.
 */
package de.raldatia.gaming.ipspiel21.freizeit.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

import java.util.Optional;
import java.util.Random;

public class FreizeitBalancedSoccerFavoriteStrategy implements FreizeitStrategy
{

    private final FreizeitMoveFactory moveFactory;
    /**
     * Unseeded default Random, so the picks cannot be replayed from a fixed seed.
     */
    private final Random rand;

    public FreizeitBalancedSoccerFavoriteStrategy(FreizeitMoveFactory moveFactory)
    {
        this.moveFactory = moveFactory;
        this.rand = new Random();
    }

    @Override
    public Optional<FreizeitMove> computeNextMove(int gameId, FreizeitPlayer player, FreizeitState state) throws GameException, InterruptedException
    {
        // Picks cinema in one of three cases, soccer otherwise.
        if (rand.nextInt(3) == 0) {
            // nextInt(3) yields 0, 1 or 2 with equal chance. Only 0 reaches this return, so cinema
            // comes out about one call in three and soccer about two in three.
            return Optional.of(moveFactory.createCinemaMove());
        }
        return Optional.of(moveFactory.createSoccerMove());
    }

    @Override
    public String toString()
    {
        // Returns only the bare class name, which is the same for every instance.
        return FreizeitBalancedSoccerFavoriteStrategy.class.getSimpleName();
    }

}
