package de.raldatia.gaming.ipspiel23.c4.strategies.internals;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.c4.domain.C4PositionMaterializer;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Optional;
import java.util.Random;

/**
 * Implements a {@linkplain IC4Strategy strategy} that returns a random {@linkplain IC4Move legal move}.
 *
 * First, the legal positions are read from the internal board of the {@linkplain IC4State state} passed to this
 * strategy. Next, a random index {@code i} between {@code 0} (inclusive) and the number of legal positions
 * (exclusive) is generated, the {@code i}'s {@link IC4Position position} is rematerialized, and a new
 * {@linkplain IC4Move move} is generated using a {@linkplain IC4MoveFactory factory}.
 *
 * The {@linkplain Random random object} is static and shared by all instances of this class.
 *
 * @see Random
 */
public class C4RandomMoveStrategy implements IC4Strategy {

    /**
     * A statically declared and shared random object used by all instances of this class.
     */
    private static final Random RANDOM = new Random();

    /**
     * A reference to the move factory used by this strategy.
     */
    private final IC4MoveFactory moveFactory;

    /**
     * Creates an new instance of this class.
     *
     * @param moveFactory   a reference to the factory that is needed to create the moves.
     */
    public C4RandomMoveStrategy(IC4MoveFactory moveFactory) {
        // The factory is stored as given; a null factory is not detected here and only surfaces
        // once a move is created.
        this.moveFactory = moveFactory;
    }

    /**
     * Returns empty only when the board reports no legal position; otherwise every legal position
     * has equal chance, e.g. with three legal positions each is picked with probability one third.
     */
    @Override
    public Optional<IC4Move> computeNextMove(int gameId, IC4Player player, IC4State state) throws GameException, InterruptedException {
        // allocate one slot per column of the board, since there is at most one legal position per column.
        // the internal board is used because it provides the 64 bit (de-materialized) representation
        // of a position.
        long[] legalPositions = new long[state.getBoard().getColumnCount()];

        // get the legal (de-materialized) positions.
        // the first positionsWritten entries of the array contain the legal positions,
        // the remaining values are undefined.
        int positionsWritten = state.getBoard()
                .getInternalBoard().getLegalDematPositionsUnsafe(legalPositions);

        // no legal positions means that no move can be made.
        if (positionsWritten == 0) {
            // Returning before the draw matters, because nextInt rejects a bound of zero with an
            // exception.
            return Optional.empty();
        }

        // now pick a random index in the legal block
        // that determines the returned move.
        int randomIndex = RANDOM.nextInt(positionsWritten);

        // retrieve the random position.
        long randomDematerializedPosition = legalPositions[randomIndex];

        // reconstruct the domain position from the de-materialized position
        IC4Position randomPosition = C4PositionMaterializer
                .rematerialize(randomDematerializedPosition);

        // now generate the new move using a factory and return it
        IC4Move move = this.moveFactory.createMove(player, randomPosition);

        // The move is built for the player passed in; the state itself is never changed by this
        // strategy.
        return Optional.of(move);
    }

    @Override
    public String toString() {
        // Every instance yields the same text, so strategies of this class cannot be told apart by
        // their string.
        return C4RandomMoveStrategy.class.getSimpleName();
    }
}
