/*
 * Provides fixed-size 128-bit unsigned arithmetic on four 32-bit limbs, with a few two-limb long
 * variants. It covers add, subtract, multiply and square into eight limbs, comparisons, bit reads,
 * and conversion to and from BigInteger. Each limb is masked with 0xffffffffL before it is
 * widened, so its bits are read as unsigned. Carries travel in a long accumulator, unsigned (>>>)
 * for addition and signed (>>) for subtraction. Callers supply all output arrays, and z may alias
 * x or y because each limb is read before it is written.
 */
package app.cloud;

import java.math.BigInteger;

/** Arithmetic on 128-bit unsigned numbers held as 32-bit or 64-bit limbs, least significant first. */
public abstract class WideIntMath {
    /**
     * The carry out of each limb enters the next one. For example, {0xffffffff,0,0,0} + {1,0,0,0}
     * gives {0,1,0,0} with a final carry of 0; two all-ones inputs give a carry of 1.
     */
    public static int addInts(int[] x, int[] y, int[] z) {
        long c = (x[0] & 0xffffffffL) + (y[0] & 0xffffffffL);
        z[0] = (int) c;
        c = (c >>> 32) + ((x[1] & 0xffffffffL) + (y[1] & 0xffffffffL));
        z[1] = (int) c;
        c = (c >>> 32) + ((x[2] & 0xffffffffL) + (y[2] & 0xffffffffL));
        z[2] = (int) c;
        c = (c >>> 32) + ((x[3] & 0xffffffffL) + (y[3] & 0xffffffffL));
        z[3] = (int) c;
        return (int) (c >>> 32);
    }

    /** z = x + y + z, returning the carry. */
    public static int addThreeInts(int[] x, int[] y, int[] z) {
        // Three 32-bit values plus the carry stay below 2^34, so the long never overflows and the
        // returned carry is 0, 1 or 2.
        long c = (x[0] & 0xffffffffL) + (y[0] & 0xffffffffL) + (z[0] & 0xffffffffL);
        z[0] = (int) c;
        c = (c >>> 32) + ((x[1] & 0xffffffffL) + (y[1] & 0xffffffffL) + (z[1] & 0xffffffffL));
        z[1] = (int) c;
        c = (c >>> 32) + ((x[2] & 0xffffffffL) + (y[2] & 0xffffffffL) + (z[2] & 0xffffffffL));
        z[2] = (int) c;
        c = (c >>> 32) + ((x[3] & 0xffffffffL) + (y[3] & 0xffffffffL) + (z[3] & 0xffffffffL));
        z[3] = (int) c;
        return (int) (c >>> 32);
    }

    public static int[] createInt4() {
        return new int[4];
    }

    public static long[] createLong2() {
        return new long[2];
    }

    public static int[] createInt8() {
        return new int[8];
    }

    public static long[] createLong4() {
        return new long[4];
    }

