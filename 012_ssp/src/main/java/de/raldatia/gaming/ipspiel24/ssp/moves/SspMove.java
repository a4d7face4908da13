package de.raldatia.gaming.ipspiel24.ssp.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;

/**
 * Sinnbild für einen beliebigen Zug, der im Spiel Stein-Papier-Schere getätigt
 * werden kann.
 */
public interface SspMove extends Move<SspPlayer, SspState> {
}
