/*
 * Holds the mutable state of a two-player game in which each player gives one yes or no answer,
 * with all per-player data keyed by player name. Moves record answers through setAnswer. Once both
 * answers are in, nextTurn looks up each player's outcome in that player's table of possible
 * outcomes, indexed by the first and then the second answer. It then sets the player's state from
 * the outcome's sign before storing the outcome. Players are built against this instance and
 * deep-copied against a copy, so each player belongs to exactly one state object.
 */
package de.raldatia.gaming.ipspiel21.demo.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayer;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayerBuilder;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoState;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * An implementation of {@link DemoState}.
 */
final class DemoStateImpl implements DemoState {
  private final DemoPlayer firstPlayer;

  private final DemoPlayer secondPlayer;

  /**
   * Keys are the two player names put in by the constructor; later updates only replace values of
   * existing keys, so a name missing here counts as unknown and the lookup methods reject it.
   */
  private final Map<String, PlayerState> playerStates;

  /**
   * Holds an entry only for a player whose state has left PLAYING; setPlayerState removes it when
   * a player goes back to PLAYING.
   */
  private final Map<String, Double> playerOutcomes;

  /**
   * One answer per player name, never replaced once set; a missing key means that player has not
   * answered yet.
   */
  private final Map<String, Boolean> playerAnswers;

  /**
   * Constructs a new state.
   *
   * @param firstPlayerBuilder
   *          a builder building the first player of this state. Must not be {@code null}.
   * @param secondPlayerBuilder
   *          a builder building the second player of this state. Must not be {@code null}.
   * @throws IllegalArgumentException
   *           if the name of the first player equals the name of the second one.
   * @throws NullPointerException
   *           if {@code firstPlayerBuilder} or {@code secondPlayerBuilder} is {@code null}.
   * @throws GameException
   *           if a player cannot be built.
   */
  DemoStateImpl(final DemoPlayerBuilder firstPlayerBuilder,
      final DemoPlayerBuilder secondPlayerBuilder) throws GameException {
    // Both players are built with this state before any map field is assigned.
    this.firstPlayer = Objects.requireNonNull(firstPlayerBuilder, "firstPlayerBuilder").build(this);
    this.secondPlayer =
        Objects.requireNonNull(secondPlayerBuilder, "secondPlayerBuilder").build(this);
    this.playerOutcomes = new LinkedHashMap<>();
    this.playerAnswers = new LinkedHashMap<>();
    this.playerStates = new LinkedHashMap<>();
    this.playerStates.put(firstPlayer.getName(), PlayerState.PLAYING);
    this.playerStates.put(secondPlayer.getName(), PlayerState.PLAYING);

    // The name check runs after both puts; with equal names the second put has only replaced the
    // first entry, and the exception discards the instance anyway.
    if (firstPlayer.getName().equals(secondPlayer.getName())) {
      throw new IllegalArgumentException(
          String.format("Both players have the same name '%s'.", firstPlayer.getName()));
    }
  }

  /**
   * Constructs a new state which is a copy of the {@code source} state.
   *
   * @param source
   *          the state to copy.
   */
  DemoStateImpl(final DemoStateImpl source) {
    // Each player is copied against the new state rather than shared; the maps hold immutable
    // Double and Boolean values, so copying the maps makes them independent.
    this.firstPlayer = source.firstPlayer.deepCopy(this);
    this.secondPlayer = source.secondPlayer.deepCopy(this);
    this.playerOutcomes = new LinkedHashMap<>(source.playerOutcomes);
    this.playerAnswers = new LinkedHashMap<>(source.playerAnswers);
    this.playerStates = new LinkedHashMap<>();
    this.playerStates.put(firstPlayer.getName(), source.playerStates.get(firstPlayer.getName()));
    this.playerStates.put(secondPlayer.getName(), source.playerStates.get(secondPlayer.getName()));
  }

  @Override
  public DemoPlayer getFirstPlayer() {
    return this.firstPlayer;
  }

  @Override
  public DemoPlayer getSecondPlayer() {
    return this.secondPlayer;
  }

  @Override
  public String toString() {
    return String.format("DemoState[firstPlayer=%s, secondPlayer=%s]", this.firstPlayer,
        this.secondPlayer);
  }

  @Override
  public boolean equals(final Object obj) {
    // Only the two players take part in equality and hashCode; answers, player states and outcomes
    // are ignored, so states differing only in answers compare equal.
    if (obj instanceof DemoStateImpl) {
      final DemoStateImpl other = (DemoStateImpl) obj;

      return this.firstPlayer.equals(other.firstPlayer)
          && this.secondPlayer.equals(other.secondPlayer);
    }

    return false;
  }

