package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

/**
 * Eine Fabrik um {@link DilemmaGameBuilder} zu erzeugen.
 */
public interface DilemmaGameBuilderFactory
        extends GameBuilderFactory {

    /**
     * These keys link the integer inputs asked for in requestPlayerData to the values read back in
     * initPlayerBuilder. Renaming a key on one side only leaves the lookup null, and the int cast
     * then fails.
     */
    String PARAM_PLAYER_OUTCOME_ON_NO_NO = "playerOutcomeBothSilent";
    String PARAM_PLAYER_OUTCOME_ON_NO_YES = "playerOutcomeSecondConfess";
    String PARAM_PLAYER_OUTCOME_ON_YES_NO = "playerOutcomeFirstConfess";
    String PARAM_PLAYER_OUTCOME_ON_YES_YES = "playerOutcomeBothConfess";

    /**
     * Erzeugt einen Spielbuilder, der mit Nutzereingaben arbeitet.<br>
     *
     * @param inputProvider Ein Nutzereingabenfabrikant, der im ganzen Spiel verwendet werden muss.
     * @return Ein spielspezifischer Spielbuilder
     * @throws GameException Das Erzeugen des Spielbuilders ist fehlgeschlagen.
     */
    @Override
    DilemmaGameBuilder createGameBuilder(InputProvider inputProvider)
            throws GameException;

}
