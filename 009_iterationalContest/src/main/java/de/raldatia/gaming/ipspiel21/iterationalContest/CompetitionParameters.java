/*
 * Holds the three competition-wide settings that are read once from the user: the chosen game
 * builder factory, how many games each contest runs, and the per-move time limit. All fields are
 * final and are set only through the package-private constructor.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import de.raldatia.gaming.core.domain.GameBuilderFactory;

final class CompetitionParameters {

    private final GameBuilderFactory gameBuilderFactory;
    private final int numberOfGamesPerContest;
    /**
     * Seconds, as prompted in IterationalGame, and handed to every game builder as a fixed input.
     */
    private final int maxComputationTimePerMove;

    CompetitionParameters(GameBuilderFactory gameBuilderFactory, int numberOfGamesPerContest,int maxComputationTimePerMove) {
        this.gameBuilderFactory = gameBuilderFactory;
        this.numberOfGamesPerContest = numberOfGamesPerContest;
        this.maxComputationTimePerMove= maxComputationTimePerMove;
    }

    GameBuilderFactory getGameBuilderFactory() {
        return this.gameBuilderFactory;
    }

    int getNumberOfGamesPerContest() {
        return this.numberOfGamesPerContest;
    }

    public int getMaxComputationTimePerMove() {
        return maxComputationTimePerMove;
    }
}
