package de.raldatia.gaming.ipspiel24.VierConnects.core.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;

/**
 * A move of VierConnects.
 */
public interface VierConnectsMove extends Move<VierConnectsPlayer, VierConnectsState> {
}
