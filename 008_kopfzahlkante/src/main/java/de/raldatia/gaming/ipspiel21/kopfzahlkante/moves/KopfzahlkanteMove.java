package de.raldatia.gaming.ipspiel21.kopfzahlkante.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;

/**
 * A move of the Kopfzahlkante game: the player says Kopf, Zahl or Kante.
 */
public interface KopfzahlkanteMove extends Move<KopfzahlkantePlayer, KopfzahlkanteState> {
}
