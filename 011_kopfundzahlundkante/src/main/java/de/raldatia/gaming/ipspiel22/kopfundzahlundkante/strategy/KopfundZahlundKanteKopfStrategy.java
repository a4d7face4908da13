/*
 * A fixed strategy that always answers head. computeNextMove ignores game id, player and state and
 * returns a present Optional holding a head move from the injected factory. Unlike the edge and
 * random strategies, its constructor is public, so it can also be built directly.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;

import java.util.Optional;

public final class KopfundZahlundKanteKopfStrategy implements KopfundZahlundKanteStrategy{
    /**
     * Set once at construction and used on every move request.
     */
    private final KopfundZahlundKanteMoveFactory moveFactory;

    public KopfundZahlundKanteKopfStrategy(KopfundZahlundKanteMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }


    @Override
    public Optional<KopfundZahlundKanteMove> computeNextMove(int gameId, KopfundZahlundKantePlayer player, KopfundZahlundKanteState state) {
        // The Optional is never empty here; if the factory returned null, Optional.of would throw.
        return Optional.of(this.moveFactory.createHeadMove());
    }

    @Override
    public String toString() {
        return KopfundZahlundKanteKopfStrategy.class.getSimpleName();
    }
}
