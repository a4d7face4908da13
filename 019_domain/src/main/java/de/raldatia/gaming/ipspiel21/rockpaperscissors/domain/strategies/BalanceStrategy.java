/*
 * Picks paper, rock or scissors at random on every call and ignores the game id, player and state
 * it is given. Each instance builds its three moves once from the move factory and keys them 0 to
 * 2. The random index then looks the move up.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

import java.util.Map;
import java.util.Optional;
import java.util.Random;

public class BalanceStrategy extends Strategy{

	/**
	 * Field initializers run only after super(name, moveFactory) returns, so getMoveFactory() is
	 * called after the superclass is constructed.
	 */
	private final Map<Integer, Move> moves = Map.ofEntries(
		Map.entry(0, super.getMoveFactory().createPaper()),
		Map.entry(1, super.getMoveFactory().createRock()),
		Map.entry(2, super.getMoveFactory().createScissors())
	);

	public BalanceStrategy(final String name, final MoveFactory moveFactory) {
		super(name, moveFactory);
	}

	@Override
	public Optional<Move> computeNextMove(int gameId, Player player, State state) throws GameException, InterruptedException {
		final Random rand = new Random();
		// nextInt(3) yields 0, 1 or 2, and each is a map key, so the lookup always finds a move;
		// for example, 2 gives scissors.
		return Optional.of(moves.get(rand.nextInt(3)));
	}

}
