package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.Stateful;

import java.util.List;
import java.util.Map;

/**
 * Columns and rows are counted from 0. A position belongs to the board only if both indices are in
 * range.
 */
public interface VGBoard extends Stateful {
	/**
	 * @pre -
	 * @post Gibt die Anzahl der Zeilen dieses Spielbretts zurück.
	 */
	public int getRows();

	/**
	 * @pre -
	 * @post Gibt die Anzahl der Spalten dieses Spielbretts zurück.
	 */
	public int getColumns();

	/**
	 * @pre -
	 * @post Gibt <code>true</code> zurück, wenn an der gegebenen Position ein Feld
	 *       existiert; sonst <code>false</code>.
	 */
	public boolean hasFieldAt(VGPosition position);
	
	/**
	 * In VGBoardImpl this returns the lowest empty field of the column, scanning from row 0. It
	 * returns null when the column is full.
	 */
	public VGField getNextFieldInColumn(VGAnswerEnum column);

	/**
	 * @pre -
	 * @post Gibt das Spielfeld an der gegebenen Position zurück.
	 * @throws IllegalArgumentException Falls <code>position</code> nicht existiert.
	 */
	public VGField getFieldAt(VGPosition position);

	/**
	 * @pre -
	 * @post Gibt die Liste der Spalten des Spielbretts zurück.
	 */
	public List<List<? extends VGField>> getFields();

	/**
	 * @pre -
	 * @post Gibt eine nicht änderbare Map der Spielfelder nach Position zurück, die
	 *       sich in dem gegebenen Zustand befinden.
	 */
	public Map<VGPosition, ? extends VGField> getFieldsBeing(de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState fieldState);

	/**
	 * Narrows the return type so copies stay usable as VGBoard without casting.
	 */
	@Override
	public VGBoard deepCopy();
}
