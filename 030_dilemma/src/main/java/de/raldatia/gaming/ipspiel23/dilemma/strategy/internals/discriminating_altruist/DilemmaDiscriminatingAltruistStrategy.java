/*
 * Strategy that keeps the whole history with this opponent and cooperates only while every
 * remembered opponent answer was COOPERATE. After any other answer it returns no move. The memory
 * comes from DilemmaMemoryStrategy, keyed by the player and both strategies.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.discriminating_altruist;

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
 * Implementation of the Discriminating Altruist Strategy.
 */
public class DilemmaDiscriminatingAltruistStrategy extends DilemmaMemoryStrategy {
	
	protected DilemmaDiscriminatingAltruistStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		// Unlimited, because a single non-cooperating answer anywhere in the past must stay
		// visible.
		return GameMemoryCapacity.unlimited();
	}

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
		IGameMemory<DilemmaRoundData> memory = this.getMemoryForPlayer(player, state);
		IDilemmaMoveFactory moveFactory = this.getMoveFactory();
		int index;
		// The scan stops at the first round whose opponent answer is not COOPERATE, and index then
		// stays below size.
		for(index = 0; index < memory.size(); ++index) {
			DilemmaRoundData round = memory.getRound(index);
			if(!round.forOpponentOf(player).answer().equals(DilemmaAnswerType.COOPERATE)) {
				break;
			}
		}
		// cooperate only if the opponent never defected; otherwise refuse to move
		if(index >= memory.size()) {
			// Also reached with empty memory: index 0 is not below size 0, so the first round
			// cooperates.
			return Optional.of(moveFactory.createCooperateMove());
		}
		return Optional.empty();
	}
}
