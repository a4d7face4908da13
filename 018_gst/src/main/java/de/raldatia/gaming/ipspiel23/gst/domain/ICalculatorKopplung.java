/*
 * Contract for producing one Move from a state, given an IKopplung for game queries, a time budget
 * and an IGstKopplungsMiniMaxStrategy that runs the search.
 */
package de.raldatia.gaming.ipspiel23.gst.domain;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.strategies.domain.IGstKopplungsMiniMaxStrategy;

public interface ICalculatorKopplung<P extends Player<P>, S extends State<P,S>> {

	Move<P,S> calculateMove (IKopplung<P,S> kopplung, S state, Integer maximumComputationTime, IGstKopplungsMiniMaxStrategy<P,S> strategy);
}
