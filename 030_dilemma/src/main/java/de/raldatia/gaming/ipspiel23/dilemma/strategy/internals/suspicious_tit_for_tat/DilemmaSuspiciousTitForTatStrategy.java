package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.suspicious_tit_for_tat;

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
 * A strategy copying the last action of the opponent (See
 * {@link de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.tit_for_tat.DilemmaTitForTatStrategy}), but
 * it <b>always</b> starts with a defect.
 */
public class DilemmaSuspiciousTitForTatStrategy extends DilemmaMemoryStrategy {
	/**
	 * Creates a new strategy instance for the given game provider.
	 *
	 * @param moveFactory the factory for creating game move instances.
	 */
	protected DilemmaSuspiciousTitForTatStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
		final IGameMemory<DilemmaRoundData> memory = getMemoryForPlayer(player, state);
		final IDilemmaMoveFactory moveFactory = getMoveFactory();

		// For the first round we always defect
		if (memory.size() == 0) {
			return Optional.of(moveFactory.createDefectMove());
		}

		// With a capacity of one this is the only remembered round: the opponent's latest move.
		final DilemmaRoundData previousRound = memory.getRound(0, true);
		final DilemmaRoundPlayerData otherPlayersAction = previousRound.forOpponentOf(player);
		// Copy Move
		IDilemmaMove myMove = moveFactory.sameAs(otherPlayersAction.move());
		return Optional.of(myMove);
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		// One round is all that copying the last move needs; asking for more would only keep
		// history that is never read.
		return GameMemoryCapacity.of(1);
	}
}
