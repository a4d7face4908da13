package de.raldatia.gaming.ipspiel21.viergewinnt.gui;

import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntPlayer;
import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntState;
import de.raldatia.gaming.ipspiel21.viergewinnt.gui.event.VierGewinntBoardEvent;

/**
 * Supplies the user's next board input to a waiting strategy.
 */
public interface VierGewinntBoardEventProvider {
    /**
     * Blocks the calling thread until the user acts or waiting is cancelled.
     */
    VierGewinntBoardEvent waitForEvent(VierGewinntPlayer player, VierGewinntState state);

    void cancelWaiting();
}
