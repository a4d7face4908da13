/*
 * Holds the two players of a round and settles it once both have picked a side. computeNextPlayers
 * reports who still has to move, and nextTurn does nothing until that set is empty. After that it
 * reads each player's own payoff table at the pair (first player's side, second player's side) and
 * writes the resulting score and WON/LOST/DRAW state back into the player objects. The players are
 * held by reference and changed in place, while deepCopy copies them so that work on the copy
 * leaves this state untouched.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfSide;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfState;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Default implementation of a {@link MuenzwurfState} containing two {@link MuenzwurfPlayer
 * players}.
 * 
 */
final class MuenzwurfStateImpl implements MuenzwurfState {

    private final MuenzwurfPlayer firstPlayer;

    private final MuenzwurfPlayer secondPlayer;

    MuenzwurfStateImpl(final MuenzwurfPlayer firstPlayer, final MuenzwurfPlayer secondPlayer)
            throws GameException {
        this.firstPlayer = Objects.requireNonNull(firstPlayer, "firstPlayer");
        this.secondPlayer = Objects.requireNonNull(secondPlayer, "secondPlayer");
        // Names must differ, which also keeps the two keys of getPlayers apart.
        if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
            throw new IllegalArgumentException(
                    String.format("Both players have the same name '%s'.", this.firstPlayer.getName()));
        }
    }

    /**
     * @throws NullPointerException if the given state is {@code null}
     */
    MuenzwurfStateImpl(final MuenzwurfStateImpl source) {
        // Players are copied, not shared, so moves applied to the copy do not reach the source's
        // players.
        this.firstPlayer = source.firstPlayer.deepCopy();
        this.secondPlayer = source.secondPlayer.deepCopy();
    }

    @Override
    public MuenzwurfPlayer getFirstPlayer() {
        return this.firstPlayer;
    }

    @Override
    public MuenzwurfPlayer getSecondPlayer() {
        return this.secondPlayer;
    }

    @Override
    public String toString() {
        return String.format("MuenzwurfState[firstPlayer=%s, secondPlayer=%s]", this.firstPlayer,
                this.secondPlayer);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof final MuenzwurfStateImpl other) {
            return //
            this.firstPlayer.equals(other.firstPlayer) //
                    && this.secondPlayer.equals(other.secondPlayer);
        } else {
            return false;
        }
    }

    @Override
    public MuenzwurfState deepCopy() {
        return new MuenzwurfStateImpl(this);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.firstPlayer, this.secondPlayer);
    }
    
    /**
     * Returns a new map on each call with the first player first; changing the map does not affect
     * this state, but its values are the live player objects.
     */
    public Map<String, MuenzwurfPlayer> getPlayers() {
        final Map<String, MuenzwurfPlayer> result = new LinkedHashMap<>();
        result.put(this.firstPlayer.getName(), this.firstPlayer);
        result.put(this.secondPlayer.getName(), this.secondPlayer);
        return result;
    }

    /**
     * A player counts as pending while getSide is empty; the set keeps first-before-second order
     * and is empty once both have chosen.
     */
    public Set<MuenzwurfPlayer> computeNextPlayers() {
        final Set<MuenzwurfPlayer> playersWithoutMove = new LinkedHashSet<>();
        if (this.firstPlayer.getSide().isEmpty()) {
            playersWithoutMove.add(this.firstPlayer);
        }
        if (this.secondPlayer.getSide().isEmpty()) {
            playersWithoutMove.add(this.secondPlayer);
        }
        return playersWithoutMove;
    }

    public void nextTurn() {
        final Set<MuenzwurfPlayer> playersWithoutMove = this.computeNextPlayers();
        if (playersWithoutMove.isEmpty()) {
            // we compute the point changes based on:
            // a) the answers of both players,
            // b) the possible outcomes of both players

            // point changes of first player
            final MuenzwurfSide answerOfFirstPlayer = this.firstPlayer.getSide().orElseThrow();
            final MuenzwurfSide answerOfSecondPlayer = this.secondPlayer.getSide().orElseThrow();
            // Both lookups use the same index order, first player's side then second's: with first
            // HEADS and second TAILS, a first table holding 1.0 and a second holding -1.0 at
            // HEADS/TAILS give WON with 1.0 and LOST with -1.0.
            final Double outcomeOfFirstPlayer = this.firstPlayer.getPossibleOutcomes().get(answerOfFirstPlayer)
                    .get(answerOfSecondPlayer);
            this.firstPlayer.setState(outcomeToState(outcomeOfFirstPlayer));
            this.firstPlayer.setOutcome(outcomeOfFirstPlayer);

            // point changes of second player
            final Double outcomeOfSecondPlayer = this.secondPlayer.getPossibleOutcomes().get(answerOfFirstPlayer)
                    .get(answerOfSecondPlayer);
            this.secondPlayer.setState(outcomeToState(outcomeOfSecondPlayer));
            this.secondPlayer.setOutcome(outcomeOfSecondPlayer);
        }
    }

    private static PlayerState outcomeToState(final Double outcome) {
        // Positive scores win and negative ones lose; zero, negative zero and NaN fail both tests
        // and give DRAW.
        return (outcome > 0.0) ? PlayerState.WON : (outcome < 0.0) ? PlayerState.LOST : PlayerState.DRAW;
    }

}
