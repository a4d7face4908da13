package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.Player;

import java.util.Map;

public interface KopfzahlkantePlayer extends Player {
  /**
   * This map contains the moves the player does say with his said move
   * and the concrete outcome, which can have.
   * @return Map of moves and outcomes.
     */
  Map<SaidMove,Map<SaidMove, Double>> getPossibleOutcomes();

  /**
   * Returns a copy of this player bound to the given state.
   */
  KopfzahlkantePlayer deepCopy(KopfzahlkanteState state);
}
