/*
 * Maps each request to one concrete move class and builds a new move object on every call, so no
 * move instance is shared between callers. Head requests give KopfundZahlundKanteKopfMove, tail
 * requests give KopfundZahlundKanteZahlMove and edge requests give KopfundZahlundKanteEdgeMove.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;

public final class DefaultKopfundZahlundKanteMoveFactory implements KopfundZahlundKanteMoveFactory {

    public DefaultKopfundZahlundKanteMoveFactory() {}

    @Override
    public KopfundZahlundKanteMove createHeadMove() {
        return new KopfundZahlundKanteKopfMove();
    }

    @Override
    public KopfundZahlundKanteMove createTailMove() {
        // Tail is served by the Zahl move class, whose applyTo records TAIL on the player.
        return new KopfundZahlundKanteZahlMove();
    }

    @Override
    public KopfundZahlundKanteMove createEdgeMove() {
        return new KopfundZahlundKanteEdgeMove();
    }
}