    public static boolean equalInts4(int[] x, int[] y) {
        // Starts at the most significant limb, so numbers that differ high up are rejected after
        // one compare.
        for (int i = 3; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalLongs2(long[] x, long[] y) {
        for (int i = 1; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static int[] toIntFieldElement(BigInteger value) {
        // Values that are negative or need more than 128 bits cannot fit four limbs and throw.
        // This bound also keeps the loop under four iterations.
        if (value.signum() < 0 || value.bitLength() > 128) {
            throw new IllegalArgumentException();
        }
        int[] result = createInt4();
        int i = 0;
        while (value.signum() != 0) {
            // intValue keeps the low 32 bits, so 2^32 + 5 becomes {5, 1, 0, 0}.
            result[i] = value.intValue();
            value = value.shiftRight(32);
            i++;
        }
        return result;
    }

    public static long[] toLongFieldElement(BigInteger value) {
        if (value.signum() < 0 || value.bitLength() > 128) {
            throw new IllegalArgumentException();
        }
        long[] result = createLong2();
        int i = 0;
        while (value.signum() != 0) {
            // longValue keeps the low 64 bits, so at most two iterations fill the array.
            result[i] = value.longValue();
            value = value.shiftRight(64);
            i++;
        }
        return result;
    }

    public static int getBit(int[] x, int bit) {
        int word;
        // Bit 0 reads limb 0 directly. Larger bits select limb bit >> 5, so bit 37 reads limb 1
        // shifted by 5.
        if (bit == 0) {
            word = x[0];
        } else {
            int index = bit >> 5;
            // Negative bits and bits of 128 or more return 0 instead of indexing outside the
            // array.
            if (index < 0 || index >= 4) {
                return 0;
            }
            word = x[index] >>> (bit & 31);
        }
        return word & 1;
    }

    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        for (int i = 3; i >= 0; i--) {
            // Flipping the sign bit makes signed comparison act as unsigned. 0xffffffff maps to
            // 0x7fffffff and 0 maps to Integer.MIN_VALUE, so the larger unsigned value stays
            // larger.
            int xi = x[i] ^ Integer.MIN_VALUE;
            int yi = Integer.MIN_VALUE ^ y[i];
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                return true;
            }
        }
        // Equal numbers count as greater or equal.
        return true;
    }

    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 4; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOneLong(long[] x) {
        if (x[0] != 1) {
            return false;
        }
        return x[1] == 0;
    }

    public static boolean isZero(int[] x) {
        for (int i = 0; i < 4; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZeroLong(long[] x) {
        for (int i = 0; i < 2; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /** zz (8 limbs) = x * y. */
    public static void multiply(int[] x, int[] y, int[] zz) {
        // Schoolbook product: the first row writes zz[0..4] outright, so the old contents of zz do
        // not matter. Each later row adds into zz[i..i+3] and writes zz[i+4] fresh. (2^32-1)^2
        // plus two 32-bit addends equals 2^64-1, so no step overflows the unsigned long.
        long y0 = y[0] & 0xffffffffL;
        long y1 = y[1] & 0xffffffffL;
        long y2 = y[2] & 0xffffffffL;
        long y3 = y[3] & 0xffffffffL;
        long x0 = x[0] & 0xffffffffL;
        long c = x0 * y0;
        zz[0] = (int) c;
        c = (c >>> 32) + x0 * y1;
        zz[1] = (int) c;
        c = (c >>> 32) + x0 * y2;
        zz[2] = (int) c;
        c = (c >>> 32) + x0 * y3;
        zz[3] = (int) c;
        zz[4] = (int) (c >>> 32);
        for (int i = 1; i < 4; i++) {
            long xi = x[i] & 0xffffffffL;
            c = xi * y0 + (zz[i] & 0xffffffffL);
            zz[i] = (int) c;
            c = (c >>> 32) + (xi * y1 + (zz[i + 1] & 0xffffffffL));
            zz[i + 1] = (int) c;
            c = (c >>> 32) + (xi * y2 + (zz[i + 2] & 0xffffffffL));
            zz[i + 2] = (int) c;
            c = (c >>> 32) + (xi * y3 + (zz[i + 3] & 0xffffffffL));
            zz[i + 3] = (int) c;
            zz[i + 4] = (int) (c >>> 32);
        }
    }

    /** zz (8 limbs) += x * y, returning the carry. */
    public static int multiplyAddTo(int[] x, int[] y, int[] zz) {
        long y0 = y[0] & 0xffffffffL;
        long y1 = y[1] & 0xffffffffL;
        long y2 = y[2] & 0xffffffffL;
        long y3 = y[3] & 0xffffffffL;
        // zc holds the carry out of zz[i+4] and adds it into the next row's top limb. The value
        // left after the last row is the carry out of zz[7].
        long zc = 0;
        for (int i = 0; i < 4; i++) {
            long xi = x[i] & 0xffffffffL;
            long c = (zz[i] & 0xffffffffL) + xi * y0;
            zz[i] = (int) c;
            c = (c >>> 32) + (xi * y1 + (zz[i + 1] & 0xffffffffL));
            zz[i + 1] = (int) c;
            c = (c >>> 32) + (xi * y2 + (zz[i + 2] & 0xffffffffL));
            zz[i + 2] = (int) c;
            c = (c >>> 32) + (xi * y3 + (zz[i + 3] & 0xffffffffL));
            zz[i + 3] = (int) c;
            c = (c >>> 32) + (zc + (zz[i + 4] & 0xffffffffL));
            zz[i + 4] = (int) c;
            zc = c >>> 32;
        }
        return (int) zc;
    }

    /** zz (8 limbs) = x * x. */
    public static void square(int[] x, int[] zz) {
        // The first loop stores x3², x2² and x1² shifted right by one bit into zz[2..7]. The low
        // bit each square drops passes through c into the limb below.
        long x0 = x[0] & 0xffffffffL;
        int j = 8;
        int i = 3;
        int c = 0;
        do {
            long xi = x[i] & 0xffffffffL;
            long p = xi * xi;
            zz[j - 1] = (c << 31) | (int) (p >>> 33);
            j -= 2;
            zz[j] = (int) (p >>> 1);
            c = (int) p;
        } while (--i > 0);

        // Each cross product x_i*x_j is added once to these halved squares, and every limb is then
        // shifted left one bit. This restores the squares and doubles the cross products, giving
        // x². The low bit of x0² goes into bit 0 of zz[1].
        long p0 = x0 * x0;
        zz[0] = (int) p0;
        long x1 = x[1] & 0xffffffffL;
        long zz2 = zz[2] & 0xffffffffL;
        long t1 = ((p0 >>> 33) | ((c << 31) & 0xffffffffL)) + x1 * x0;
        int w1 = (int) t1;
        zz[1] = (w1 << 1) | ((int) (p0 >>> 32) & 1);
        long x2 = x[2] & 0xffffffffL;
        int zz3 = zz[3];
        long zz4 = zz[4] & 0xffffffffL;
        long t2 = zz2 + (t1 >>> 32) + x2 * x0;
        int w2 = (int) t2;
        zz[2] = (w2 << 1) | (w1 >>> 31);
        long t3 = (zz3 & 0xffffffffL) + ((t2 >>> 32) + x2 * x1);
        long t4 = zz4 + (t3 >>> 32);
        long x3 = x[3] & 0xffffffffL;
        long t5 = (zz[5] & 0xffffffffL) + (t4 >>> 32);
        int zz6 = zz[6];
        long t6 = (t3 & 0xffffffffL) + x0 * x3;
        int w3 = (int) t6;
        zz[3] = (w3 << 1) | (w2 >>> 31);
        long t7 = (t4 & 0xffffffffL) + ((t6 >>> 32) + x1 * x3);
        long t8 = (t5 & 0xffffffffL) + ((t7 >>> 32) + x3 * x2);
        long t9 = (zz6 & 0xffffffffL) + (t5 >>> 32) + (t8 >>> 32);
        int w4 = (int) t7;
        zz[4] = (w3 >>> 31) | (w4 << 1);
        int w5 = (int) (t8 & 0xffffffffL);
        zz[5] = (w4 >>> 31) | (w5 << 1);
        int w6 = (int) t9;
        zz[6] = (w5 >>> 31) | (w6 << 1);
        // The last carry enters the top limb before the final one-bit shift. The bit from limb 6
        // fills its bottom.
        zz[7] = ((zz[7] + (int) (t9 >>> 32)) << 1) | (w6 >>> 31);
    }

    /** z = x - y, returning the borrow as 0 or -1. */
    public static int subtract(int[] x, int[] y, int[] z) {
        long c = (x[0] & 0xffffffffL) - (y[0] & 0xffffffffL);
        z[0] = (int) c;
        c = (c >> 32) + ((x[1] & 0xffffffffL) - (y[1] & 0xffffffffL));
        z[1] = (int) c;
        c = (c >> 32) + ((x[2] & 0xffffffffL) - (y[2] & 0xffffffffL));
        z[2] = (int) c;
        c = (c >> 32) + ((x[3] & 0xffffffffL) - (y[3] & 0xffffffffL));
        z[3] = (int) c;
        return (int) (c >> 32);
    }

    /** z = z - x, returning the borrow as 0 or -1. */
    public static int subtractFrom(int[] x, int[] z) {
        long c = (z[0] & 0xffffffffL) - (x[0] & 0xffffffffL);
        z[0] = (int) c;
        c = (c >> 32) + ((z[1] & 0xffffffffL) - (x[1] & 0xffffffffL));
        z[1] = (int) c;
        c = (c >> 32) + ((z[2] & 0xffffffffL) - (x[2] & 0xffffffffL));
        z[2] = (int) c;
        // Like subtract, but the result overwrites z in place.
        c = (c >> 32) + ((z[3] & 0xffffffffL) - (0xffffffffL & x[3]));
        z[3] = (int) c;
        return (int) (c >> 32);
    }

    public static BigInteger toBigInteger(int[] x) {
        // Limb i is written at byte offset (3 - i) * 4, so limb 0 fills the last four bytes. Zero
        // limbs are skipped because the array starts zeroed. Signum 1 keeps the result
        // non-negative even when the top bit is set.
        byte[] bytes = new byte[16];
        for (int i = 0; i < 4; i++) {
            int xi = x[i];
            if (xi != 0) {
                Pack.intToBigEndian(xi, bytes, (3 - i) << 2);
            }
        }
        return new BigInteger(1, bytes);
    }

    public static BigInteger toBigIntegerLong(long[] x) {
        // Each long limb takes eight bytes, and limb 0 occupies bytes 8 to 15.
        byte[] bytes = new byte[16];
        for (int i = 0; i < 2; i++) {
            long xi = x[i];
            if (xi != 0) {
                Pack.longToBigEndian(xi, bytes, (1 - i) << 3);
            }
        }
        return new BigInteger(1, bytes);
    }

    public static void setZero(int[] x) {
        x[0] = 0;
        x[1] = 0;
        x[2] = 0;
        x[3] = 0;
    }
}
