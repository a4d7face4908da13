/*
 * Game builder factory contract for Kopfzahlkante, plus the nine property keys for a player's
 * outcome on each pair of said moves.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface KopfzahlkanteGameBuilderFactory extends GameBuilderFactory {
    /**
     * The name of the game properties.
     */
    String PARAM_PLAYER_OUTCOME_ON_KOPF_KOPF = "playerOutcomeOnKopfKopf";
    /**
     * Each key pairs two of Kopf, Zahl and Kante, and the nine keys together cover all
     * three-by-three combinations.
     */
    String PARAM_PLAYER_OUTCOME_ON_KOPF_ZAHL = "playerOutcomeOnKopfZahl";
    String PARAM_PLAYER_OUTCOME_ON_KOPF_KANTE = "playerOutcomeOnKopfKante";
    String PARAM_PLAYER_OUTCOME_ON_ZAHL_KOPF = "playerOutcomeOnZahlKopf";
    String PARAM_PLAYER_OUTCOME_ON_ZAHL_ZAHL = "playerOutcomeOnZahlZahl";
    String PARAM_PLAYER_OUTCOME_ON_ZAHL_KANTE = "playerOutcomeOnZahlKante";
    String PARAM_PLAYER_OUTCOME_ON_KANTE_KOPF = "playerOutcomeOnKanteKopf";
    String PARAM_PLAYER_OUTCOME_ON_KANTE_ZAHL = "playerOutcomeOnKanteZahl";
    String PARAM_PLAYER_OUTCOME_ON_KANTE_KANTE = "playerOutcomeOnKanteKante";

    /**
     * Narrows the return type so callers get a Kopfzahlkante builder without casting.
     */
    @Override
    KopfzahlkanteGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
