package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.gradual_tit_for_tat;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.dilemma.domain.DilemmaAnswerType;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaMemoryStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaRoundData;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaRoundPlayerData;
import de.raldatia.gaming.ipspiel23.memory.GameMemoryCapacity;
import de.raldatia.gaming.ipspiel23.memory.IGameMemory;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryCapacity;

import java.util.Optional;

/**
 * A <i>Gradual Tit for Tat</i> strategy that is based on the simpler <i>Tit for Tat</i> strategy
 * but can be generous as it can forgive (some) defections from the opponent.
 * <i>Gradual Tit for Tat</i> penalizes the N-th defection of the opponent with N defects of its own.
 */
public class DilemmaGradualTitForTatStrategy extends DilemmaMemoryStrategy {

    protected DilemmaGradualTitForTatStrategy(IDilemmaMoveFactory moveFactory) {
        super(moveFactory);
    }

    /**
     * Cooperates in the first round.
     * <p>
     * After a round in which this strategy cooperated, it cooperates if it defected in the round before
     * (ending a punishment) or if the opponent cooperated, and defects otherwise.
     * <p>
     * After a round in which this strategy defected, it keeps defecting as long as its current run of
     * defections is shorter than the number of the opponent's defections before that run, and cooperates
     * otherwise.
     *
     * @param gameId  the id of the game for which to compute the next move (not used)
     * @param player  the player who needs to make the move
     * @param state   the state in which the player is supposed to make the move
     * @return the next move of the player
     */
    @Override
    public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
        IGameMemory<DilemmaRoundData> memory = getMemoryForPlayer(player, state);

        IDilemmaMoveFactory moveFactory = getMoveFactory();

        // first move in a game (reference to the start is unavailable)
        // do not perform any analysis just cooperate to receive information from the opponent
        if (memory.size() == 0) {
            return Optional.of(moveFactory.createCooperateMove());
        }

        // Index 0 with the flag true is read here as the most recent round; the same call with
        // index 1 gives the round before it.
        DilemmaRoundData previousRound = memory.getRound(0, true);
        DilemmaRoundPlayerData myPreviousAction = previousRound.forPlayer(player);
        DilemmaRoundPlayerData otherPlayersAction = previousRound.forOpponentOf(player);

        if (myPreviousAction.answer().equals(DilemmaAnswerType.COOPERATE)) {

            boolean forgive = false;

            // cooperate once more if the strategy defected two rounds ago (end of a punishment)
            if (memory.size() > 1) {
                // Stays false when only one round is stored, so a single earlier cooperation never
                // counts as the end of a punishment.
                forgive =
                        memory.getRound(1, true)
                                .forPlayer(player)
                                .answer().equals(DilemmaAnswerType.DEFECT);
            }

            if (forgive) {
                return Optional.of(moveFactory.createCooperateMove());
            }

            // mimic the opponent's previous answer
            if (otherPlayersAction.answer().equals(DilemmaAnswerType.COOPERATE)) {
                return Optional.of(moveFactory.createCooperateMove());
            }

            // Only a cooperating round followed by an opponent defection reaches here, which
            // starts a new run of punishing defects.
            return Optional.of(moveFactory.createDefectMove());
        }

        // the strategy is currently punishing the opponent
        if (continuePunishingOpponent(player, memory)) {
            return Optional.of(moveFactory.createDefectMove());
        }
        // punishment is over: cooperate again
        return Optional.of(moveFactory.createCooperateMove());
    }

    /**
     * Counts the most recent consecutive {@link DilemmaAnswerType#DEFECT}s of the strategy player and the
     * {@link DilemmaAnswerType#DEFECT}s of its opponent in all rounds before them.
     *
     * @param player the player making the move
     * @param memory where all game playing data of the strategy is archived
     * @return true if the opponent's defects outnumber the strategy player's current run of defects,
     *         else false
     */
    private static boolean continuePunishingOpponent(IDilemmaPlayer player, IGameMemory<DilemmaRoundData> memory) {
        int punishCounter = 0;

        // count the current run of punishing defects, most recent first
        for (int i = 0; (i < memory.size()) &&
                        (memory.getRound(i, true)
                                .forPlayer(player)
                                .answer().equals(DilemmaAnswerType.DEFECT)); i++) {
            ++punishCounter;
        }

        int defectsBeforePunishment = 0;

        // count the opponent's defects in the rounds before the current run
        for (int i = punishCounter; i < memory.size(); i++) {
            if (memory.getRound(i, true)
                    .forOpponentOf(player)
                    .answer().equals(DilemmaAnswerType.DEFECT)) {
                ++defectsBeforePunishment;
            }
        }

        // With 2 against 2 the run has reached its length and the strategy cooperates; with 1
        // against 2 it defects once more. Every earlier opponent defect counts, so each new
        // punishment is longer than the last.
        return punishCounter < defectsBeforePunishment;
    }

    @Override
    protected IGameMemoryCapacity requestedMemoryCapacity() {
        // The whole history must stay stored, because the opponent's defects are counted back to
        // the first round.
        return GameMemoryCapacity.unlimited();
    }
}