  @Override
  public DemoState deepCopy() {
    return new DemoStateImpl(this);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.firstPlayer, this.secondPlayer);
  }

  public Map<String, DemoPlayer> getPlayers() {
    // A fresh map on each call, ordered first then second player; changing it does not affect this
    // state.
    Map<String, DemoPlayer> result = new LinkedHashMap<>();
    result.put(this.firstPlayer.getName(), this.firstPlayer);
    result.put(this.secondPlayer.getName(), this.secondPlayer);
    return result;
  }

  @Override
  public PlayerState getPlayerState(final String playerName) throws IllegalArgumentException {
    PlayerState playerState = this.playerStates.get(playerName);
    // A null result is treated as an unknown name.
    if (playerState != null) {
      return playerState;
    }

    throw new IllegalArgumentException(this.buildUnknownPlayerMessage(playerName));
  }

  public void setPlayerState(final String playerName, final PlayerState newState)
      throws IllegalArgumentException {
    if (this.playerStates.containsKey(playerName)) {
      this.playerStates.put(playerName, newState);
      // Going back to PLAYING drops any stored outcome, so outcomes remain only for players who
      // are no longer playing.
      if (newState.equals(PlayerState.PLAYING)) {
        this.playerOutcomes.remove(playerName);
      }

      return;
    }

    throw new IllegalArgumentException(this.buildUnknownPlayerMessage(playerName));
  }

  @Override
  public Optional<Double> getPlayerOutcome(final String playerName) throws IllegalArgumentException {
    if (this.playerStates.containsKey(playerName)) {
      final Double outcome = this.playerOutcomes.get(playerName);
      // Without a stored outcome, the interface's default result is returned.
      return (outcome != null) ? Optional.of(outcome) : DemoState.super.getPlayerOutcome(playerName);
    }

    throw new IllegalArgumentException(this.buildUnknownPlayerMessage(playerName));
  }

  public void setPlayerOutcome(final String playerName, final double newOutcome)
      throws IllegalArgumentException {
    // getPlayerState throws for an unknown name; an outcome is accepted only once the player is no
    // longer PLAYING, so callers must set the state first.
    if (this.getPlayerState(playerName).equals(PlayerState.PLAYING)) {
      throw new IllegalArgumentException(String.format("Cannot set outcome for player %s.", playerName));
    }

    this.playerOutcomes.put(playerName, newOutcome);
  }

  public Set<DemoPlayer> computeNextPlayers() {
    // LinkedHashSet keeps the first player ahead of the second; an empty set means both have
    // answered.
    Set<DemoPlayer> playersWithoutMove = new LinkedHashSet<>();
    if (!playerAnswers.containsKey(firstPlayer.getName())) {
      playersWithoutMove.add(firstPlayer);
    }

    if (!playerAnswers.containsKey(secondPlayer.getName())) {
      playersWithoutMove.add(secondPlayer);
    }

    return playersWithoutMove;
  }

  public void nextTurn() {
    Set<DemoPlayer> playersWithoutMove = this.computeNextPlayers();
    // Nothing happens until both players have answered; after that, every call re-evaluates the
    // same stored answers.
    if (playersWithoutMove.isEmpty()) {
      final Boolean answerOfFirstPlayer = this.playerAnswers.get(this.firstPlayer.getName());
      final Boolean answerOfSecondPlayer = this.playerAnswers.get(this.secondPlayer.getName());

      // Both tables are indexed by the first player's answer, then the second's: if the first said
      // true and the second false, each player's table is read at get(true).get(false). The state
      // is set before the outcome because setPlayerOutcome rejects a player still PLAYING.
      final Double outcomeOfFirstPlayer =
          this.firstPlayer.getPossibleOutcomes().get(answerOfFirstPlayer).get(answerOfSecondPlayer);
      this.setPlayerState(this.firstPlayer.getName(), outcomeToState(outcomeOfFirstPlayer));
      this.setPlayerOutcome(this.firstPlayer.getName(), outcomeOfFirstPlayer);

      final Double outcomeOfSecondPlayer = this.secondPlayer.getPossibleOutcomes()
          .get(answerOfFirstPlayer).get(answerOfSecondPlayer);
      this.setPlayerState(this.secondPlayer.getName(), outcomeToState(outcomeOfSecondPlayer));
      this.setPlayerOutcome(this.secondPlayer.getName(), outcomeOfSecondPlayer);
    }
  }

  /**
   * Builds an error message saying that {@code playerName} is unknown.
   *
   * @param playerName
   *          the name of the player passed unknown.
   * @return the built error message.
   */
  private String buildUnknownPlayerMessage(final String playerName) {
    return String.format("Unknown player %s.", playerName);
  }

  /**
   * Computes the {@link PlayerState} due to the given {@code outcome}.
   *
   * @param outcome
   *          the outcome to compute the state for.
   * @return the computed player state.
   */
  private static PlayerState outcomeToState(final Double outcome) {
    // Only the sign matters: 2.5 gives WON, -1.0 gives LOST and 0.0 gives DRAW; NaN fails both
    // comparisons and also gives DRAW, while a null outcome throws NullPointerException on
    // unboxing.
    return (outcome > 0) ? PlayerState.WON
        : (outcome < 0) ? PlayerState.LOST : PlayerState.DRAW;
  }

  @Override
  public void setAnswer(final DemoPlayer player, final boolean answer) {
    if (this.playerStates.containsKey(player.getName())) {
      // putIfAbsent keeps the first answer and returns it on any later call, so a second answer
      // from the same player is rejected and the stored answer stays.
      final Boolean oldAnswer = this.playerAnswers.putIfAbsent(player.getName(), answer);
      if (oldAnswer != null) {
        throw new IllegalArgumentException(String.format("Player %s tried to change her answer.", player.getName()));
      }
    } else {
      throw new IllegalArgumentException(String.format("Unknown player %s.", player.getName()));
    }
  }

}
