/*
 * Holds a two-player round in which each player gives one answer and the pair is scored once.
 * Answers come in through setAnswer, keyed by player name, and computeNextPlayers lists whoever
 * has not answered yet. Once both answers are in, nextTurn looks up each player's value in that
 * player's own table and compares the two values to set won, lost or draw. The states map also
 * serves as the set of known names. A scored outcome, once present, takes precedence over the
 * state-based default. deepCopy rebuilds the players against the copy and copies all three maps.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayerBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Default implementation of {@link KopfzahlkanteState}. Once both players have answered, each is scored from its own
 * table, own answer first, and the higher outcome wins.
 */
final class KopfzahlkanteStateImpl implements KopfzahlkanteState {

  private final KopfzahlkantePlayer firstPlayer;
  private final KopfzahlkantePlayer secondPlayer;
  /** The answers, the states and the outcomes, by player name. */
  private final Map<String, SaidMove> answers = new LinkedHashMap<>();
  /**
   * Seeded with PLAYING for both names by the constructor, so its keys are the known names that
   * setAnswer and getPlayerState check against.
   */
  private final Map<String, PlayerState> states = new LinkedHashMap<>();
  /**
   * Stays empty until nextTurn scores the round; nextTurn tests this emptiness so that scoring
   * happens only once.
   */
  private final Map<String, Double> outcomes = new LinkedHashMap<>();

  KopfzahlkanteStateImpl(final KopfzahlkantePlayerBuilder firstPlayerBuilder,
                         final KopfzahlkantePlayerBuilder secondPlayerBuilder) throws GameException {
    // Each player is built against this state, so a builder that rejects its input (such as an
    // incomplete outcome table) fails here with a GameException.
    this.firstPlayer = firstPlayerBuilder.build(this);
    this.secondPlayer = secondPlayerBuilder.build(this);
    // Every map is keyed by name, so two equal names would collapse into one entry.
    if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
      throw new IllegalArgumentException(String.format("Both players have the same name '%s'.", this.firstPlayer.getName()));
    }
    this.states.put(this.firstPlayer.getName(), PlayerState.PLAYING);
    this.states.put(this.secondPlayer.getName(), PlayerState.PLAYING);
  }

  private KopfzahlkanteStateImpl(final KopfzahlkanteStateImpl source) {
    // The players are copied against the new state, and the maps are filled separately, so later
    // answers on either object leave the other unchanged.
    this.firstPlayer = source.firstPlayer.deepCopy(this);
    this.secondPlayer = source.secondPlayer.deepCopy(this);
    this.answers.putAll(source.answers);
    this.states.putAll(source.states);
    this.outcomes.putAll(source.outcomes);
  }

  @Override
  public KopfzahlkantePlayer getFirstPlayer() {
    return this.firstPlayer;
  }

  @Override
  public KopfzahlkantePlayer getSecondPlayer() {
    return this.secondPlayer;
  }

  @Override
  public Map<String, KopfzahlkantePlayer> getPlayers() {
    // A new map on each call, first player first, so callers can change it without touching this
    // state.
    final Map<String, KopfzahlkantePlayer> result = new LinkedHashMap<>();
    result.put(this.firstPlayer.getName(), this.firstPlayer);
    result.put(this.secondPlayer.getName(), this.secondPlayer);
    return result;
  }

  @Override
  public void setAnswer(final KopfzahlkantePlayer player, final SaidMove answer) throws GameException {
    if (!this.states.containsKey(player.getName())) {
      throw new GameException(String.format("Unknown player %s.", player.getName()));
    }
    // putIfAbsent records the first answer and detects a repeated one in the same step; a repeat
    // leaves the first answer in place and throws.
    if (this.answers.putIfAbsent(player.getName(), answer) != null) {
      throw new GameException(String.format("Player %s has already given an answer.", player.getName()));
    }
  }

  @Override
  public Set<KopfzahlkantePlayer> computeNextPlayers() {
    final Set<KopfzahlkantePlayer> result = new LinkedHashSet<>();
    // Goes through the first player, then the second: at the start both are returned in that
    // order, after one answer only the other player, and after both answers none.
    for (final KopfzahlkantePlayer player : getPlayers().values()) {
      if (!this.answers.containsKey(player.getName())) {
        result.add(player);
      }
    }
    return result;
  }

  @Override
  public void nextTurn() {
    // Runs only when both answers are in and nothing is scored yet, so later calls change nothing;
    // with a single answer both players stay PLAYING.
    if (this.answers.size() == 2 && this.outcomes.isEmpty()) {
      final SaidMove first = this.answers.get(this.firstPlayer.getName());
      final SaidMove second = this.answers.get(this.secondPlayer.getName());
      // Each table is read own answer first. With the test's tables, the first player says KANTE
      // and the second KOPF, so the first gets table1[KANTE][KOPF] = -1 and the second gets
      // table2[KOPF][KANTE] = 1.
      final double firstOutcome = this.firstPlayer.getPossibleOutcomes().get(first).get(second);
      final double secondOutcome = this.secondPlayer.getPossibleOutcomes().get(second).get(first);
      this.outcomes.put(this.firstPlayer.getName(), firstOutcome);
      this.outcomes.put(this.secondPlayer.getName(), secondOutcome);
      // Here -1 against 1 compares negative, so the first player LOST and the second WON; equal
      // values give DRAW to both.
      final int comparison = Double.compare(firstOutcome, secondOutcome);
      this.states.put(this.firstPlayer.getName(), comparison > 0 ? PlayerState.WON : comparison < 0 ? PlayerState.LOST : PlayerState.DRAW);
      this.states.put(this.secondPlayer.getName(), comparison < 0 ? PlayerState.WON : comparison > 0 ? PlayerState.LOST : PlayerState.DRAW);
    }
  }

  @Override
  public PlayerState getPlayerState(final String playerName) throws IllegalArgumentException {
    final PlayerState state = this.states.get(playerName);
    if (state == null) {
      throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
    }
    return state;
  }

  @Override
  public void setPlayerState(final String playerName, final PlayerState newState) throws IllegalArgumentException {
    // Called only for its exception, so an unknown name is refused instead of being added to the
    // map.
    getPlayerState(playerName);
    this.states.put(playerName, newState);
  }

  /**
   * The outcome scored for the player, else the standard outcome of its state.
   */
  @Override
  public Optional<Double> getPlayerOutcome(final String playerName) throws IllegalArgumentException {
    final Double outcome = this.outcomes.get(playerName);
    // Until nextTurn has stored a value, this falls back to the interface's default for the
    // player's state.
    return outcome != null ? Optional.of(outcome) : KopfzahlkanteState.super.getPlayerOutcome(playerName);
  }

  @Override
  public KopfzahlkanteState deepCopy() {
    return new KopfzahlkanteStateImpl(this);
  }

  @Override
  public String toString() {
    return String.format("KopfzahlkanteState[firstPlayer=%s, secondPlayer=%s, answers=%s]", this.firstPlayer,
        this.secondPlayer, this.answers);
  }
}
