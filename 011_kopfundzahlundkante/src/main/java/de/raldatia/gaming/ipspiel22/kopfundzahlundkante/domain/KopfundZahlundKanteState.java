/*
 * Game state for two players, exposing each of them by seat alongside the core state contract.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.State;

public interface KopfundZahlundKanteState extends State<KopfundZahlundKantePlayer, KopfundZahlundKanteState> {

	KopfundZahlundKantePlayer getFirstPlayer();

	KopfundZahlundKantePlayer getSecondPlayer();

}
