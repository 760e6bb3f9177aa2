/*
 * Modular arithmetic on eight-word values modulo the constant prime, writing each result into a
 * caller-supplied array z. After add, twice, twiceInto and reduceCarry, a carry out of word 7 or a
 * result matching prime is corrected with increment. subtract corrects a borrow with decrement.
 * multiply, square and squareN form a 16-word product through FieldOpsHelper and fold it back to
 * eight words with reduce, which passes its leftover carry to reduceCarry.
 */
package app.cloud;

import java.math.BigInteger;

// Arithmetic on 256-bit field elements stored as eight little-endian 32-bit words.
public abstract class Field256Math {
    /**
     * Word 0 is the least significant. The top word is 0xFFFFFFFE, which is what the z[7] >>> 1
     * filters elsewhere test against.
     */
    public static final int[] prime = {-1, -1, 0, -1, -1, -1, -1, -2};
    /**
     * A 16-word constant used only by multiplyWide, both as the bound it compares against and as
     * the amount it subtracts.
     */
    public static final int[] reductionConstant = {1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};

    public static void add(int[] x, int[] y, int[] z) {
        int c = 0 + FieldOpsHelper.add(x, y, z);
        // A carry means the sum passed 2^256. z[7] >>> 1 >= Integer.MAX_VALUE holds only when the
        // unsigned top word is 0xFFFFFFFE or 0xFFFFFFFF, a cheap filter before the full isEqual
        // comparison with prime.
        if (c != 0 || z[7] >>> 1 >= Integer.MAX_VALUE && FieldOpsHelper.isEqual(z, prime)) {
            increment(z);
        }

    }

    /**
     * LimbOps.shiftLeft over eight words returns the bits shifted out of word 7. A nonzero return
     * triggers the same correction as add.
     */
    public static void twice(int[] x, int[] z) {
        int c = 0 + LimbOps.shiftLeft(8, x, z);
        if (c != 0 || z[7] >>> 1 >= Integer.MAX_VALUE && FieldOpsHelper.isEqual(z, prime)) {
            increment(z);
        }

    }

    /**
     * Adds 2^256 − prime word by word (+1 to words 0, 3 and 7, −1 to word 2) and drops the carry
     * out of word 7, which leaves z − prime modulo 2^256. The signed long c carries both carries
     * and −1 borrows, and the if blocks skip words that nothing reaches.
     */
    public static void increment(int[] z) {
        long c = ((long) z[0] & 4294967295L) + 1L;
        int low = (int)c;
        z[0] = low;
        c >>= 32;
        if (c != 0L) {
            c += (long)z[1] & 4294967295L;
            low = (int)c;
            z[1] = low;
            c >>= 32;
        }

        c += ((long)z[2] & 4294967295L) - 1L;
        low = (int)c;
        z[2] = low;
        c >>= 32;
        c += ((long)z[3] & 4294967295L) + 1L;
        low = (int)c;
        z[3] = low;
        c >>= 32;
        if (c != 0L) {
            c += (long)z[4] & 4294967295L;
            low = (int)c;
            z[4] = low;
            c >>= 32;
            c += (long)z[5] & 4294967295L;
            low = (int)c;
            z[5] = low;
            c >>= 32;
            c += (long)z[6] & 4294967295L;
            low = (int)c;
            z[6] = low;
            c >>= 32;
        }

        c += ((long)z[7] & 4294967295L) + 1L;
        low = (int)c;
        z[7] = low;
    }

    /**
     * If the converted value's top word passes the filter and isEqual matches prime,
     * FieldOpsHelper.subtractModulus with prime is applied once.
     */
    public static int[] fromBigInteger(BigInteger bigInteger) {
        int[] z = FieldOpsHelper.fromBigInteger(bigInteger);
        if (z[7] >>> 1 >= Integer.MAX_VALUE && FieldOpsHelper.isEqual(z, prime)) {
            FieldOpsHelper.subtractModulus(prime, z);
        }

        return z;
    }

    /**
     * reduce reads words 8 to 15 of the scratch product, so the buffer from FieldOpsHelper.create
     * has to hold 16 words.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        int[] tt = FieldOpsHelper.create();
        FieldOpsHelper.multiply(x, y, tt);
        reduce(tt, z);
    }

    /**
     * Adds two 16-word values through addWide into out. On a carry, or when LimbOps.isAtLeast
     * finds out not below reductionConstant, it subtracts reductionConstant once.
     */
    public static void multiplyWide(int[] int1, int[] int2, int[] out) {
        int c = 0 + FieldOpsHelper.addWide(int1, int2, out);
        if (c != 0 || out[15] >>> 1 >= Integer.MAX_VALUE && LimbOps.isAtLeast(16, out, reductionConstant)) {
            LimbOps.subtract(16, reductionConstant, out);
        }

    }

    /**
     * Zero maps to zero rather than to prime − 0, which would be prime itself.
     */
    public static void negate(int[] x, int[] z) {
        if (FieldOpsHelper.isZero(x)) {
            FieldOpsHelper.setZero(z);
        } else {
            FieldOpsHelper.subtract(prime, x, z);
        }

    }

