/*
 * Does arithmetic on GF(2) polynomials packed into an int: bit i is the coefficient of x^i and
 * addition is XOR. polyMod reduces by shifted XOR, gcd runs Euclid on top of it, multiplyMod
 * multiplies by shift-and-add with reduction, and isIrreducible builds on both.
 */
package app.cloud;

public abstract class Gf2PolynomialMath {
    /**
     * Counts shifts until the value is zero: degree(0b1011) is 3 and degree(0) is -1.
     */
    public static int degree(int p) {
        int result = -1;
        for (int i = p; i != 0; i >>>= 1) {
            result++;
        }

        return result;
    }

    public static int gcd(int p, int q) {
        int tmp;
        while (q != 0) {
            tmp = p;
            p = q;
            q = polyMod(tmp, q);
        }

        return p;
    }

    public static boolean isIrreducible(int poly) {
        if (poly == 0) {
            return false;
        }

        int v = 0b10;
        int g;

        // v runs through x^(2^i) mod poly; gcd(x^(2^i) + x, poly) must stay 1
        for (int i = 0; i < degree(poly) >>> 1; ++i) {
            v = multiplyMod(v, v, poly);
            g = gcd(0b10 ^ v, poly);

            if (g != 1) return false;
        }

        return true;
    }

    public static int multiplyMod(int p, int q, int poly) {
        int result = 0;
        p = polyMod(p, poly);
        q = polyMod(q, poly);

        if (q != 0) {
            int q_msb = 1 << degree(poly);

            for (int i = p; i != 0; i >>>= 1) {
                if ((i & 1) == 1) {
                    result ^= q;
                }
                q <<= 1;
                if (q >= q_msb) {
                    q ^= poly;
                }
            }

            return result;
        } else {
            return result;
        }
    }

    public static int polyMod(int p, int q) {

        if (q == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }

        int x = p;
        // Each step cancels the leading term, e.g. 0b101 mod 0b11: 0b101^0b110 gives 0b11, then
        // 0b11^0b11 gives 0.
        for (; degree(x) >= degree(q); x ^= (q << degree(x) - degree(q))) ;


        return x;
    }
}
