package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.reactive;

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
import java.util.Random;

/**
 * A reactive strategy. The strategy looks at what the other player did in the last round:</br>
 * <ul>
 *   <li>
 *     If the other player cooperated in the last round, the probability of cooperation is {@value #COOPERATION_AFTER_COOPERATION_PROB}
 *     (i.e. probability of defection is 1-{@value #COOPERATION_AFTER_COOPERATION_PROB})
 *   </li>
 *   <li>
 *     If the other player defected in the last round, the probability of cooperation is {@value #COOPERATION_AFTER_DEFECT_PROB}
 *     (i.e. probability of defection is 1-{@value #COOPERATION_AFTER_DEFECT_PROB})
 *   </li>
 * </ul>
 *
 * <p>If the list is empty in the first round it will <b>randomly</b> decide if it cooperates or defects.
 */
public class DilemmaReactiveStrategy extends DilemmaMemoryStrategy {
	/**
	 * Chance of cooperating when no round has been remembered yet; the draw below cooperates when
	 * nextDouble() falls under it, so .5 gives an even split.
	 */
	static final double COOPERATION_FIRST_ROUND_PROB = .5;
	/**
	 * Applied after the opponent cooperated: a draw below .8 cooperates, so roughly four rounds in
	 * five answer cooperation with cooperation.
	 */
	static final double COOPERATION_AFTER_COOPERATION_PROB = .8;
	/**
	 * Applied after the opponent defected: only a draw below .2 cooperates, so roughly four rounds
	 * in five answer defection with defection.
	 */
	static final double COOPERATION_AFTER_DEFECT_PROB = .2;

	/**
	 * Shared by every instance and unseeded, so moves differ between runs and cannot be replayed
	 * in tests.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	DilemmaReactiveStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) {
		// Only the latest round is read below, yet the memory is requested as unlimited.
		final IGameMemory<DilemmaRoundData> memory = getMemoryForPlayer(player, state);
		final IDilemmaMoveFactory moveFactory = getMoveFactory();

		// An empty memory means this player has no finished round with the opponent, so there is
		// no answer to react to.
		if (memory.size() == 0) {
			if (RANDOM.nextDouble() < COOPERATION_FIRST_ROUND_PROB) {
				return Optional.of(moveFactory.createCooperateMove());
			} else {
				return Optional.of(moveFactory.createDefectMove());
			}
		}

		// Index 0 with the flag set is read as the most recent round, the same round tit-for-tat
		// gets from getLatestRound().
		final DilemmaRoundData previousRound = memory.getRound(0, true);
		final DilemmaRoundPlayerData otherPlayersAction = previousRound.forOpponentOf(player);
		// Any answer other than COOPERATE takes the defect branch, so only cooperation earns the
		// higher probability.
		if (otherPlayersAction.answer().equals(DilemmaAnswerType.COOPERATE)) {
			if (RANDOM.nextDouble() < COOPERATION_AFTER_COOPERATION_PROB) {
				return Optional.of(moveFactory.createCooperateMove());
			} else {
				return Optional.of(moveFactory.createDefectMove());
			}
		} else {
			if (RANDOM.nextDouble() < COOPERATION_AFTER_DEFECT_PROB) {
				return Optional.of(moveFactory.createCooperateMove());
			} else {
				return Optional.of(moveFactory.createDefectMove());
			}
		}
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		return GameMemoryCapacity.unlimited();
	}
}
