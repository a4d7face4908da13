package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.evolution.EvolutionPlayerImpl;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Default implementation of {@link FreizeitPlayer}.
 */
final class FreizeitPlayerImpl extends EvolutionPlayerImpl implements FreizeitPlayer {
    
    /** The name of this {@link FreizeitPlayer player}. */
    private final String name;
    /** The given possible outcomes of this {@link FreizeitPlayer player} given different moves. */
    private final Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> possibleOutcomes;
    /**
     * The {@link FreizeitState game state} to which this {@link FreizeitPlayer player} is related to.
     * This reference is needed to look up the state and the outcome of this player.
     */
    private final FreizeitState gameState;
    
    /**
     * Creates a player.
     * @param gameState The {@link FreizeitState game state}, the newly created player
     *                            is part of.
     * @param name The name of this {@link FreizeitPlayer player}, must not be {@code null}.
     * @param possibleOutcomes The possible outcomes of this {@link FreizeitPlayer player}, must not be {@code null}.
     */
    FreizeitPlayerImpl(FreizeitState gameState, String name, Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> possibleOutcomes) {
        // The state may still be under construction here, since FreizeitStateImpl passes itself to
        // the builder before its own maps exist; no state lookups may happen in this constructor.
        this.gameState = gameState;
        this.name = Objects.requireNonNull(name, "name");
        // Copies the outer map and wraps it read-only; the inner per-move maps are shared with the
        // caller, not copied.
        this.possibleOutcomes = Collections.unmodifiableMap(new LinkedHashMap<>(Objects.requireNonNull(possibleOutcomes, "possibleOutcomes")));
    }
    
    @Override
    public String toString() {
        // Reads state and outcome through the game state, so this throws IllegalArgumentException
        // if the state does not know this player's name yet.
        return String.format("FreizeitPlayer[name=%s, state=%s, outcome=%s]", this.name, this.getState(), this.getOutcome());
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FreizeitPlayerImpl) {
            FreizeitPlayerImpl other = (FreizeitPlayerImpl) obj;
            // State and outcome come from each player's own game state, so two copies of the same
            // player compare unequal once their states diverge.
            return this.name.equals(other.name)
                    && this.getState().equals(other.getState())
                    && this.getOutcome().equals(other.getOutcome());
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes only the name, which stays stable while state and outcome change; equal players
        // always share a name, so this stays consistent with equals.
        return this.name.hashCode();
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> getPossibleOutcomes() {
        return possibleOutcomes;
    }
    
    public PlayerState getState() {
        // Not cached: each call asks the game state, so the answer follows later changes to that
        // state.
        return this.gameState.getPlayerState(this.name);
    }
    
    @Override
    public Optional<Double> getOutcome() {
        return this.gameState.getPlayerOutcome(this.name);
    }
    
    @Override
    public FreizeitPlayer deepCopy(FreizeitState newGameState) {
        // The outcome table is passed on, and the constructor wraps a fresh outer copy, so copies
        // share only the inner maps.
        return new FreizeitPlayerImpl(newGameState, this.name, this.possibleOutcomes);
    }
}
