/*
 * Produces a random place-mark move for the given player. It picks one empty field of the board
 * uniformly at random and hands that field's column, together with the player's mark, to the
 * default move factory. When the board has no empty field, it returns an empty Optional.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsField;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsMoveGenerator;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl.VierConnectsDefaultMoveFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

final class VierConnectsMoveGeneratorImpl
        implements VierConnectsMoveGenerator {

    /**
     * One generator shared by every instance of this class.
     */
    private static final Random RANDOM = new Random();

    private final VierConnectsMoveFactory moveFactory = new VierConnectsDefaultMoveFactory();

    @Override
    public Optional<VierConnectsMove> generate(final VierConnectsPlayer player,
                                               final VierConnectsState state) {
        final List<VierConnectsField> fields = new ArrayList<>(state.getBoard()
                .getFieldsBeing(VierConnectsFieldState.EMPTY)
                .values());

        if (fields.isEmpty()) {
            return Optional.empty();
        }

        // Choosing a field rather than a column weights each column by its empty fields. With 10
        // empty fields, a column holding 3 of them is picked with probability 3/10, and a full
        // column is never picked.
        final var index = RANDOM.nextInt(fields.size());
        final var field = fields.get(index);
        return Optional.of(this.moveFactory.createPlaceMarkMove(player.isUsingCrosses(),
                field.getPosition().getColumn()));
    }

}
