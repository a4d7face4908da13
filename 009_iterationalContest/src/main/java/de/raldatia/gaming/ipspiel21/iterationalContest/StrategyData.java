/*
 * Tallies one strategy's results: a count for each final player state and a summed outcome, both
 * updated after every finished game.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import de.raldatia.gaming.core.domain.PlayerState;

import java.util.EnumMap;

final class StrategyData {

    private final String name;
    /**
     * The map comes from the caller and is changed directly through getCounters; a state missing
     * from it means no game ended in that state.
     */
    private final EnumMap<PlayerState, Integer> countersPerState;
    private double totalOutcome;

    /**
     * The name is the display name, the strategy's toString.
     */
    StrategyData(String name, EnumMap<PlayerState, Integer> countersPerState) {
        this.name = name;
        this.countersPerState = countersPerState;
        this.totalOutcome = 0;
    }

    String getName() {
        return this.name;
    }

    EnumMap<PlayerState, Integer> getCounters() {
        return this.countersPerState;
    }

    double getTotalOutcome() {
        return this.totalOutcome;
    }

    void addOutcome(double outcomeToAdd) {
        this.totalOutcome += outcomeToAdd;
    }

}
