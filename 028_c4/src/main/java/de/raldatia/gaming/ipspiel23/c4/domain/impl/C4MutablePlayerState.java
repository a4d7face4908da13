package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.core.domain.PlayerState;

import java.util.Optional;

/**
 * <p>
 * A mutable pojo for a 'C4Player's state.
 */
class C4MutablePlayerState {
    private PlayerState state;
    /**
     * A null outcome means the outcome is derived from the state.
     */
    private Double outcome;
    
    /**
     * <p>
     * Creates an instance with an explicit initial state and outcome.
     * </p>
     *
     * @param state The initial player state
     * @param outcome The initial outcome, can be {@code null}
     */
    public C4MutablePlayerState(PlayerState state, Double outcome) {
        super();
        this.state = state;
        this.outcome = outcome;
    }
    
    /**
     * <p>
     * The player state.
     * </p>
     *
     * @return The player state
     */
    public PlayerState getState() {
        return this.state;
    }
    
    /**
     * <p>
     * Changes the player state.
     * </p>
     *
     * @param state
     *            The new player state
     */
    public void setState(PlayerState state) {
        this.state = state;
    }
    
    /**
     * <p>
     * The player outcome.
     * </p>
     *
     * @return The player outcome
     */
    public Optional<Double> getOutcome() {
        // An explicit outcome wins; otherwise a state such as WON or LOST is mapped to the
        // standard outcome.
        if (this.outcome != null) {
            return Optional.of(this.outcome);
        } else {
            return AbstractPlayer.mapStateToOutcome(this.state);
        }
    }
    
    /**
     * <p>
     * Changes the outcome.
     * </p>
     *
     * @param outcome The new player outcome
     */
    public void setOutcome(Double outcome) {
        this.outcome = outcome;
    }
    
    @Override
    public String toString() {
        final var bob = new StringBuilder(64);
        bob.append("C4MutablePlayerState [state=").append(this.state)
                .append(", outcome=").append(this.getOutcome()).append(']');
        return bob.toString();
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof C4MutablePlayerState)) {
            return false;
        }
        
        final var other = (C4MutablePlayerState) object;
        // States are enum constants, so reference comparison is enough.
        if (this.state != other.state) {
            return false;
        }
        
        return this.outcome == null && other.outcome == null
                || this.outcome != null && this.outcome.equals(other.outcome);
    }
    
    @Override
    public int hashCode() {
        int hash = 7;
        // A null outcome adds nothing, matching equals, where two null outcomes are equal.
        if (this.outcome != null) {
            hash = 31 * hash + this.outcome.hashCode();
        }
        hash = 31 * hash + this.state.hashCode();
        return hash;
    }
    
}
