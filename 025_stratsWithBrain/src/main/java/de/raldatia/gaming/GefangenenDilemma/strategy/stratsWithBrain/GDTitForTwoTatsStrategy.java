/*
 * Snitches only when the opponent snitched in both of the final two recorded rounds, and remains
 * silent otherwise. computeNextMove finds the opponent and reads the memory stored in the
 * MemoryBrainImpl singleton under both players and this instance. It then compares the opponent
 * moves of the last two list entries.
 */
package de.raldatia.gaming.GefangenenDilemma.strategy.stratsWithBrain;

import de.raldatia.gaming.GefangenenDilemma.domain.GDPlayer;
import de.raldatia.gaming.GefangenenDilemma.domain.GDState;
import de.raldatia.gaming.GefangenenDilemma.domain.GDStrategy;
import de.raldatia.gaming.GefangenenDilemma.moves.GDMove;
import de.raldatia.gaming.GefangenenDilemma.moves.factory.GDMoveFactory;
import de.raldatia.gaming.GefangenenDilemma.moves.impl.GDSnitchMove;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.Key;
import de.raldatia.gaming.memory.impl.MemoryBrainImpl;
import de.raldatia.gaming.memory.impl.MemoryKeyImpl;
import de.raldatia.gaming.memory.impl.MemoryPairImpl;

import java.util.List;
import java.util.Optional;

public final class GDTitForTwoTatsStrategy implements GDStrategy {

  private final GDMoveFactory moveFactory;

  /**
   * Package-private; instances come from GDTitForTwoTatsStrategyFactory.
   */
  GDTitForTwoTatsStrategy(final GDMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }


  @Override
  public Optional<GDMove> computeNextMove(
      final int gameId,
      final GDPlayer player,
      final GDState state,
      final long maxComputationTimePerMove) {

    GDPlayer opponent = null;
    // The opponent is the last player in the map not equal to player, and stays null if there is
    // no such player.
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

    // With zero or one recorded round this check fails, and the silent opening below is returned.
    if (memoryPairs != null && memoryPairs.size() >= 2) {
      int size = memoryPairs.size();
      Move<?, ?> lastOpponentMove = memoryPairs.get(size - 1).getOpponentMove();
      Move<?, ?> secondLastOpponentMove = memoryPairs.get(size - 2).getOpponentMove();
      // Both moves must be exactly GDSnitchMove. The history snitch, silent, snitch gives silence,
      // while silent, snitch, snitch gives snitch.
      if (lastOpponentMove.getClass().equals(GDSnitchMove.class) && secondLastOpponentMove.getClass().equals(GDSnitchMove.class)) {
        return Optional.of(moveFactory.createSnitchMove());
      } else {
        return Optional.of(moveFactory.createRemainSilentMove());
      }
    }
    // return first move
    return Optional.of(moveFactory.createRemainSilentMove());
  }

  @Override
  public String toString() {
    return GDTitForTwoTatsStrategy.class.getSimpleName();
  }
}
