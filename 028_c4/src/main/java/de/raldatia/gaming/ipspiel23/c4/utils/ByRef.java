package de.raldatia.gaming.ipspiel23.c4.utils;

/**
 * A reference to a value that can be passed on and changed by the receiver.
 */
public final class ByRef<T> {

    /**
     * May hold null; every holder of this reference sees the receiver's change.
     */
    private T value;

    public ByRef(final T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public void setValue(final T value) {
        this.value = value;
    }
}
