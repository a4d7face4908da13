/*
 * Picks head, tail or edge with equal chance on each call, ignoring game id, player and state. The
 * chosen move comes from the injected move factory and is always returned in a present Optional.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;

import java.util.Optional;

public final class KopfundZahlundKanteRandomStrategy implements KopfundZahlundKanteStrategy{
    private final KopfundZahlundKanteMoveFactory moveFactory;

    KopfundZahlundKanteRandomStrategy(KopfundZahlundKanteMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<KopfundZahlundKanteMove> computeNextMove(int gameId, KopfundZahlundKantePlayer player, KopfundZahlundKanteState state) throws GameException, InterruptedException {
        // Math.random() lies in [0,1), so scaling by 3 and truncating yields 0, 1 or 2, each
        // covering a third of the range; for example, 0.72*3 = 2.16 gives 2.
        int value=(int) (Math.random()*3);
        // 1 maps to head and 2 maps to tail; the remaining value 0 falls through to the edge move.
        if(value==1) return Optional.of(this.moveFactory.createHeadMove());
        // Although this is not an else-if, it is reached only when value is not 1, because the
        // line above returns.
        if(value==2) return Optional.of(this.moveFactory.createTailMove());
        else return Optional.of(this.moveFactory.createEdgeMove());

    }

    @Override
    public String toString() {
        return KopfundZahlundKanteRandomStrategy.class.getSimpleName();
    }
}
