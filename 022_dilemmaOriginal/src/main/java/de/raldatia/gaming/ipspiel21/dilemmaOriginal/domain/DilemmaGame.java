package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;

/**
 * Ein Spiel des Gefangenendilemma.
 */
public interface DilemmaGame
        extends Game<DilemmaPlayer, DilemmaState, DilemmaMove, DilemmaStrategy> {
}
