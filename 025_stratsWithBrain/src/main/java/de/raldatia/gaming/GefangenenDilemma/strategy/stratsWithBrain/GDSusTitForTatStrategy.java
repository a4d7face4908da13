/*
 * Plays tit for tat with a suspicious start: it snitches in the first round and afterwards copies
 * the opponent's last recorded move. computeNextMove finds the opponent and reads the memory
 * stored in the MemoryBrainImpl singleton under both players and this instance. It then passes the
 * opponent move of the final recorded round to determineResponse.
 */
package de.raldatia.gaming.GefangenenDilemma.strategy.stratsWithBrain;

import de.raldatia.gaming.GefangenenDilemma.domain.GDPlayer;
import de.raldatia.gaming.GefangenenDilemma.domain.GDState;
import de.raldatia.gaming.GefangenenDilemma.domain.GDStrategy;
import de.raldatia.gaming.GefangenenDilemma.moves.GDMove;
import de.raldatia.gaming.GefangenenDilemma.moves.factory.GDMoveFactory;
import de.raldatia.gaming.GefangenenDilemma.moves.impl.GDRemainSilentMove;
import de.raldatia.gaming.GefangenenDilemma.moves.impl.GDSnitchMove;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.Key;
import de.raldatia.gaming.memory.impl.MemoryBrainImpl;
import de.raldatia.gaming.memory.impl.MemoryKeyImpl;
import de.raldatia.gaming.memory.impl.MemoryPairImpl;

import java.util.List;
import java.util.Optional;

public final class GDSusTitForTatStrategy implements GDStrategy {
  private final GDMoveFactory moveFactory;

  /**
   * Package-private; instances come from GDSusTitForTatStrategyFactory.
   */
  GDSusTitForTatStrategy(final GDMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }

  @Override
  public Optional<GDMove> computeNextMove(
      final int gameId,
      final GDPlayer player,
      final GDState state,
      final long maxComputationTimePerMove) {

    // The opponent is the last player in the map not equal to player, and stays null if there is
    // no such player.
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

    // Reached only when memory exists and holds at least one round; otherwise the opening snitch
    // below is returned.
    if (memoryPairs != null && !memoryPairs.isEmpty()) {

      // The memory is fetched a second time here; the result is only correct if show() still
      // returns the same list in the same order as memoryPairs.
      Move<?, ?> lastMoveUsed = MemoryBrainImpl.getInstance().getMemory(key).show().get(memoryPairs.size() - 1).getOpponentMove();
      // A round with no recorded opponent move yields silence, not the opening snitch.
      if (lastMoveUsed == null) {
        return Optional.of(moveFactory.createRemainSilentMove());
      }
      return determineResponse(lastMoveUsed);

    }
    // return first move
    return Optional.of(moveFactory.createSnitchMove());
  }

  /**
   * Mirrors the opponent by exact class match. Silent gives silent and snitch gives snitch, while
   * any other class, including subclasses, gives silence.
   */
  private Optional<GDMove> determineResponse(Move<?, ?> lastMoveUsed) {
    if (lastMoveUsed.getClass().equals(GDRemainSilentMove.class)) {
      return Optional.of(moveFactory.createRemainSilentMove());
    } else if (lastMoveUsed.getClass().equals(GDSnitchMove.class)) {
      return Optional.of(moveFactory.createSnitchMove());
    } else {
      return Optional.of(moveFactory.createRemainSilentMove());
    }
  }


  @Override
  public String toString() {
    return GDSusTitForTatStrategy.class.getSimpleName();
  }
}
