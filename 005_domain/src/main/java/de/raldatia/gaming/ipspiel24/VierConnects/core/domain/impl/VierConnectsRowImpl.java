/*
 * Represents one line of board fields, identified by a row type and an index, and decides whether
 * that line holds four equal marks in a row. Equality, hashing and the text form use all three
 * components, so two rows are equal only when type, index and field list all match. getState walks
 * the fields in list order and counts the length of the current run of equal states.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsField;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsRow;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsRowType;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class VierConnectsRowImpl
        implements VierConnectsRow {

    private final VierConnectsRowType type;
    private final int index;
    private final List<? extends VierConnectsField> fields;

    public VierConnectsRowImpl(final VierConnectsRowType type,
                               final int index,
                               final List<? extends VierConnectsField> fields) {
        this.type = type;
        this.index = index;
        this.fields = fields;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof final VierConnectsRowImpl other) {
            return (this.type.equals(other.type))
                    && (this.index == other.index)
                    && (this.fields.equals(other.fields));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.index, this.fields);
    }

    @Override
    public String toString() {
        // Prints the type, then "@" and the index, then the field list.
        return String.format("%s@%d%s",
                this.type,
                this.index,
                this.fields);
    }

    @Override
    public VierConnectsRowType getType() {
        return this.type;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public List<? extends VierConnectsField> getFields() {
        return this.fields;
    }

    @Override
    public Optional<VierConnectsFieldState> getState() {
        // looks for four consecutive fields with the same non-empty state
        VierConnectsFieldState lastState = null;
        // Length of the current run of equal states, including the field just read.
        var count = 0;
        for (final VierConnectsField field : fields) {
            // The first field starts the first run.
            if (lastState == null) {
                lastState = field.getState();
            } else if (!lastState.equals(field.getState())) {
                lastState = field.getState();
                count = 0;
            }
            count++;
            // A run of four empty fields also reaches 4 but is skipped, and scanning goes on. For
            // CROSS, CROSS, NOUGHT, CROSS, CROSS, CROSS, CROSS, the count restarts at the NOUGHT
            // and at the third CROSS, and CROSS is returned at the seventh field.
            if (count >= 4 && !lastState.equals(VierConnectsFieldState.EMPTY)) {
                return Optional.ofNullable(lastState);
            }
        }
        // Reached for an empty field list or when no run of four marks exists. A longer run
        // returns already at its fourth field.
        return Optional.empty();
    }

}
