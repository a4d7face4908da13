/*
 * Extends the base player's name, state and outcome with a flag saying whether the player places
 * crosses or noughts. The flag takes part in equality, hashing and the text form, and the copy
 * constructor carries it into deep copies.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;

final class VierConnectsPlayerImpl
        extends AbstractPlayer<VierConnectsPlayer>
        implements VierConnectsPlayer {

    private final boolean usingCrosses;

    VierConnectsPlayerImpl(final String name,
                           final boolean usingCrosses) {
        super(name);
        this.usingCrosses = usingCrosses;
    }

    /**
     * Used by deepCopy; the flag is read through the interface, so any VierConnectsPlayer can
     * serve as the source.
     */
    VierConnectsPlayerImpl(final VierConnectsPlayer source) {
        super(source);
        this.usingCrosses = source.isUsingCrosses();
    }

    @Override
    public String toString() {
        return String.format("VierConnectsPlayer[name=%s, type=%s, state=%s, outcome=%s]",
                this.getName(),
                this.usingCrosses ? VierConnectsFieldState.CROSS.toString()
                        : VierConnectsFieldState.NOUGHT.toString(),
                this.getState(),
                this.getOutcome());
    }

    @Override
    public boolean equals(final Object obj) {
        // Only another VierConnectsPlayerImpl can be equal. Besides the base-class comparison, the
        // mark type must match, so players with different marks are never equal.
        if (obj instanceof final VierConnectsPlayerImpl other) {
            return super.equals(obj)
                    && (this.usingCrosses == other.usingCrosses);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR with the flag's hash uses the same two parts as equals, so equal players hash
        // equally.
        return super.hashCode() ^ Boolean.hashCode(this.usingCrosses);
    }

    @Override
    public boolean isUsingCrosses() {
        return this.usingCrosses;
    }

    @Override
    public VierConnectsPlayer deepCopy() {
        return new VierConnectsPlayerImpl(this);
    }

}
