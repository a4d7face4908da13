/*
 * Binds the core move checker to this game's player, state and move types without adding any
 * methods.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;

public interface KopfundZahlundKanteMoveChecker extends MoveChecker<KopfundZahlundKantePlayer, KopfundZahlundKanteState, KopfundZahlundKanteMove> {
}
