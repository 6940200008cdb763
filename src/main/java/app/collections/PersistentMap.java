package app.collections;

import java.util.Map;

import markers.MappedMarker;

/**
 * Raw Map, so keys and values are Object and callers cast on read.
 */
public interface PersistentMap extends Map, MappedMarker {
    public abstract Object getMap();

}
