/*
 * Chooses a grim-trigger move from a memory of past rounds. computeNextMove finds the opponent in
 * the state and reads the rounds stored in the MemoryBrainImpl singleton under a key built from
 * both players and this instance. It snitches if any recorded opponent move was a snitch, and
 * otherwise remains silent.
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

/**
 * Needs memory!
 */
public final class GDGrimTriggerStrategy implements GDStrategy {

  private final GDMoveFactory moveFactory;

  /**
   * Package-private, so code outside this package gets instances from
   * GDGrimTriggerStrategyFactory.
   */
  GDGrimTriggerStrategy(final GDMoveFactory moveFactory) {
    this.moveFactory = moveFactory;
  }


  @Override
  public Optional<GDMove> computeNextMove(
      final int gameId,
      final GDPlayer player,
      final GDState state,
      final long maxComputationTimePerMove) {

    // Keeps the last player in the map that is not equal to player; if there is none, opponent
    // stays null and goes into the key.
    GDPlayer opponent = null;
    for (var entry : state.getPlayers().entrySet()) {
      if (!entry.getValue().equals(player)) {
        opponent = entry.getValue();
      }
    }

    // This strategy instance is part of the key, so the memory read belongs to this pairing under
    // this strategy object.
    final Key key = new MemoryKeyImpl(player, opponent, this);

    List<MemoryPairImpl> memoryPairs = null;

    if (MemoryBrainImpl.getInstance().getMemory(key) != null) {
      memoryPairs = MemoryBrainImpl.getInstance().getMemory(key).show();
    }

    if (memoryPairs != null && !memoryPairs.isEmpty()) {
      for (MemoryPairImpl memoryPair : memoryPairs) {
        Move<?, ?> lastMoveUsed = memoryPair.getOpponentMove();
        // Compares exact classes, so a subclass of GDSnitchMove does not trigger. A single snitch
        // anywhere in the history is enough: silent, snitch, silent still gives snitch.
        if (lastMoveUsed.getClass().equals(GDSnitchMove.class)) {
          return Optional.of(moveFactory.createSnitchMove());
        }
      }
      return Optional.of(moveFactory.createRemainSilentMove());
    }
    // return first move
    return Optional.of(moveFactory.createRemainSilentMove());
  }

  @Override
  public String toString() {
    return GDGrimTriggerStrategy.class.getSimpleName();
  }
}
