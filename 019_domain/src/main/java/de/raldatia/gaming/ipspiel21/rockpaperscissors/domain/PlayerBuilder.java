/*
 * Fluent builder for Player: each change method returns the builder, and build produces the
 * configured player.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.core.domain.PlayerState;

import java.util.Map;

public interface PlayerBuilder {

    public PlayerBuilder changeName(String name);

    public PlayerBuilder changePlayerState(PlayerState playerState);

    public PlayerBuilder changePossibleOutcomes(Map<Move, Map<Move, Double>> possibleOutcomes);

    /**
     * Resets the builder to its default name, state and payoff table.
     */
    public PlayerBuilder defaultValues();

    public Player build();

}
