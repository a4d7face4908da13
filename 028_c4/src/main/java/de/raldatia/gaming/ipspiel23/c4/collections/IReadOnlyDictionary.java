/*
 * Read-only key-value lookup contract covering membership, lookup with a default fallback, size,
 * and the key and value collections.
 */
package de.raldatia.gaming.ipspiel23.c4.collections;

import java.util.Collection;

public interface IReadOnlyDictionary<TKey, TValue> {
    boolean containsKey(TKey key);
    TValue getValueOrDefault(TKey key);
    int count();
    Collection<TKey> getKeys();
    Collection<TValue> getValues();
}
