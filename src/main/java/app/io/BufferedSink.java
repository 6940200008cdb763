package app.io;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

/**
 * A sink with an internal buffer.
 */
public interface BufferedSink extends ByteSink, WritableByteChannel {
    /** Returns this sink's internal buffer. */
    Buffer buffer();

    /** Writes all of {@code source}. */
    BufferedSink write(byte[] source);

    /**
     * The offset comes before the array, and no length is given.
     */
    BufferedSink writeRange(int offset, byte[] source);

    /**
     * Like ByteSink.flush, declared without a throws clause, so chained write calls can end in
     * flush without a try block.
     */
    @Override
    void flush();

    /** Writes the bytes of {@code byteString}. */
    BufferedSink writeByteString(ByteString byteString);

    /** Writes {@code string}. */
    BufferedSink writeUtf8(String string);

    /**
     * Writes the characters at {@code beginIndex} up to {@code endIndex} from
     * {@code string}.
     */
    BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string);

    /** Writes a byte to this sink. */
    BufferedSink writeByte(int b);

    /** Writes a 16-bit short. */
    BufferedSink writeShort(int s);

    /** Writes a 32-bit int. */
    BufferedSink writeInt(int i);

    /** Writes a decimal long. */
    BufferedSink writeDecimalLong(long v);

    /** Writes a hex long. */
    BufferedSink writeHexadecimalLong(long v);

}
