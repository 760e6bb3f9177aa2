package app.cloud;

import java.math.BigInteger;

/**
 * Scalar multiplication with a window NAF. The tables hold the odd multiples of p, so digit d uses
 * index d>>>1; for example, digit 7 uses index 3, which is 7p.
 */
public class WNafMultiplier extends BaseCalculator {
    @Override
    public ECPoint multiply(ECPoint p, BigInteger k) {
        int width = getWindowSize(k.bitLength());
        // The width is clamped to 2..16, so a result of 1 becomes 2 and a result of 20 becomes 16.
        int width2 = Math.max(2, Math.min(16, width));
        WNafPreCompInfo wnafPreCompInfo = WNafUtil.precompute(p, width2, true);
        ECPoint[] preCompPos = wnafPreCompInfo.getPreCompPos();
        ECPoint[] preCompNeg = wnafPreCompInfo.getPreCompNeg();
        int[] wnaf = WNafUtil.generateWindowNaf(width2, k);
        ECPoint r = p.getCurve().getInfinity();
        int i = wnaf.length;
        // A one-entry NAF skips this block, and the loop alone builds it starting from infinity.
        if (i > 1) {
            i--;
            // each entry holds the signed digit in the high 16 bits and the following zero count in the low 16 bits
            int entry = wnaf[i];
            int digit = entry >> 16;
            // For example, entry 0x00030002 gives digit 3 followed by 2 doublings.
            int zeroes = entry & 65535;
            int absDigit = Math.abs(digit);
            ECPoint[] table = digit < 0 ? preCompNeg : preCompPos;
            // a small leading digit is built from two table entries, saving some doublings
            if (((absDigit << 2) < (1 << width2))) {
                byte highestSetBit = NafTables.bitLengths[absDigit];
                int scale = width2 - highestSetBit;
                r = table[((1 << (width2 - 1)) - 1) >>> 1].combine(table[((((1 << (highestSetBit - 1)) ^ absDigit) << scale) + 1) >>> 1]);
                zeroes -= scale;
            } else {
                r = table[absDigit >>> 1];
            }
            // Applies the remaining doublings for this digit.
            r = r.timesPow2(zeroes);
        }
        // Walks from the most significant entry down: double once, add the digit's point, then
        // double once per following zero.
        while (i > 0) {
            i--;
            int entry = wnaf[i];
            int digit = entry >> 16;
            ECPoint point = (digit < 0 ? preCompNeg : preCompPos)[Math.abs(digit) >>> 1];
            int zeroes2 = entry & 65535;
            r = r.timesPow2(1).add(point).timesPow2(zeroes2);
        }
        return r;
    }

    public int getWindowSize(int bits) {
        return WNafUtil.getWindowSize(bits);
    }
}
