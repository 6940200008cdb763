package app.io;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

/** Supplies a stream of bytes. */
public interface ByteSource extends Closeable {
    /** Reads up to {@code byteCount} bytes from this source into {@code sink}. */
    long read(Buffer sink, long byteCount);

    /** Returns the timeout for this source. */
    Timeout timeout();
}
