/*
 * Declares the three moves a strategy can request, one for each possible answer; callers get a
 * move back and then apply it to a player.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;

public interface KopfundZahlundKanteMoveFactory {
    public KopfundZahlundKanteMove createHeadMove();
    public KopfundZahlundKanteMove createTailMove();
    public KopfundZahlundKanteMove createEdgeMove();
}
