/*
 * Builds C4Move instances for the move factory interface, from either a position object or a row
 * and column pair.
 */
package de.raldatia.gaming.ipspiel23.c4.moves.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;

public class C4DefaultMoveFactory implements IC4MoveFactory {

        @Override
        public IC4Move createMove(final IC4Player player, final IC4Position position) {
                // The move keeps this position, so getTargetPosition returns the same object.
                return new C4Move(player, position);
        }

        @Override
        public IC4Move createMove(final IC4Player player, final int row, final int column) {
                // This move creates its position only on its first getTargetPosition call.
                return new C4Move(player, row, column);
        }
}
