/*
 * Collects a player's name and outcome table through chainable setters, then checks them and
 * builds a KopfzahlkantePlayerImpl for the given state. The setters may come in any order and be
 * repeated. build needs both values and checks the name first. It then requires a non-null outcome
 * for every pair of SaidMove values, and the GameException names the player and the first missing
 * pair.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayerBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;

import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of the {@link KopfzahlkantePlayerBuilder}.
 */
final class KopfzahlkantePlayerBuilderImpl implements KopfzahlkantePlayerBuilder {

  private Optional<String> name = Optional.empty();

  /**
   * The outer key is the player's own move and the inner key the other player's move, as the check
   * in build reads them.
   */
  private Optional<Map<SaidMove, Map<SaidMove, Double>>> possibleOutcomes = Optional.empty();

  @Override
  public KopfzahlkantePlayerBuilder changeName(final String newName) {
    this.name = Optional.of(newName);
    return this;
  }

  @Override
  public KopfzahlkantePlayerBuilder changePossibleOutcomes(final Map<SaidMove, Map<SaidMove, Double>> newPossibleOutcomes) {
    this.possibleOutcomes = Optional.of(newPossibleOutcomes);
    return this;
  }

  /**
   * Fails unless a name is set and the outcomes hold a value for all nine pairs of own and other move.
   */
  @Override
  public KopfzahlkantePlayer build(final KopfzahlkanteState state) throws GameException {
    // The name is resolved first so that the later messages can name the player.
    final String playerName = this.name.orElseThrow(() -> new GameException("The player has no name."));
    final Map<SaidMove, Map<SaidMove, Double>> outcomes = this.possibleOutcomes
        .orElseThrow(() -> new GameException(String.format("Player '%s' has no possible outcomes.", playerName)));
    for (final SaidMove own : SaidMove.values()) {
      for (final SaidMove other : SaidMove.values()) {
        // getOrDefault with an empty map makes a missing row fail the same way as a missing or
        // null entry within a row.
        if (outcomes.getOrDefault(own, Map.of()).get(other) == null) {
          throw new GameException(String.format("No outcome defined for player '%s' and combination %s/%s.",
              playerName, own, other));
        }
      }
    }
    // Keys beyond the checked pairs are not rejected. The player constructor copies the outer map,
    // so later changes to it by the caller do not reach the player.
    return new KopfzahlkantePlayerImpl(state, playerName, outcomes);
  }
}
