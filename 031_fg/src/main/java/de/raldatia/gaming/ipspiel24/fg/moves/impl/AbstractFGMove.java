/*
 * Common base for the concrete moves; it holds no state and adds no behaviour.
 */
package de.raldatia.gaming.ipspiel24.fg.moves.impl;

import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;

public abstract class AbstractFGMove implements FGMove {
    protected AbstractFGMove() {
        // nothing here
    }
}
