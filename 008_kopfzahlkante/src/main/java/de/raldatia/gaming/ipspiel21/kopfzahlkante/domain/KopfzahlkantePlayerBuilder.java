/*
 * Fluent builder for one player: set the name and the outcome matrix, then build the player
 * against a given game state.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.GameException;

import java.util.Map;

public interface KopfzahlkantePlayerBuilder {
  KopfzahlkantePlayerBuilder changeName(String name);

  KopfzahlkantePlayerBuilder changePossibleOutcomes(Map<SaidMove,Map<SaidMove, Double>> possibleOutcomes);

  KopfzahlkantePlayer build(KopfzahlkanteState state) throws GameException;
}
