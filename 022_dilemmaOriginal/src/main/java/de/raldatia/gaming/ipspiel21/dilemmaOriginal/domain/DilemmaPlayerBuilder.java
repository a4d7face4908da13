package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;

import java.util.Map;

/**
 * Ein Interface für einen auf einen Spieler spezialisierten Spielbuilder.
 */
public interface DilemmaPlayerBuilder {
    /**
     * Ändert den Namen des Spielers für dieses spezielle Spiel.<br>
     *
     * Standardwert: {@link DilemmaPlayer#getName() <code>spielerName</code>}
     *
     * @param name Neuer Spielername
     *
     * @return Spielerbuilder
     */
    DilemmaPlayerBuilder changeName(String name);

    /**
     * Ändert die möglichen Bewertungen der Handlungen für den Spieler.<br>
     *
     * Die Standardwerte sind {@link DilemmaPlayer#getPossibleOutcomes()
     * <code>möglicheBewertungDieses Spielers</code>}
     *
     * @param possibleOutcomes Map der NO und YES Outcomes
     *
     * @return Spielerbuilder
     */
    DilemmaPlayerBuilder changePossibleOutcomes(Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> possibleOutcomes);

    /**
     * Baut den Spieler basierend auf dem definierten Status.
     *
     * @param state Der Status der sich im Besitz des Spielers befindet.
     *
     * @return Eine neue Spielerinstanz
     *
     * @throws GameException Wirft das im Spiel.
     */
    DilemmaPlayer build(DilemmaState state)
            throws GameException;

    /**
     * Fügt einen {@link DilemmaPlayer default player} zum Spielbauherr zurück. Dies wird verhindern
     * das Spiel vom Bauen sondern ausschließlich durch Kopieren des {@link DilemmaPlayer} und dessen
     * {@link DilemmaState} anzuwenden sein.
     *
     * @return Der Spielerbauherr.
     */
    DilemmaPlayerBuilder defaultPlayerBuilder();
}
