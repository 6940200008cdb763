/*
 * Map type that also exposes a backing object through getMap().
 */
package app.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentMap extends Map, KMappedMarker {
    public abstract Object getMap();

}
