/*
 * Wraps a stream and counts the bytes it delivers. If end of stream arrives before expectedLength
 * bytes, it throws an IOException instead of reporting the end.
 */
package app.cloud;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
   public final long expectedLength;
   public long bytesRead;

   public LengthCheckingInputStream(InputStream in, long expectedLength) {
      super(in);
      this.expectedLength = expectedLength;
   }

   public static InputStream wrap(InputStream in, long expectedLength) {
      return new LengthCheckingInputStream(in, expectedLength);
   }

   /**
    * Takes the result of a read. A count of zero or more is added to the total; -1 fails only when
    * bytes are still owed. Reading 70 of 100 and then hitting end throws "expected: 100, but read:
    * 70".
    */
   public final int onBytesRead(int bytesRead) throws IOException {
      if (bytesRead >= 0) {
         this.bytesRead += bytesRead;
      } else if (this.expectedLength-this.bytesRead > 0L) {
         throw new IOException((new StringBuilder("Failed to read all expected data, expected: ")).append(this.expectedLength).append(", but read: ").append(this.bytesRead).toString());
      }

      return bytesRead;
   }

   public synchronized int available() throws IOException {
      // Reports the larger of the bytes still expected and what the wrapped stream says. Once the
      // total passes expectedLength, the difference is negative and the wrapped value wins.
      return (int)Math.max(this.expectedLength-this.bytesRead, (long)this.in.available());
   }

   public synchronized int read() throws IOException {
      int bytesRead = super.read();
      // A single-byte read returns the byte itself, so it is turned into a count of 1, or -1 at
      // end.
      this.onBytesRead(bytesRead >= 0 ? 1 : -1);
      return bytesRead;
   }

   public int read(byte[] b) throws IOException {
      return this.read(b, 0, b.length);
   }

   public synchronized int read(byte[] b, int off, int len) throws IOException {
      return this.onBytesRead(super.read(b, off, len));
   }
}
