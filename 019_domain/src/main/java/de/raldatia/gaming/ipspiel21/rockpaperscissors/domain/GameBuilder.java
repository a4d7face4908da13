/*
 * Sets up a two-player rock-paper-scissors game: callers get player builders, register each one
 * with its strategy, and then build a game with an id.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.core.domain.GameException;

public interface GameBuilder extends de.raldatia.gaming.core.domain.GameBuilder  {

    public PlayerBuilder createPlayerBuilder();
    /**
     * Returns the builder itself, so calls can be chained; throws GameException when the player
     * cannot be added.
     */
    public GameBuilder addPlayerBuilder(PlayerBuilder playerBuilder, Strategy strategy) throws GameException;
    @Override
    public Game build(int id) throws GameException, InterruptedException;

}
