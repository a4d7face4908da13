/*
 * Accumulates results across all contests: one record per strategy class and a running count of
 * finished games, both changed in place by IterationalGame.runGame.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import java.util.LinkedHashMap;
import java.util.Map;

final class CompetitionResults {

    /**
     * Insertion order is kept, so strategies that tie in the printed ranking appear in the order
     * they were first seen.
     */
    private final Map<Class<?>, StrategyData> gameResults;
    private int totalNumberOfGamesPlayed;

    CompetitionResults() {
        this.gameResults = new LinkedHashMap<>();
    }

    Map<Class<?>, StrategyData> getGameResults() {
        return this.gameResults;
    }

    int getTotalNumberOfGamesPlayed() {
        return this.totalNumberOfGamesPlayed;
    }

    void incrementTotalNumberOfGamesPlayed() {
        this.totalNumberOfGamesPlayed++;
    }

}
