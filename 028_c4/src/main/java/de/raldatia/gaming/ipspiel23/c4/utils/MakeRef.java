package de.raldatia.gaming.ipspiel23.c4.utils;

/**
 * Simple helper class to easily wrap objects into {@link ByRef} instances.
 *
 */
public final class MakeRef {

    /**
     * Made constructor private to prevent instantiation.
     */
    private MakeRef() {
    }

    /**
     * Creates for each object an new {@linkplain ByRef reference}.
     *
     * @param value the object to create a reference for.
     * @param <T> the type of the referenced object.
     * @return a reference to the object.
     */
    public static <T> ByRef<T> of(T value) {
        // Every call wraps the value in a new reference, so two calls with the same object give
        // two separate references.
        return new ByRef<>(value);
    }

    /**
     * Creates a new {@linkplain ByRef reference} holding {@code null}.
     *
     * @param <T> the type of the referenced object.
     * @return an empty reference.
     */
    public static <T> ByRef<T> empty() {
        // The result starts out holding null, so readers must allow for null until a value is
        // stored.
        return new ByRef<>(null);
    }
}
