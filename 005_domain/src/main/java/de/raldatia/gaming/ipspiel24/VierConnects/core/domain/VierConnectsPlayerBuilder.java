/*
 * Declares a fluent builder that collects a player's name and crosses flag, then builds the
 * player, which may fail with a GameException.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.GameException;

public interface VierConnectsPlayerBuilder {
    VierConnectsPlayerBuilder changeName(String name);

    VierConnectsPlayerBuilder changeUsingCrosses(boolean playerUsingCrosses);

    boolean isUsingCrosses();

    VierConnectsPlayer build() throws GameException;
}
