/*
 * Binds the core MoveChecker to Kopfzahlkante's player, state and move types.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;

public interface KopfzahlkanteMoveChecker
    extends MoveChecker<KopfzahlkantePlayer, KopfzahlkanteState, KopfzahlkanteMove> {
}
