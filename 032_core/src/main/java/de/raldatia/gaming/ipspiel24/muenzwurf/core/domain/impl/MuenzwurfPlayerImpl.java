/*
 * Holds one player's payoff table, the side it picked and a flag for same-side points, on top of
 * the name, state and outcome kept by AbstractPlayer. The table is fixed at construction, and the
 * side can be set only once through chooseSide, after which further calls throw. deepCopy goes
 * through the copy constructor, so copies keep the chosen side and share the read-only table.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfSide;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Default implementation of a {@link MuenzwurfPlayer}.
 * 
 */
final class MuenzwurfPlayerImpl extends AbstractPlayer<MuenzwurfPlayer> implements MuenzwurfPlayer {

    /**
     * Read-only view of a shallow copy: later changes to the caller's outer map do not show here,
     * but the inner maps are the caller's own objects.
     */
    private final Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> possibleOutcomes;

    private Optional<MuenzwurfSide> answer;

    /**
     * Null until setPointsForSame is called; copied by the copy constructor but not used by equals
     * or hashCode.
     */
    private Boolean pointsForSame;

    /**
     * Constructs a player with the given values.
     * 
     * @param name             the name of the player
     * @param possibleOutcomes the {@link MuenzwurfPlayer#getPossibleOutcomes()
     *                         method forwards to this argument}
     * 
     * @throws NullPointerException if {@code possibleOutcomes} is {@code null}
     */
    MuenzwurfPlayerImpl(final String name, final Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> possibleOutcomes) {
        super(name);
        this.possibleOutcomes = Collections
                .unmodifiableMap(new LinkedHashMap<>(Objects.requireNonNull(possibleOutcomes, "possibleOutcomes")));
        this.answer = Optional.empty();
    }

    /**
     * Copy constructor. Constructs a player that is identical with the given
     * player.
     * 
     * @param source the player to copy
     * 
     * @throws NullPointerException if the given player is {@code null}
     */
    MuenzwurfPlayerImpl(final MuenzwurfPlayer source) {
        super(source);
        // The outer map is read-only and Optional is immutable, so these two fields are shared
        // with the source rather than copied.
        this.possibleOutcomes = source.getPossibleOutcomes();
        this.answer = source.getSide();
        this.pointsForSame = source.getPointsForSame();
    }

    @Override
    public Boolean getPointsForSame() {
        return pointsForSame;
    }

    @Override
    public void setPointsForSame(final Boolean newPointsForSame) {
        this.pointsForSame = newPointsForSame;
    }

    @Override
    public String toString() {
        return String.format("MuenzwurfPlayer[name=%s, state=%s, outcome=%s, answer=%s]", //
                this.getName(), //
                this.getState(), //
                this.getOutcome(), //
                this.answer);
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality covers the AbstractPlayer part plus the chosen side and the payoff table.
        if (obj instanceof final MuenzwurfPlayerImpl other) {
            return //
            super.equals(obj) //
                    && this.answer.equals(other.answer) //
                    && this.possibleOutcomes.equals(other.possibleOutcomes);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the two fields that equals adds.
        return super.hashCode() ^ Objects.hash(this.answer, this.possibleOutcomes);
    }

    @Override
    public Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> getPossibleOutcomes() {
        return this.possibleOutcomes;
    }

    @Override
    public Optional<MuenzwurfSide> getSide() {
        return this.answer;
    }

    @Override
    public void chooseSide(final MuenzwurfSide side) throws IllegalStateException {
        // A player who already chose HEADS and is then given TAILS gets an IllegalStateException
        // and keeps HEADS.
        if (this.answer.isPresent()) {
            throw new IllegalStateException(
                    String.format("Player %s tried to change her answer.", this.getName()));
        }
        this.answer = Optional.of(side);
    }

    @Override
    public MuenzwurfPlayer deepCopy() {
    	return new MuenzwurfPlayerImpl(this);
    }
}
