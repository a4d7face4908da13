/*
 * Keeps its own previous move when the opponent stayed silent and switches it when the opponent
 * snitched. computeNextMove finds the opponent and reads the memory stored under both players and
 * this instance. It takes the final recorded round and hands both moves to determineResponse,
 * which delegates to repeatMove or changeMove. With no memory or an empty list it opens with
 * silence.
 */
package de.raldatia.gaming.GefangenenDilemma.strategy.stratsWithBrain;

import de.raldatia.gaming.GefangenenDilemma.domain.GDPlayer;
import de.raldatia.gaming.GefangenenDilemma.domain.GDState;
import de.raldatia.gaming.GefangenenDilemma.domain.GDStrategy;
import de.raldatia.gaming.GefangenenDilemma.moves.GDMove;
import de.raldatia.gaming.GefangenenDilemma.moves.factory.GDMoveFactory;
import de.raldatia.gaming.GefangenenDilemma.moves.impl.GDRemainSilentMove;
import de.raldatia.gaming.GefangenenDilemma.moves.impl.GDSnitchMove;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.Key;
import de.raldatia.gaming.memory.impl.MemoryBrainImpl;
import de.raldatia.gaming.memory.impl.MemoryKeyImpl;
import de.raldatia.gaming.memory.impl.MemoryPairImpl;

import java.util.List;
import java.util.Optional;

public final class GDPavlovStrategy implements GDStrategy {
  private final GDMoveFactory moveFactory;

  /**
   * Package-private; instances come from GDPavlovStrategyFactory.
   */
  GDPavlovStrategy(final GDMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<GDMove> computeNextMove(
      final int gameId,
      final GDPlayer player,
      final GDState state,
      final long maxComputationTimePerMove)
      throws GameException, InterruptedException {

    GDPlayer opponent = null;
    for (var entry : state.getPlayers().entrySet()) {
      if (!entry.getValue().equals(player)) {
        opponent = entry.getValue();
      }
    }

    final Key key = new MemoryKeyImpl(player, opponent, this);

    List<MemoryPairImpl> memoryPairs = null;

    if (MemoryBrainImpl.getInstance().getMemory(key) != null) {
      memoryPairs = MemoryBrainImpl.getInstance().getMemory(key).show();
    }

    if (memoryPairs != null && !memoryPairs.isEmpty()) {

      int size = memoryPairs.size();

      // The final list element is treated as the last round; earlier rounds play no part in the
      // decision.
      Move<?, ?> lastMoveUsedOpponent = memoryPairs.get(size - 1).getOpponentMove();
      Move<?, ?> lastMoveUsedSelf = memoryPairs.get(size - 1).getMyMove();

      return determineResponse(lastMoveUsedOpponent, lastMoveUsedSelf);

    }
    // return first move
    return Optional.of(moveFactory.createRemainSilentMove());
  }

  // Opponent stayed silent last turn -> repeat own move; opponent snitched -> switch own move
  private Optional<GDMove> determineResponse(Move<?, ?> lastMoveUsedOpponent, Move<?, ?> lastMoveUsedSelf) {

    // If either side of that round is missing, the result is silence rather than a repeat or a
    // switch.
    if (lastMoveUsedOpponent == null || lastMoveUsedSelf == null) {
      return Optional.of(moveFactory.createRemainSilentMove());
    }

    // Uses instanceof, so subclasses of the move types match too. For example, self snitched and
    // opponent silent gives snitch again, and self silent and opponent snitched gives snitch.
    if (lastMoveUsedOpponent instanceof GDRemainSilentMove) {
      return Optional.of(this.repeatMove(lastMoveUsedSelf));
    } else if (lastMoveUsedOpponent instanceof GDSnitchMove) {
      return Optional.of(this.changeMove(lastMoveUsedSelf));
    } else {
      return Optional.of(moveFactory.createRemainSilentMove());
    }
  }

  /**
   * Returns a fresh move of the same kind as the previous own move, taken from the factory; an
   * unrecognised move type yields silence.
   */
  private GDMove repeatMove(Move<?, ?> lastMove) {
    if (lastMove instanceof GDRemainSilentMove) {
      return moveFactory.createRemainSilentMove();
    } else if (lastMove instanceof GDSnitchMove) {
      return moveFactory.createSnitchMove();
    } else {
      return moveFactory.createRemainSilentMove();
    }
  }

  /**
   * Flips the previous own move, so silent becomes snitch and snitch becomes silent; an
   * unrecognised move type yields silence.
   */
  private GDMove changeMove(Move<?, ?> lastMove) {
    if (lastMove instanceof GDRemainSilentMove) {
      return moveFactory.createSnitchMove();
    } else if (lastMove instanceof GDSnitchMove) {
      return moveFactory.createRemainSilentMove();
    } else {
      return moveFactory.createRemainSilentMove();
    }
  }


  @Override
  public String toString() {
    return GDPavlovStrategy.class.getSimpleName();
  }
}
