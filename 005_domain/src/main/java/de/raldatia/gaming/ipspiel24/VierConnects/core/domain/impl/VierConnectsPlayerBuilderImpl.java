/*
 * Gathers a player's name and mark type, then creates a VierConnectsPlayerImpl from them. The mark
 * defaults to crosses, while the name has no default and must be set before build.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayerBuilder;

import java.util.Optional;

final class VierConnectsPlayerBuilderImpl
        implements VierConnectsPlayerBuilder {

    private Optional<String> name = Optional.empty();
    private boolean usingCrosses = true;

    @Override
    public VierConnectsPlayerBuilderImpl changeName(final String newName) {
        // Optional.of throws on a null name, so null is rejected here rather than at build.
        this.name = Optional.of(newName);
        return this;
    }

    @Override
    public VierConnectsPlayerBuilderImpl changeUsingCrosses(final boolean newUsingCrosses) {
        this.usingCrosses = newUsingCrosses;
        return this;
    }

    @Override
    public boolean isUsingCrosses() {
        return this.usingCrosses;
    }

    @Override
    public VierConnectsPlayer build()
            throws GameException {
        // Without a prior changeName call, orElseThrow throws NoSuchElementException rather than
        // GameException.
        return new VierConnectsPlayerImpl(this.name.orElseThrow(),
                this.usingCrosses);
    }

}
