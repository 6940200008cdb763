/*
 * Base list whose final size() and remove(int) forward to abstract size2() and removeAt(), which
 * subclasses implement.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractSizedList extends AbstractList implements List, KMutableList {
    public AbstractSizedList() {
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract Object removeAt(int index);

    public abstract int size2();

    @Override
    public final int size() {
        return size2();
    }

    /**
     * Ignores its argument and behaves the same as the no-argument constructor.
     */
    public AbstractSizedList(int i) {
    }
}
