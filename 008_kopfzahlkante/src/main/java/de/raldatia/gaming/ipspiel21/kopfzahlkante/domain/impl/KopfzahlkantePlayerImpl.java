/*
 * A Kopfzahlkante player that holds only its name and outcome table. Its play state and outcome
 * are looked up by name in the referenced game state each time they are asked for. deepCopy keeps
 * the name and table but points to a new game state, so the copy reports that state's values. The
 * table is an unmodifiable copy of the outer map, while the inner maps are shared with the caller.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of {@link KopfzahlkantePlayer}; its state and outcome are kept by the game state it belongs
 * to.
 */
final class KopfzahlkantePlayerImpl implements KopfzahlkantePlayer {

  private final KopfzahlkanteState gameState;
  private final String name;
  private final Map<SaidMove, Map<SaidMove, Double>> possibleOutcomes;

  KopfzahlkantePlayerImpl(final KopfzahlkanteState gameState, final String name,
                          final Map<SaidMove, Map<SaidMove, Double>> possibleOutcomes) {
    this.gameState = gameState;
    this.name = name;
    // Only the outer level is copied, in the given order, so changes to an inner map passed in
    // still show here.
    this.possibleOutcomes = Collections.unmodifiableMap(new LinkedHashMap<>(possibleOutcomes));
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public PlayerState getState() {
    // Not cached, so the value follows the game state as play goes on.
    return this.gameState.getPlayerState(this.name);
  }

  @Override
  public Optional<Double> getOutcome() {
    return this.gameState.getPlayerOutcome(this.name);
  }

  @Override
  public Map<SaidMove, Map<SaidMove, Double>> getPossibleOutcomes() {
    return this.possibleOutcomes;
  }

  @Override
  public KopfzahlkantePlayer deepCopy(final KopfzahlkanteState newGameState) {
    // Passing the unmodifiable table is fine because the constructor wraps a new copy of it.
    return new KopfzahlkantePlayerImpl(newGameState, this.name, this.possibleOutcomes);
  }

  @Override
  public String toString() {
    return String.format("KopfzahlkantePlayer[name=%s, state=%s, outcome=%s]", this.name, getState(), getOutcome());
  }
}
