/*
 * Represents a Connect N player with a fixed name and token, plus a state and outcome kept in a
 * C4MutablePlayerState. The strategy is not a constructor argument; the constructor registers a
 * hook on its C4PlayerBuilder, and the strategy is pushed in through that hook later. deepCopy
 * makes a new state holder but shares the strategy reference. equals and hashCode both cover
 * token, name, state, outcome and strategy.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Objects;
import java.util.Optional;

/**
 * <p>
 * An implementation of the {@link IC4Player} interface for Connect 2 <= N <=
 * 1,073,741,823.
 */
public class C4Player implements IC4Player {
    
    private final String name;
    private final int token;
    
    private final C4MutablePlayerState mutableState;
    /**
     * Not final because the builder hook sets it after construction; it stays null until then.
     */
    private IC4Strategy strategy;
    
    C4Player(final C4PlayerBuilder builder, final int token,
            final String name) {
        this.token = token;
        this.name = name;
        
        // The lambda captures this player. Setting the hook replaces any earlier one, so after a
        // second build only the newest player receives injected strategies.
        builder.setPlayerStrategyHook(newStrategy -> this.strategy = newStrategy);
        // New players start as PLAYING with no explicit outcome, so getOutcome derives the outcome
        // from the state.
        this.mutableState = new C4MutablePlayerState(PlayerState.PLAYING, null);
    }
    
    private C4Player(final C4Player player) {
        this.token = player.token;
        this.name = player.name;
        // The copy stores the outcome explicitly even when the original derived it from its state,
        // so a later setState on the copy no longer changes the copy's outcome.
        this.mutableState = new C4MutablePlayerState(player.mutableState.getState(),
                player.mutableState.getOutcome().orElse(null));
        this.strategy = player.strategy;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public PlayerState getState() {
        return this.mutableState.getState();
    }
    
    @Override
    public void setState(final PlayerState newState) {
        this.mutableState.setState(newState);
    }
    
    @Override
    public Optional<Double> getOutcome() {
        return this.mutableState.getOutcome();
    }
    
    public void setOutcome(final double newOutcome) {
        this.mutableState.setOutcome(newOutcome);
    }
    
    @Override
    public IC4Player deepCopy() {
        return new C4Player(this);
    }
    
    @Override
    public int getToken() {
        return this.token;
    }
    
    @Override
    public IC4Strategy getStrategy() {
        // Fails until the builder hook has delivered a strategy.
        if (this.strategy == null) {
            throw new IllegalStateException(
                    "The strategy of the player " + this.name + " was never set.");
        }
        return this.strategy;
    }
    
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        // Accepts any IC4Player, not only C4Player; for other types the strategy comes through
        // getStrategy, which throws if ours is unset.
        if (!(other instanceof IC4Player)) {
            return false;
        }
        final var otherPlayer = (IC4Player) other;
        return this.token == otherPlayer.getToken()
                && this.name.equals(otherPlayer.getName())
                && this.getState() == otherPlayer.getState()
                && this.getOutcome().equals(otherPlayer.getOutcome())
                // Compares the strategies as set, so players whose strategy is not set yet compare too.
                && (otherPlayer instanceof C4Player ? Objects.equals(this.strategy, ((C4Player) otherPlayer).strategy)
                        : this.getStrategy().equals(otherPlayer.getStrategy()));
    }
    
    @Override
    public int hashCode() {
        // TODO this is not thread safe!
        
        int hash = 7;
        hash = 31 * hash + this.token;
        hash = 31 * hash + this.name.hashCode();
        // State and outcome as equals compares them, the outcome derived from the state if unset.
        hash = 31 * hash + Objects.hash(this.getState(), this.getOutcome());
        // A null strategy is left out of the hash, matching equals, where two unset strategies
        // count as equal.
        if (this.strategy != null) {
            hash = 31 * hash + this.strategy.hashCode();
        }
        return hash;
    }
    
    @Override
    public String toString() {
        return "C4Player [name=" + this.name + ", token=" + this.token
                + ", state=" + this.getState() + ", outcome="
                + this.getOutcome() + ", strategy=" + this.strategy + "]";
    }
    
}
