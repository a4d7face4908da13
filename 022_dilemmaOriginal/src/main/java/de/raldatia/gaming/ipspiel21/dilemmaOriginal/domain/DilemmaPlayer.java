package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;
import de.raldatia.gaming.ipspiel21.evolution.EvolutionPlayer;

import java.util.Map;

/**
 * Ein Spieler im Dilemmaspiel.
 */
public interface DilemmaPlayer
        extends EvolutionPlayer, Player {
    /**
     * Die spielerindividuelle Bewertung der möglichen Handlungskombinationen (Auszahlungen).<br>
     *
     * @return Mögliches Ergebnis nach Schwester - Spieler Handlung.
     */
    Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> getPossibleOutcomes();

    /**
     * Kopiert diesen Spieler in einen neuen Spielstatus.<br>
     * <p>
     * Verändere diese Kopie nicht im originalen Status.
     *
     * @param state neuer Bezugspunkt
     * @return Kopie diesen Spieler bezüglich des neuen Spielstands.
     */
    DilemmaPlayer deepCopy(DilemmaState state);

    /**
     * Setzt eine Handlung.<br>
     *
     * @param move Bestätigte Handlung.
     */
    void setMove(AbstractDilemmaMove move);

    /**
     * @return Bestimmte Nutzerhandlung.
     */
    AbstractDilemmaMove getMove();
}
