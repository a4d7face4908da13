package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat;

import de.raldatia.gaming.core.domain.GameException;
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
 * A strategy copying the last action of the opponent.
 * (It <b>always</b> starts with a co-operation and then copies the last action of the opponent)
 */

public class DilemmaTitForTatStrategy extends DilemmaMemoryStrategy {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	protected DilemmaTitForTatStrategy(IDilemmaMoveFactory moveFactory) {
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

		// getLatestRound() reads the same round the sibling strategies fetch with getRound(0,
		// true).
		final DilemmaRoundData previousRound = memory.getLatestRound();
		final DilemmaRoundPlayerData otherPlayersAction = previousRound.forOpponentOf(player);
		// Copy Move
		IDilemmaMove myMove = moveFactory.sameAs(otherPlayersAction.move());
		return Optional.of(myMove);
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		// Only the previous round is read, so a capacity of one is enough.
		return GameMemoryCapacity.of(1);
	}
}
