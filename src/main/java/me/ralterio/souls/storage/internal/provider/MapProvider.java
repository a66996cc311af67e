/*
 * Supplies the map each FlatFile read copies into; the default HashMap keeps no key order.
 */
package me.ralterio.souls.storage.internal.provider;

import java.util.HashMap;
import java.util.Map;

public interface MapProvider {

    /**
     * The map that a FlatFile reads its file into.
     */
    default <K, V> Map<K, V> getMapImplementation() {
        return new HashMap<>();
    }
}
