/*
 * Seven column choices, mapped in declared order to board columns 0 to 6.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

public enum VGAnswerEnum {
	FIRSTCOLUMN,
	SECONDCOLUMN,
	THIRDCOLUMN,
	FOURTHCOLUMN,
	FITFHCOLUMN,
	SIXTHCOLUMN,
	SEVENTHCOLUMN;

}
