/*
 * Search strategy contract: given an IKopplung, a state and a time budget, yield the best Move
 * found, or an empty Optional when there is none.
 */
package de.raldatia.gaming.ipspiel23.gst.strategies.domain;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;

import java.util.Optional;

public interface IGstKopplungsMiniMaxStrategy<P extends Player<P>, S extends State<P, S>> {

    Optional<Move<P, S>> calculateBestMove(IKopplung<P, S> kopplung, S state, int maximumComputationTime);
}
