/*
 * Creates the head-only strategy, building a new instance around the given move factory on each
 * create call.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory.KopfundZahlStrategyFactory;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;

public final class KopfundZahlundKanteKopfStrategyFactory implements KopfundZahlStrategyFactory {

    @Override
    public KopfundZahlundKanteStrategy create(KopfundZahlundKanteMoveFactory moveFactory) {
        return new KopfundZahlundKanteKopfStrategy(moveFactory);
    }
}
