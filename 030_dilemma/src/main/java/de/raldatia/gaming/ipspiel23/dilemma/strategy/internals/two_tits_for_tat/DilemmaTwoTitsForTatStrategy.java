package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.two_tits_for_tat;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.dilemma.domain.DilemmaAnswerType;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaMemoryStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaRoundData;
import de.raldatia.gaming.ipspiel23.memory.GameMemoryCapacity;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryCapacity;

import java.util.Optional;

/**
 * A simple strategy for the Iterated Prisoner's Dilemma: the strategy starts
 * with cooperation, then defects if the opponent has defected in either of
 * the last two rounds.
 */
public class DilemmaTwoTitsForTatStrategy extends DilemmaMemoryStrategy {

    /**
     * The constructor is protected, so instances are meant to come from the factory in this
     * package.
     */
    protected DilemmaTwoTitsForTatStrategy(final IDilemmaMoveFactory moveFactory) {
        super(moveFactory);
    }

    @Override
    public Optional<IDilemmaMove> computeNextMove(final int gameId,
                                                  final IDilemmaPlayer player,
                                                  final IDilemmaState state)
            throws GameException, InterruptedException {

        // The memory is per player, so each side of a match sees its own history of rounds.
        final var memory = getMemoryForPlayer(player, state);
        final var moveFactory = getMoveFactory();

        if (memory.size() == 0) { // if no rounds have been played yet,
            return Optional.of(moveFactory.createCooperateMove()); //    we cooperate.
        } else {
            // Index 0 with the flag set is read here as the most recent round; the opponent's
            // defection there decides the move on its own, before the older round is looked at.
            DilemmaRoundData previousRound = memory.getRound(0, true);
            if (previousRound.forOpponentOf(player).answer()
                    .equals(DilemmaAnswerType.DEFECT)) {

                return Optional.of(getMoveFactory().createDefectMove());
            }

            // Check if the opponent has defected in the round before the last one.
            // As long as there is no evidence for this, we cooperate.
            if (memory.size() > 1 && memory.getRound(1, true).forOpponentOf(player).answer()
                    .equals(DilemmaAnswerType.DEFECT)) {

                return Optional.of(getMoveFactory().createDefectMove());

            } else {
                return Optional.of(getMoveFactory().createCooperateMove());
            }
        }
    }

    // the last two rounds are needed to decide on the next move
    @Override
    protected IGameMemoryCapacity requestedMemoryCapacity() {
        // Two rounds is exactly what the lookup needs: indices 0 and 1. Raising this changes
        // nothing in the decision, and lowering it to 1 would leave index 1 unreadable.
        return GameMemoryCapacity.of(2);
    }
}
