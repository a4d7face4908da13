/*
 * Static helpers that build ByRef holders, either around a given value or empty.
 */
package de.raldatia.gaming.ipspiel23.dilemma.utils;

public final class MakeRef
{
    private MakeRef()
    {}

    public static <T> ByRef<T> of(T value)
    {
        return new ByRef<>(value);
    }

    public static <T> ByRef<T> empty()
    {
        // An empty reference simply wraps null.
        return MakeRef.of(null);
    }
}
