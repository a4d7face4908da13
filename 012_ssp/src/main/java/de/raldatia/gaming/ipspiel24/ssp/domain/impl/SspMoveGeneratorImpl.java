/*
 * Supplies the move generator that the game builder hands to each Ssp game: generate ignores the
 * player and state it is given and always returns a present rock move, created by the generator's
 * own default move factory.
 */
package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.ipspiel24.ssp.domain.SspMoveGenerator;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;
import de.raldatia.gaming.ipspiel24.ssp.moves.impl.SspDefaultMoveFactory;

import java.util.Optional;

final class SspMoveGeneratorImpl implements SspMoveGenerator {

    private final SspMoveFactory moveFactory = new SspDefaultMoveFactory();

    @Override
    public Optional<SspMove> generate(final SspPlayer player, final SspState state) {
        return Optional.of(moveFactory.createRockMove());
    }
}
