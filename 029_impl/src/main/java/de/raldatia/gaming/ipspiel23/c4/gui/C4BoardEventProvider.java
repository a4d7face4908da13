/*
 * Lets a player's turn block until the board reports an event for that player and state, and lets
 * another thread end the wait.
 */
package de.raldatia.gaming.ipspiel23.c4.gui;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4BoardEvent;

public interface C4BoardEventProvider {
    C4BoardEvent waitForEvent(IC4Player player, IC4State state);

    void cancelWaiting();
}
