/*
 * Pairs one configured game builder with the number of games to play using it, forming the
 * unchanging input to a single contest.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import de.raldatia.gaming.core.domain.GameBuilder;

final class ContestParameters {

    private final GameBuilder gameBuilder;
    private final int numberOfGames;

    ContestParameters(GameBuilder gameBuilder, int numberOfGames) {
        this.gameBuilder = gameBuilder;
        this.numberOfGames = numberOfGames;
    }

    GameBuilder getGameBuilder() {
        return this.gameBuilder;
    }

    int getNumberOfGames() {
        return this.numberOfGames;
    }

}
