/*
 * Base set whose final size() forwards to the abstract size3(), so subclasses supply their count
 * through that method.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet extends AbstractSet implements Set, KMutableSet {
    public AbstractSizedSet() {
    }

    @Override
    public final int size() {
        return size3();
    }

    public abstract int size3();

    public AbstractSizedSet(int i) {
    }
}
