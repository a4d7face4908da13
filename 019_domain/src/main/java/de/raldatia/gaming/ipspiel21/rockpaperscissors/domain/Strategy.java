/*
 * Base class for move-choosing strategies: it holds a display name and the MoveFactory that
 * subclasses use to create moves.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

public abstract class Strategy implements de.raldatia.gaming.core.domain.Strategy<Player, State, Move> {

    private final String name;
    private final MoveFactory moveFactory;

    public Strategy(final String name, final MoveFactory moveFactory) {
        this.name = name;
        this.moveFactory = moveFactory;
    }

    @Override
    public String toString() {
        // The name doubles as the label shown when a strategy is picked from a list.
        return this.name;
    }

    public MoveFactory getMoveFactory() {
        return this.moveFactory;
    }

}
