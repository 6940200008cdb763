/*
 * Presents an ArrayList in reverse order without copying it. Every read and write goes through the
 * shared list field, with indices mapped by CollectionUtils, and iterators wrap the list's own
 * ListIterator. Changes made through either object show up in the other.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends AbstractSizedList {
    public final ArrayList list;

    public ReversedList(ArrayList arrayList) {
        super(0);
        this.list = arrayList;
    }

    @Override
    public final void add(int index, Object obj) {
        // Uses reversePosition, the same mapping the iterator uses for cursor positions, because
        // an insertion index, like a cursor, may equal size().
        this.list.add(CollectionUtils.reversePosition(this, index), obj);
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int index) {
        return this.list.get(CollectionUtils.reverseElementIndex(this, index));
    }

    @Override
    public final Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }

    @Override
    public final Object removeAt(int index) {
        return this.list.remove(CollectionUtils.reverseElementIndex(this, index));
    }

    @Override
    public final Object set(int index, Object obj) {
        return this.list.set(CollectionUtils.reverseElementIndex(this, index), obj);
    }

    @Override
    public final int size2() {
        return this.list.size();
    }
}
