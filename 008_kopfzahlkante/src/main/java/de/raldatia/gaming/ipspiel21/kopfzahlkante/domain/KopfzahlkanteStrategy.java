/*
 * Binds the core Strategy type to Kopfzahlkante's player, state and move types.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;

public interface KopfzahlkanteStrategy
    extends Strategy<KopfzahlkantePlayer, KopfzahlkanteState, KopfzahlkanteMove> {
}
