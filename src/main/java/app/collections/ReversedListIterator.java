/*
 * Walks a ReversedList by driving the backing list's ListIterator in the opposite direction. next
 * and previous swap, and indices are mirrored around the view's last index.
 */
package app.collections;

import java.util.ListIterator;

import markers.MappedMarker;

public final class ReversedListIterator implements ListIterator, MappedMarker {
    public final ListIterator iterator;
    public final ReversedList reversedList;

    public ReversedListIterator(ReversedList reversedList, int index) {
        this.reversedList = reversedList;
        this.iterator = reversedList.list.listIterator(CollectionUtils.reversePosition(reversedList, index));
    }

    @Override
    public final void add(Object obj) {
        this.iterator.add(obj);
        // After the backing add, the backing cursor sits after the new element. Stepping back
        // leaves the next reversed element unchanged, while a previous call returns the inserted
        // one.
        this.iterator.previous();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.previous();
    }

    @Override
    public final int nextIndex() {
        int previousIndex = this.iterator.previousIndex();
        // Example: with five elements and the backing cursor at the end, previousIndex is 4 and
        // the last index is 4, so nextIndex is 0.
        return ListUtils.lastIndex(this.reversedList) - previousIndex;
    }

    @Override
    public final Object previous() {
        return this.iterator.next();
    }

    @Override
    public final int previousIndex() {
        int nextIndex = this.iterator.nextIndex();
        return ListUtils.lastIndex(this.reversedList) - nextIndex;
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }

    @Override
    public final void set(Object obj) {
        this.iterator.set(obj);
    }
}
