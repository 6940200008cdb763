/*
 * Window over a parent BaseList whose size is fixed at construction; get shifts each index by the
 * start offset into the parent.
 */
package app.collections;

import java.util.RandomAccess;

import app.ui.FragmentUtilsKt;
import layout.PixelRounding;

public final class SubList extends BaseList implements RandomAccess {
    public final int offset;
    public final BaseList parent;
    public final int size;

    public SubList(BaseList parent, int fromIndex, int toIndex) {
        super(0);
        this.parent = parent;
        this.offset = fromIndex;
        PixelRounding.checkRange(fromIndex, toIndex, parent.getSize());
        // The size is stored here, so later changes to the parent's length do not resize this
        // view.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(FragmentUtilsKt.concatInts("index: ", index, size, ", size: "));
        }
        // Example: with fromIndex 2, index 1 reads parent index 3.
        return this.parent.get(this.offset + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
