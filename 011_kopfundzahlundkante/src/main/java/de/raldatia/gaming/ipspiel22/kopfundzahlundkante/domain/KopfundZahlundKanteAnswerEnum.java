/*
 * Lists the three coin sides a player can choose each round.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

public enum KopfundZahlundKanteAnswerEnum {

	HEAD, TAIL, EDGE;

}
