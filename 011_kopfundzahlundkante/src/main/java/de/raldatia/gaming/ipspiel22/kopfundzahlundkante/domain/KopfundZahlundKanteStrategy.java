/*
 * Binds the core strategy type to this game's player, state and move types without adding any
 * methods.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;

public interface KopfundZahlundKanteStrategy extends Strategy<KopfundZahlundKantePlayer, KopfundZahlundKanteState, KopfundZahlundKanteMove> {

}
