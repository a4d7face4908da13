/*
 * Declares a game board made of fields addressed by positions. It can look fields up by position
 * or by state, report lines of four marked fields, and make the deep copy that Stateful requires.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.Stateful;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface VierConnectsBoard extends Stateful {
    int getRowSize();

    int getColumnSize();

    boolean hasFieldAt(VierConnectsPosition pos);

    VierConnectsField getFieldAt(VierConnectsPosition pos);

    List<List<? extends VierConnectsField>> getFields();

    Map<VierConnectsPosition, ? extends VierConnectsField> getFieldsBeing(VierConnectsFieldState state);

    Set<VierConnectsRow> getRowsWithFourMarked();

    @Override
    VierConnectsBoard deepCopy();
}
