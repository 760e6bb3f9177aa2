/*
 * Static helpers that pack and unpack 16-, 32- and 64-bit integers into byte arrays in little- or
 * big-endian order. The long methods are built from two int calls, and no method checks bounds, so
 * a short array throws ArrayIndexOutOfBoundsException.
 */
package app.cloud;

public abstract class ByteArrayPacker {

    public static int readIntLE(byte[] value, int offset) {
        // Each byte is masked with 0xFF so its sign is not extended; e.g. bytes 01 02 03 04 give
        // 0x04030201.
        return (int)value[offset] & 0xFF |
                ((int)value[offset+1] & 0xFF) << 8 |
                ((int)value[offset+2] & 0xFF) << 16 |
                ((int)value[offset+3] & 0xFF) << 24;
    }

    public static short readShortLE(byte[] value, int offset) {
        return (short)((int)value[offset] & 0xFF |
                ((int)value[offset+1] & 0xFF) << 8);
    }

    public static long readLongLE(byte[] value, int offset) {
        // The low half is masked to 32 bits so a negative int does not fill the upper half with
        // ones.
        return (long)readIntLE(value, offset) & 0xFFFFFFFFL |
                ((long)readIntLE(value, offset+4) & 0xFFFFFFFFL) << 32;
    }

    public static long readLongBE(byte[] value, int offset) {
        return ((long)readIntBE(value, offset) & 0xFFFFFFFFL) << 32 |
                (long)readIntBE(value, offset+4) & 0xFFFFFFFFL;
    }

    public static int readIntBE(byte[] value, int offset) {
        // The top byte needs no mask because shifting by 24 pushes its sign bits out; bytes 01 02
        // 03 04 give 0x01020304.
        return (int)value[offset] << 24 |
                ((int)value[offset+1] & 0xFF) << 16 |
                ((int)value[offset+2] & 0xFF) << 8 |
                (int)value[offset+3] & 0xFF;
    }

    public static void writeIntLE(int value, byte[] buffer, int offset) {
        buffer[offset+0] = (byte)(value);
        buffer[offset+1] = (byte)(value >>> 8);
        buffer[offset+2] = (byte)(value >>> 16);
        buffer[offset+3] = (byte)(value >>> 24);
    }

    public static void writeIntBE(int value, byte[] buffer, int offset) {
        buffer[offset+0] = (byte)(value >>> 24);
        buffer[offset+1] = (byte)(value >>> 16);
        buffer[offset+2] = (byte)(value >>> 8);
        buffer[offset+3] = (byte)(value);
    }

    public static void writeShortLE(short value, byte[] buffer, int offset) {
        buffer[offset+0] = (byte)(value);
        // The short is promoted with sign extension before the shift, but the byte cast keeps only
        // bits 8 to 15, which is the high byte.
        buffer[offset+1] = (byte)(value >>> 8);
    }

    public static void writeLongLE(long value, byte[] buffer, int offset) {
        writeIntLE((int)(value), buffer, offset);
        writeIntLE((int)(value >>> 32), buffer, offset+4);
    }

    public static void writeLongBE(long value, byte[] buffer, int offset) {
        writeIntBE((int)(value >>> 32), buffer, offset);
        writeIntBE((int)(value), buffer, offset+4);
    }

    public static void writeLongsLE(long[] value, int off, int len, byte[] bs, int bsOff) {
        // Each long takes 8 bytes, so bs needs at least bsOff + 8 * len bytes.
        for(int i = 0; i < len; ++i) {
            writeLongLE(value[off + i], bs, bsOff);
            bsOff += 8;
        }
    }

    public static byte[] toBytesBE(long value) {
        byte[] buffer = new byte[8];
        writeLongBE(value, buffer, 0);
        return buffer;
    }

    public static byte[] toBytesLE(long value) {
        byte[] buffer = new byte[8];
        writeLongLE(value, buffer, 0);
        return buffer;
    }
}
