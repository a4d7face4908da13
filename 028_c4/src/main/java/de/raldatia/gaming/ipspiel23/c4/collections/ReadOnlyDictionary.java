/*
 * Static factory that wraps a Map in the read-only dictionary implementation. The private
 * constructor keeps this holder class from being instantiated, so `of` is its only entry point.
 */
package de.raldatia.gaming.ipspiel23.c4.collections;

import de.raldatia.gaming.ipspiel23.c4.collections.impl.ReadOnlyDictionaryImpl;

import java.util.Map;

public final class ReadOnlyDictionary {
    private ReadOnlyDictionary(){
    }

    public static <TKEY, TVALUE> IReadOnlyDictionary<TKEY, TVALUE> of(final Map<TKEY, TVALUE> dictionary){
        return new ReadOnlyDictionaryImpl<>(dictionary);
    }
}
