package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_two_tats;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.dilemma.domain.DilemmaAnswerType;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaMemoryStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.DilemmaRoundData;
import de.raldatia.gaming.ipspiel23.memory.GameMemoryCapacity;
import de.raldatia.gaming.ipspiel23.memory.IGameMemory;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryCapacity;

import java.util.Optional;

/**
 * A strategy that only defects if the opponent defected in each of the last two rounds.
 * (It <b>always</b> starts with a co-operation and cooperates in every other case)
 */

public class DilemmaTitForTwoTatsStrategy extends DilemmaMemoryStrategy {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	protected DilemmaTitForTwoTatsStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
		final IGameMemory<DilemmaRoundData> memory = getMemoryForPlayer(player, state);
		final IDilemmaMoveFactory moveFactory = getMoveFactory();

		// For the first round we always return Cooperate()
		if (memory.size() == 0) {
			return Optional.of(moveFactory.createCooperateMove());
		}

		// Index 0 is the most recent round and index 1 the one before it.
		final DilemmaRoundData previousRound = memory.getRound(0, true);

		// A cooperation in the latest round settles the answer at once, so the older round is only
		// read after a defection.
		if(!previousRound.forOpponentOf(player).answer().equals(DilemmaAnswerType.DEFECT)){
			return Optional.of(moveFactory.createCooperateMove());
		}
		// After exactly one round there is no second defection to check, so a single defection is
		// forgiven.
		if(memory.size()<=1){
			return Optional.of(moveFactory.createCooperateMove());
		}
		// Only reached when at least two rounds exist, so index 1 is in range.
		final DilemmaRoundData roundBeforePrevious = memory.getRound(1, true);
		if(!roundBeforePrevious.forOpponentOf(player).answer().equals(DilemmaAnswerType.DEFECT)){
			return Optional.of(moveFactory.createCooperateMove());
		}

		// Reached only when the opponent defected in both of the last two rounds, e.g. D then D; C
		// then D still cooperates.
		return Optional.of(moveFactory.createDefectMove());
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		// Only two rounds are ever read, yet the memory is requested as unlimited.
		return GameMemoryCapacity.unlimited();
	}
}
