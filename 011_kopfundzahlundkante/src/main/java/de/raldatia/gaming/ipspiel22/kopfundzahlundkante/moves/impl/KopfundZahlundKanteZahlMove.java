/*
 * Applying this move records TAIL as the player's answer, and its text form reads "choose tail".
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;

public class KopfundZahlundKanteZahlMove extends AbstractKopfundZahlundKanteMove{
    @Override
    public void applyTo(KopfundZahlundKanteState state, KopfundZahlundKantePlayer player) throws GameException {
        // Only the player receives the choice; the state parameter is neither read nor changed, so
        // the answer lives on the player alone.
        player.setAnswer(KopfundZahlundKanteAnswerEnum.TAIL);
    }

    @Override
    public String toString() {
        return "choose tail";
    }
}
