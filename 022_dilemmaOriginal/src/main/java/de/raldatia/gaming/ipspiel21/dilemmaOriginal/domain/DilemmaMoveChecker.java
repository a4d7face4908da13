package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;

/**
 * Ein {@link MoveChecker} für das Dilemmaspiel.
 */
public interface DilemmaMoveChecker
        extends MoveChecker<DilemmaPlayer, DilemmaState, DilemmaMove> {
}
