package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.imperfect_tit_for_tat;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaRoundData;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy;
import de.raldatia.gaming.ipspiel23.memory.IGameMemory;

import java.util.Optional;
import java.util.Random;

/**
 * Implementation of an imperfect Tit-for-Tat strategy.
 * The strategy mimics from the second round on the previous action of the other player with an unreliability of 10%.
 */
public class DilemmaImperfectTitForTatStrategy extends DilemmaTitForTatStrategy {

    /**
     * Chance of returning the plain Tit for Tat move; the opposite move comes with the remaining
     * 0.1.
     */
    static final double IMITATION_PROBABILITY = 0.9;

    /**
     * One generator is shared by all instances of this class, so their random draws come from the
     * same sequence.
     */
    private static final Random RANDOM = new Random();

    DilemmaImperfectTitForTatStrategy(IDilemmaMoveFactory moveFactory) {
        super(moveFactory);
    }

    /**
     * {@link DilemmaImperfectTitForTatStrategy} works like
     * the {@link de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy}:
     * from the second round on, the strategy mimics the player's action of the previous round.
     * In the first round, the strategy cooperates as it has no data for the previous round yet.
     * <p>
     * {@link DilemmaImperfectTitForTatStrategy} goes beyond a {@link de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy}
     * as it imperfectly mimics the previous action of the other player with a probability
     * of {@link #IMITATION_PROBABILITY} and thus with an error rate of 10%.
     *
     * @param gameId the id of the game for which to compute the next move
     * @param player the player who needs to make the move
     * @param state  the state in which the player is supposed to make the move
     * @return <ul>
     * <li>[first move] COOPERATE, if there is no data for this gameId in the memory
     * <li>[second and later move] if the {@link #IMITATION_PROBABILITY} is met
     * the move of {@link de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy}.
     * If the {@link #IMITATION_PROBABILITY} is not met the opposite of that move
     * </ul>
     * @throws GameException raised by {@link de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy}
     */
    @Override
    public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
        IGameMemory<DilemmaRoundData> memory = getMemoryForPlayer(player, state);
        IDilemmaMoveFactory moveFactory = getMoveFactory();
        // first move in a game (reference to the start is unavailable)
        // do not perform any analysis just cooperate to receive information from the opponent
        if (memory.size() == 0) {
            // No random flip is applied here, so the first move is always a cooperation.
            return Optional.of(moveFactory.createCooperateMove());
        }

        // in 1/10 of all cases choose the opposite of what perfect Tit-for-Tat would do
        IDilemmaMove perfectTftMove = super.computeNextMove(gameId, player, state).get();

        // nextDouble lies in [0, 1), so a value above 0.9 happens about 10% of the time and turns
        // the move into its opposite.
        return Optional.of(RANDOM.nextDouble() > IMITATION_PROBABILITY ? moveFactory.oppositeOf(perfectTftMove) : perfectTftMove);
    }

    @Override
    public String toString() {
        return String.format("%s[imitationProbability: %f]", this.getClass().getSimpleName(), IMITATION_PROBABILITY);
    }
}
