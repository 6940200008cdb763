package app.io;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

/** Receives a stream of bytes. */
public interface ByteSink extends Closeable, Flushable {
    /** Writes {@code byteCount} bytes from {@code source} to this sink. */
    void write2(Buffer source, long byteCount);

    /**
     * Declared without a throws clause, so callers need not catch IOException.
     */
    @Override public void flush();

    /** Returns the timeout for this sink. */
    Timeout timeout();

    /** Releases the resources held by this sink. */
    @Override void close();
}
