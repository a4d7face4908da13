package de.raldatia.gaming.ipspiel23.gst.domain.impl;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.domain.ICalculatorKopplung;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;
import de.raldatia.gaming.ipspiel23.gst.strategies.domain.IGstKopplungsMiniMaxStrategy;

/**
 * Lets the given search strategy calculate the best move of the coupled game within the given time.
 */
public class GstKopplungsMoveCalculator<P extends Player<P>, S extends State<P, S>> implements ICalculatorKopplung<P, S> {

    /**
     * @throws java.util.NoSuchElementException if the strategy finds no move
     */
    @Override
    public Move<P, S> calculateMove(IKopplung<P, S> kopplung, S state, Integer maximumComputationTime,
                                    IGstKopplungsMiniMaxStrategy<P, S> strategy) {
        // An empty result is never passed on: orElseThrow turns it into a NoSuchElementException,
        // so callers never receive null.
        return strategy.calculateBestMove(kopplung, state, maximumComputationTime).orElseThrow();
    }
}
