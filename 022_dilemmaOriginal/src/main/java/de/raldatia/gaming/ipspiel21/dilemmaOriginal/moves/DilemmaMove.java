package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;

/**
 * A move in a game of dilemma. Can be applied to DilemmaState.
 */
public interface DilemmaMove extends Move<DilemmaPlayer, DilemmaState> {
}
