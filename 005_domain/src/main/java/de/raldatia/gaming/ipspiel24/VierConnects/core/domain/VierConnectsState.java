/*
 * Declares the game state: the board, the crosses and noughts players, the player whose turn it
 * is, and a moveCompleted notification.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.State;

public interface VierConnectsState extends State<VierConnectsPlayer, VierConnectsState> {
    VierConnectsBoard getBoard();

    VierConnectsPlayer getCrossesPlayer();

    VierConnectsPlayer getNoughtsPlayer();

    VierConnectsPlayer getCurrentPlayer();

    void moveCompleted();
}
