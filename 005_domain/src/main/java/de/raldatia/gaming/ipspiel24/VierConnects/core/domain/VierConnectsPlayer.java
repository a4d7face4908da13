/*
 * Declares a player that reports whether it plays crosses.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.Player;

public interface VierConnectsPlayer extends Player<VierConnectsPlayer> {
    boolean isUsingCrosses();
}
