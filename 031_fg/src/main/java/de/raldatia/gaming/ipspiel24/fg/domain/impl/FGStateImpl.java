/*
 * Holds the two players of one round and scores it. Moves record each player's answer,
 * computeNextPlayers reports who has not yet answered, and nextTurn, once both have answered,
 * reads each player's payoff for the answer pair and sets that player's outcome and won, lost or
 * draw state. Equality and hashing rest on the two players alone.
 */
package de.raldatia.gaming.ipspiel24.fg.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.fg.domain.FGActivity;
import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class FGStateImpl implements FGState {
    private final FGPlayer firstPlayer;
    private final FGPlayer secondPlayer;
   
    /**
     * Null players fail with NullPointerException, and equal names fail with
     * IllegalArgumentException, because getPlayers keys players by name and a clash would drop
     * one.
     */
    FGStateImpl(final FGPlayer firstPlayer, final FGPlayer secondPlayer) throws GameException {
        this.firstPlayer = Objects.requireNonNull(firstPlayer, "firstPlayer");
        this.secondPlayer = Objects.requireNonNull(secondPlayer, "secondPlayer");
        if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
            throw new IllegalArgumentException(String.format("Both players have the same name '%s'.", this.firstPlayer.getName()));
        }
    }
    
    /**
     * Each field takes the player's deepCopy result instead of the source's reference. No name
     * check is made here, since the source's players were checked when it was built.
     */
    FGStateImpl(final FGStateImpl source) {
        this.firstPlayer = source.firstPlayer.deepCopy();
        this.secondPlayer = source.secondPlayer.deepCopy();
    }

    @Override
    public FGPlayer getFirstPlayer() {
        return this.firstPlayer;
    }

    @Override
    public FGPlayer getSecondPlayer() {
        return this.secondPlayer;
    }

    @Override
    public String toString() {
        return String.format("FGState[firstPlayer=%s, secondPlayer=%s]"
                , this.firstPlayer
                , this.secondPlayer);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        // Only another FGStateImpl can be equal; null or any other FGState implementation yields
        // false.
        if (obj instanceof FGStateImpl) {
            final FGStateImpl that = (FGStateImpl) obj;
            result = this.firstPlayer.equals(that.firstPlayer)
                    && this.secondPlayer.equals(that.secondPlayer);
        }
        return result;
    }

    @Override
    public FGState deepCopy() {
        return new FGStateImpl(this);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.firstPlayer, this.secondPlayer);
    }

    /**
     * A new map is built on each call, in first-then-second order, so changing it leaves this
     * state's players unchanged.
     */
    public Map<String, FGPlayer> getPlayers() {
        final Map<String, FGPlayer> result = new LinkedHashMap<>();
        result.put(this.firstPlayer.getName(), this.firstPlayer);
        result.put(this.secondPlayer.getName(), this.secondPlayer);
        return result;
    }

    /**
     * A player is next while their answer is still empty, so the set holds both, one or neither
     * player.
     */
    public Set<FGPlayer> computeNextPlayers() {
        final Set<FGPlayer> result = new LinkedHashSet<>();
        if (this.firstPlayer.getAnswer().isEmpty()) {
            result.add(this.firstPlayer);
        }
        if (secondPlayer.getAnswer().isEmpty()) {
            result.add(this.secondPlayer);
        }
        return result;
    }

    public void nextTurn() {
        final Set<FGPlayer> nextPlayers = this.computeNextPlayers();
        if (nextPlayers.isEmpty()) { // -> Both answered
            // orElseThrow cannot fail here, because an empty set means both answers are present.
            final FGActivity answerOfFirstPlayer = this.firstPlayer.getAnswer().orElseThrow();
            final FGActivity answerOfSecondPlayer = this.secondPlayer.getAnswer().orElseThrow();
            
            // first player
            final Double outcomeOfFirstPlayer = this.firstPlayer.getPossibleOutcomes().get(answerOfFirstPlayer).get(answerOfSecondPlayer);
            // Payoffs are read by the first player's answer, then the second's. Example: first
            // CINEMA, second FOOTBALL reads [CINEMA][FOOTBALL] in the player's own table.
            this.firstPlayer.setState(outcomeToState(outcomeOfFirstPlayer));
            this.firstPlayer.setOutcome(outcomeOfFirstPlayer);
            
            // second player
            final Double outcomeOfSecondPlayer = this.secondPlayer.getPossibleOutcomes().get(answerOfFirstPlayer).get(answerOfSecondPlayer);
            // The second player's lookup also puts the first player's answer first.
            this.secondPlayer.setState(outcomeToState(outcomeOfSecondPlayer));
            this.secondPlayer.setOutcome(outcomeOfSecondPlayer);
        }
    }

    /**
     * Maps the payoff's sign: 1.5 gives WON, -2.0 gives LOST, and 0.0 or NaN gives DRAW, since NaN
     * fails both comparisons.
     */
    private static PlayerState outcomeToState(final Double outcome) {
                return (outcome.doubleValue() > 0)
                        ? PlayerState.WON
                        : (outcome.doubleValue() < 0)
                                ? PlayerState.LOST
                                : PlayerState.DRAW;
    }
}
