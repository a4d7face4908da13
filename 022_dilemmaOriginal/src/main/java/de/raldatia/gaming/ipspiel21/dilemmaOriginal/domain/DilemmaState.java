package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;

/**
 * Ein spezifischer state für das Dilemmaspiel.
 */
public interface DilemmaState extends State<DilemmaPlayer, DilemmaState> {
    /**
     * @return first player
     */
    DilemmaPlayer getFirstPlayer();

    /**
     * @return second player
     */
    DilemmaPlayer getSecondPlayer();

    /**
     * Liefert den anderen Spieler zu dem mitgelieferten Spieler.
     * Wenn der mitgelieferte Spieler nicht im Status existiert wird <code>null</code> geliefert.
     *
     * @param player Ein Spieler im Status.
     *
     * @return Der bestimmte Spieler oder <code>null</code>.
     */
    DilemmaPlayer getOtherPlayer(DilemmaPlayer player);

    /**
     * Setzt eine Handlung fuer Spieler des States.<br>
     * Wird die Handlung nicht unterstuetzt, wird eine passende <em>Runtime Exception</em>
     * ausgeworfen.
     *
     * @param player der Spieler
     * @param move   die Handlung
     */
    void setAnswer(DilemmaPlayer player, AbstractDilemmaMove move);

}
