/*
 * Declares a buffered byte source that is also a NIO readable channel, offering reads of bytes,
 * integers, strings and UTF-8 lines, plus skipping, peeking, searching and option selection over
 * its internal buffer.
 */
package app.io;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.PeekSource;

/**
 * A source with an internal buffer.
 */
public interface BufferedSource extends ByteSource, ReadableByteChannel {
    /** Returns this source's internal buffer. */
    Buffer buffer();

    boolean request(long byteCount);

    void require(long byteCount);

    byte readByte();

    short readShort();

    int readInt();

    void skip(long byteCount);

    ByteString readByteString(long byteCount);

    /**
     * Unlike readUtf8Line, this method, readUtf8, readByteArray and readDecimalLong declare the
     * checked EOFException, so callers must catch it or rethrow it.
     */
    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line();

    String readUtf8() throws EOFException;

    long readAll(ByteSink sink);

    String readString(Charset charset);

    byte[] readByteArray() throws EOFException;

    long readDecimalLong() throws EOFException;

    int select(Options options);

    PeekSource peek();

    long findAnyByteString(ByteString bytes);

    long findByteString(ByteString bytes);

    boolean rangeEquals(ByteString bytes);
}
