/*
 * Player carrying an int token, which the slim board maps back to players, together with its
 * strategy and deep copy support.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

public interface IC4Player extends Player<IC4Player> {
    int getToken();

    IC4Player deepCopy();
    IC4Strategy getStrategy();
}
