/*
 * Wraps a map in an unmodifiable view and answers each dictionary query by delegating to it, so
 * callers can read the entries through this object but not change them.
 */
package de.raldatia.gaming.ipspiel23.c4.collections.impl;

import de.raldatia.gaming.ipspiel23.c4.collections.IReadOnlyDictionary;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * A read-only view of a map; a missing key gives null.
 */
public final class ReadOnlyDictionaryImpl<TKEY, TVALUE> implements IReadOnlyDictionary<TKEY, TVALUE> {

    private final Map<TKEY, TVALUE> dictionary;

    public ReadOnlyDictionaryImpl(final Map<TKEY, TVALUE> dictionary) {
        // Only the view is unmodifiable: changes made to the passed map by whoever still holds it
        // show through here.
        this.dictionary = Collections.unmodifiableMap(dictionary);
    }

    @Override
    public boolean containsKey(final TKEY key) {
        return this.dictionary.containsKey(key);
    }

    @Override
    public TVALUE getValueOrDefault(final TKEY key) {
        // Map.get gives null both for a missing key and for a key mapped to null; containsKey
        // tells them apart.
        return this.dictionary.get(key);
    }

    @Override
    public int count() {
        return this.dictionary.size();
    }

    @Override
    public Collection<TKEY> getKeys() {
        return this.dictionary.keySet();
    }

    @Override
    public Collection<TVALUE> getValues() {
        return this.dictionary.values();
    }
}
