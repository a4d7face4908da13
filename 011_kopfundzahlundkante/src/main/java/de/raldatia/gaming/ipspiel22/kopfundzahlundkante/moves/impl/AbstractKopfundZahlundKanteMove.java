/*
 * Common base for the concrete moves; the protected constructor allows instances only through
 * subclasses or from within this package.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;

public abstract class AbstractKopfundZahlundKanteMove implements KopfundZahlundKanteMove {

    protected AbstractKopfundZahlundKanteMove() {

    }

}
