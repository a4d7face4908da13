/*
 * Binds the generic core Game type to Kopfzahlkante's player, state, move and strategy types.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;

public interface KopfzahlkanteGame extends
    Game<KopfzahlkantePlayer, KopfzahlkanteState, KopfzahlkanteMove, KopfzahlkanteStrategy> {
}
