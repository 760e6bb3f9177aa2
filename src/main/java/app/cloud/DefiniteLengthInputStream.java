/*
 * Wraps a stream so that exactly the declared number of bytes can be read from it, counting
 * remaining down on every read and reporting end of data once it reaches zero. A source that ends
 * early raises EOFException naming the declared length and the shortfall. Reaching zero, or
 * starting at zero, calls setParentEofDetect(true) on LimitedInputStream.
 */
package app.cloud;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DefiniteLengthInputStream extends LimitedInputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Bytes still owed by the source; starts at the declared length and only decreases, since
     * every read is capped to it.
     */
    public int remaining;

    public final int originalLength;

    public DefiniteLengthInputStream(InputStream inputStream, int length) {
        super(inputStream, length);
        if (length < 0) {
            throw new IllegalArgumentException("negative lengths not allowed");
        }
        this.originalLength = length;
        this.remaining = length;
        if (length == 0) {
            setParentEofDetect(true);
        }
    }

    @Override
    public int getRemaining() {
        return this.remaining;
    }

    public byte[] toByteArray() throws IOException {
        int length = this.remaining;
        if (length == 0) {
            // One shared empty array is returned, so zero-length objects allocate nothing.
            return EMPTY_BYTES;
        }
        byte[] bytes = new byte[length];
        // Reads the whole remainder in one call; if 5 bytes are owed but only 3 arrive, remaining
        // becomes 2 and the exception reports truncated by 2.
        int read = StreamUtils.readFully(this.source, bytes);
        this.remaining -= read;
        if (this.remaining != 0) {
            throw new EOFException("DEF length " + this.originalLength + " object truncated by " + this.remaining);
        }
        setParentEofDetect(true);
        return bytes;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        int read = this.source.read();
        if (read < 0) {
            throw new EOFException("DEF length " + this.originalLength + " object truncated by " + this.remaining);
        }
        int left = this.remaining - 1;
        this.remaining = left;
        if (left == 0) {
            setParentEofDetect(true);
        }
        return read;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int available = this.remaining;
        if (available == 0) {
            return -1;
        }
        // Caps the request to what is owed: 10 requested with 4 remaining reads at most 4, so no
        // byte past the declared length is consumed.
        int min = Math.min(length, available);
        int read = this.source.read(buffer, offset, min);
        if (read < 0) {
            throw new EOFException("DEF length " + this.originalLength + " object truncated by " + this.remaining);
        }
        int left = this.remaining - read;
        this.remaining = left;
        if (left == 0) {
            setParentEofDetect(true);
        }
        return read;
    }
}