    // Reduces a 16-word product into 8 words.
    public static void reduce(int[] xx, int[] z) {
        long xx08 = (long)xx[8] & 4294967295L;
        long xx09 = (long)xx[9] & 4294967295L;
        long xx10 = (long)xx[10] & 4294967295L;
        long xx11 = (long)xx[11] & 4294967295L;
        long xx12 = (long)xx[12] & 4294967295L;
        long xx13 = (long)xx[13] & 4294967295L;
        long xx14 = (long)xx[14] & 4294967295L;
        long xx15 = (long)xx[15] & 4294967295L;
        long t0 = xx10 + xx11;
        long t1 = xx13 + xx14;
        long t2 = t1 + (xx15 << 1);
        long t3 = xx08 + xx09 + t1;
        long t4 = t0 + (xx12 + xx15) + t3;
        // Each output word adds its own low word to a signed combination of the high words, with
        // the shared sums t0 to t4 reused across words. Because cc is a signed long shifted
        // arithmetically, a negative partial result carries a borrow into the next word.
        long cc = ((long)xx[0] & 4294967295L) + t4 + xx13 + xx14 + xx15;
        z[0] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[1] & 4294967295L) + t4 - xx08 + xx14 + xx15;
        z[1] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[2] & 4294967295L) - t3;
        z[2] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[3] & 4294967295L) + t4 - xx09 - xx10 + xx13;
        z[3] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[4] & 4294967295L) + t4 - t0 - xx08 + xx14;
        z[4] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[5] & 4294967295L) + t2 + xx10;
        z[5] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[6] & 4294967295L) + xx11 + xx14 + xx15;
        z[6] = (int)cc;
        cc >>= 32;
        cc += ((long)xx[7] & 4294967295L) + t4 + t2 + xx12;
        z[7] = (int)cc;
        cc >>= 32;
        // Whatever is left above 2^256 after word 7 is folded back in by reduceCarry.
        reduceCarry((int)cc, z);
    }

    /**
     * Adds c·(2^256 − prime), using the same word pattern as increment, because c·2^256 equals
     * that value modulo prime. For example, c = 2 adds 2 to words 0, 3 and 7 and subtracts 2 from
     * word 2. One conditional increment then handles a final carry or a result equal to prime.
     */
    public static void reduceCarry(int c, int[] z) {
        long cc = 0L;
        if (c != 0) {
            // c is read as unsigned, so the whole 32-bit carry word is folded in.
            long xc = (long)c & 4294967295L;
            cc += ((long)z[0] & 4294967295L) + xc;
            z[0] = (int)cc;
            cc >>= 32;
            if (cc != 0L) {
                cc += (long)z[1] & 4294967295L;
                z[1] = (int)cc;
                cc >>= 32;
            }

            cc += ((long)z[2] & 4294967295L) - xc;
            z[2] = (int)cc;
            cc >>= 32;
            cc += ((long)z[3] & 4294967295L) + xc;
            z[3] = (int)cc;
            cc >>= 32;
            if (cc != 0L) {
                cc += (long)z[4] & 4294967295L;
                z[4] = (int)cc;
                cc >>= 32;
                cc += (long)z[5] & 4294967295L;
                z[5] = (int)cc;
                cc >>= 32;
                cc += (long)z[6] & 4294967295L;
                z[6] = (int)cc;
                cc >>= 32;
            }

            cc += ((long)z[7] & 4294967295L) + xc;
            z[7] = (int)cc;
            cc >>= 32;
        }

        if (cc != 0L || z[7] >>> 1 >= Integer.MAX_VALUE && FieldOpsHelper.isEqual(z, prime)) {
            increment(z);
        }

    }

    public static void square(int[] x, int[] z) {
        int[] tt = FieldOpsHelper.create();
        FieldOpsHelper.square(x, tt);
        reduce(tt, z);
    }

    /**
     * Squares n times, with z holding each intermediate. The first squaring runs before the loop,
     * so n = 0 and n = 1 both square once. With n = 3, the loop runs as n becomes 2 and then 1,
     * giving x^8.
     */
    public static void squareN(int[] x, int n, int[] z) {
        int[] tt = FieldOpsHelper.create();
        FieldOpsHelper.square(x, tt);

        reduce(tt, z);
        while (--n > 0) {
            FieldOpsHelper.square(z, tt);
            reduce(tt, z);
        }

    }

    /**
     * Mirror of increment: subtracts 2^256 − prime word by word, which adds prime modulo 2^256.
     */
    public static void decrement(int[] z) {
        long c = ((long)z[0] & 4294967295L) - 1L;
        int low = (int)c;
        z[0] = low;
        c >>= 32;
        if (c != 0L) {
            c += (long)z[1] & 4294967295L;
            low = (int)c;
            z[1] = low;
            c >>= 32;
        }

        c += ((long)z[2] & 4294967295L) + 1L;
        low = (int)c;
        z[2] = low;
        c >>= 32;
        c += ((long)z[3] & 4294967295L) - 1L;
        low = (int)c;
        z[3] = low;
        c >>= 32;
        if (c != 0L) {
            c += (long)z[4] & 4294967295L;
            low = (int)c;
            z[4] = low;
            c >>= 32;
            c += (long)z[5] & 4294967295L;
            low = (int)c;
            z[5] = low;
            c >>= 32;
            c += (long)z[6] & 4294967295L;
            low = (int)c;
            z[6] = low;
            c >>= 32;
        }

        c += ((long)z[7] & 4294967295L) - 1L;
        low = (int)c;
        z[7] = low;
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        int c = 0 + FieldOpsHelper.subtract(x, y, z);
        // A borrow means x was below y, so the wrapped difference is brought back into range by
        // adding prime through decrement.
        if (c != 0) {
            decrement(z);
        }

    }

    /**
     * Adds x into z through LimbOps.addOffset over eight words from offset 0, then corrects a
     * carry or a result equal to prime exactly as add does.
     */
    public static void twiceInto(int[] x, int[] z) {
        int c = 0 + LimbOps.addOffset(8, x, 0, z);
        if (c != 0 || z[7] >>> 1 >= Integer.MAX_VALUE && FieldOpsHelper.isEqual(z, prime)) {
            increment(z);
        }

    }
}
