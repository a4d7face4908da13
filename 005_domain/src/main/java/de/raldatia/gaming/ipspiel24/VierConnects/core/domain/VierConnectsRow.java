/*
 * Declares a line of fields with a type and an index, whose shared state comes back as an
 * Optional.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import java.util.List;
import java.util.Optional;

public interface VierConnectsRow {
    VierConnectsRowType getType();

    int getIndex();

    Optional<VierConnectsFieldState> getState();

    List<? extends VierConnectsField> getFields();
}
