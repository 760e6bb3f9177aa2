/*
 * Fills a byte array of the requested size from a Bouncy Castle EntropySource, using one block
 * when it has enough bits and successive blocks otherwise.
 */
package app.cloud;

import org.bouncycastle.crypto.prng.EntropySource;

public abstract class EntropyUtils
{
    public static byte[] getEntropyBytes(
        EntropySource entropySource,
        final int size)
    {
        final byte[] bytes = new byte[size];
        if (size * 8 <= entropySource.entropySize())
        {
            System.arraycopy(entropySource.getEntropy(), 0, bytes, 0, size);
        }
        else
        {
            // fill the buffer from successive entropy blocks
            int pos = 0, increment = entropySource.entropySize() / 8;
            while (pos < size)
            {
                byte[] entropy = entropySource.getEntropy();
                if (entropy.length <= size - pos)
                {
                    System.arraycopy(entropy, 0, bytes, pos, entropy.length);
                }
                else
                {
                    System.arraycopy(entropy, 0, bytes, pos, size - pos);
                }
                // pos advances by entropySize()/8. For 32-byte blocks and size 40, pass one copies
                // 32 bytes, pass two copies the last 8 at pos 32, and pos 64 ends the loop.
                pos += increment;
            }
        }

        return bytes;
    }
}
