/*
 * Strategy that remembers only the last round with the opponent. It cooperates on the first round
 * and after an opponent cooperate move. After any other move it cooperates at random, with a
 * probability taken from the player's payoff table, and otherwise defects.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.generous_tit_for_tat;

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

import java.util.Map;
import java.util.Optional;
import java.util.Random;

public class DilemmaGenerousTitForTatStrategy extends DilemmaMemoryStrategy {

	/**
	 * One generator shared by all instances.
	 */
	private static final Random RANDOM = new Random();
	
	protected DilemmaGenerousTitForTatStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	@Override
	protected IGameMemoryCapacity requestedMemoryCapacity() {
		return GameMemoryCapacity.of(1);
	}

	@Override
	public Optional<IDilemmaMove> computeNextMove(int gameId, IDilemmaPlayer player, IDilemmaState state) throws GameException, InterruptedException {
		IGameMemory<DilemmaRoundData> memory = this.getMemoryForPlayer(player, state);
		IDilemmaMoveFactory moveFactory = this.getMoveFactory();
		// No history yet, so open with cooperation.
		if (memory.size() == 0)
		{
			return Optional.of(moveFactory.createCooperateMove());
		}
		DilemmaRoundData previousRound = memory.getRound(0, true);
		var otherPlayersAction = previousRound.forOpponentOf(player).move();

		// Relies on move equality: the opponent's move is compared with a freshly created
		// cooperate move and, if equal, returned as is.
		if (otherPlayersAction.equals(this.getMoveFactory().createCooperateMove()))
		{
			return Optional.of(otherPlayersAction);
		}

		// forgiveness probability derived from the payoff matrix (R, S, T, P)
		Map<DilemmaAnswerType, Map<DilemmaAnswerType, Double>> outcomes = player.getPossibleOutcomes();
		double R = outcomes.get(DilemmaAnswerType.COOPERATE).get(DilemmaAnswerType.COOPERATE);
		double S = outcomes.get(DilemmaAnswerType.COOPERATE).get(DilemmaAnswerType.DEFECT);
		double T = outcomes.get(DilemmaAnswerType.DEFECT).get(DilemmaAnswerType.COOPERATE);
		double P = outcomes.get(DilemmaAnswerType.DEFECT).get(DilemmaAnswerType.DEFECT);

		// Both bounds are computed and the smaller is taken. With R=3, S=0, T=5, P=1 the first is
		// 1-2/3≈0.333 and the second is 2/4=0.5, so the chance is 0.333.
		double probabilityFor1stCondition = 1 - (T - R) / (R - S);
		double probabilityFor2ndCondition = (R - P) / (T - P);
		double probabilityForCooperation = Math.min(probabilityFor1stCondition, probabilityFor2ndCondition);

		// nextDouble lies in [0,1), so a probability of 1 or more always cooperates and one below
		// 0 always defects. With 0.333, about a third of draws cooperate.
		return Optional.of(RANDOM.nextDouble() <= probabilityForCooperation
				? this.getMoveFactory().createCooperateMove()
				: this.getMoveFactory().createDefectMove());
	}

}
