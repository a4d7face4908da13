package de.raldatia.gaming.ipspiel24.muenzwurf.core.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfState;

/**
 * Specialized Move used with a {@link MuenzwurfState}
 * 
 */
public interface MuenzwurfMove extends Move<MuenzwurfPlayer, MuenzwurfState> {

}
