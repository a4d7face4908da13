/*
 * Binds the generic core move type to this game's player and state types, so every move here acts
 * on a KopfundZahlundKantePlayer within a KopfundZahlundKanteState.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;

public interface KopfundZahlundKanteMove extends Move<KopfundZahlundKantePlayer, KopfundZahlundKanteState> {
}
