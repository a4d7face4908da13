package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.probability;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaStrategy;

import java.util.Optional;
import java.util.Random;

/**
 * A strategy that cooperates with a probability of {@link #PROBABILITY_FOR_COOPERATION}.
 * If not, it defects.
 */
public class DilemmaProbabilityStrategy extends DilemmaStrategy {

    /**
     * The probability with which the strategy cooperates (value between 0 and 1)
     */
    static final double PROBABILITY_FOR_COOPERATION = 0.75;

    /**
     * One generator is shared by every instance of this strategy.
     */
    private static final Random RANDOM = new Random();

    DilemmaProbabilityStrategy(IDilemmaMoveFactory moveFactory) {
        super(moveFactory);
    }

    /**
     * Compute next move using strategy specific logic. Refer to the class javadoc for details on the strategy.
     * {@inheritDoc}
     */
    @Override
    public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) {
        // nextDouble lies in [0, 1), so a value at or below 0.75 happens about 75% of the time and
        // gives a cooperation.
        return Optional.of(RANDOM.nextDouble() <= PROBABILITY_FOR_COOPERATION ? getMoveFactory().createCooperateMove() : getMoveFactory().createDefectMove());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return DilemmaProbabilityStrategy.class.getSimpleName();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DilemmaProbabilityStrategy probabilityStrategy) {
            // toString returns the class name, so any two instances of this class compare equal.
            return this.toString().equals(probabilityStrategy.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The name hash alone, as all instances are equal.
        return this.toString().hashCode();
    }
}
