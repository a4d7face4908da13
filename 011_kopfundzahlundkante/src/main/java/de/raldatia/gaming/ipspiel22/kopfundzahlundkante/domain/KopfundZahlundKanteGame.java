/*
 * Binds the core game type to this game's player, state, move and strategy types, adding nothing
 * further.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;

public interface KopfundZahlundKanteGame extends Game<KopfundZahlundKantePlayer, KopfundZahlundKanteState, KopfundZahlundKanteMove, KopfundZahlundKanteStrategy> {
}
