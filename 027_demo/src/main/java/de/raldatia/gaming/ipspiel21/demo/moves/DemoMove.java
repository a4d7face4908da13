package de.raldatia.gaming.ipspiel21.demo.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoPlayer;
import de.raldatia.gaming.ipspiel21.demo.domain.DemoState;

/**
 * A basic move for a game of {@link de.raldatia.gaming.ipspiel21.demo.domain.DemoState}.
 */
public interface DemoMove extends Move<DemoPlayer, DemoState> {

}
