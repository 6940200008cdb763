/*
 * Yields a CircularBuffer's elements starting at startIndex. It copies count and startIndex at
 * construction and wraps the read position modulo capacity.
 */
package app.collections;

public final class RingBufferIterator extends ComputingIterator {
    public int remaining;
    public int index;
    public final CircularBuffer ring;

    public RingBufferIterator(CircularBuffer buffer) {
        this.ring = buffer;
        this.remaining = buffer.count;
        this.index = buffer.startIndex;
    }

    @Override
    public final void computeNext() {
        if (this.remaining == 0) {
            done();
            return;
        }
        CircularBuffer ring = this.ring;
        setNext(ring.buffer[this.index]);
        // Example: capacity 4, start 3 and count 2 read slot 3 and then slot 0.
        this.index = (this.index + 1) % ring.capacity;
        this.remaining--;
    }
}
