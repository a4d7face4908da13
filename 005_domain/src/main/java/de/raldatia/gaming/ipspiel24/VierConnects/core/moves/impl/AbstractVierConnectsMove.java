/*
 * Common base type for VierConnects moves; it adds no state and leaves applyTo to subclasses.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl;

import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

public abstract class AbstractVierConnectsMove implements VierConnectsMove {
    protected AbstractVierConnectsMove() {
    }

}
