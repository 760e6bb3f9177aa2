/*
 * Computes Reed-Solomon error-correction symbols over a GaloisField by polynomial division,
 * caching the generator polynomial for each degree it has built.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {
    public final GaloisField field;
    public final List<GaloisPoly> generators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        ArrayList arrayList = new ArrayList();
        this.generators = arrayList;
        arrayList.add(new GaloisPoly(field, new int[]{1}));
    }

    /**
     * The cache starts with the constant polynomial [1] at degree 0 and grows one factor at a
     * time. For example, asking for degree 2 when one entry exists multiplies by [1, exp(base)]
     * for degree 1 and then by [1, exp(base + 1)] for degree 2, storing both.
     */
    public final GaloisPoly getGenerator(int degree) {
        if (degree >= this.generators.size()) {
            List generators = this.generators;
            GaloisPoly generator = (GaloisPoly) generators.get(generators.size() - 1);
            for (int i = this.generators.size(); i <= degree; i++) {
                int[] coefficients = new int[2];
                coefficients[0] = 1;
                GaloisField field = this.field;
                coefficients[1] = field.exp(i - 1 + field.getGeneratorBase());
                generator = generator.multiply(new GaloisPoly(field, coefficients));
                this.generators.add(generator);
            }
        }
        return (GaloisPoly) this.generators.get(degree);
    }

    /**
     * The last ecBytes slots of toEncode are overwritten with the remainder of data times
     * x^ecBytes divided by the generator. For example, length 10 with ecBytes 4 gives 6 data
     * symbols; a remainder of length 3 writes 0 at index 6 and the remainder at indexes 7 to 9. An
     * ecBytes of 0, or one not smaller than the array length, throws.
     */
    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        } else {
            int dataBytes = toEncode.length - ecBytes;
            if (dataBytes <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            } else {
                GaloisPoly generator = this.getGenerator(ecBytes);
                int[] infoCoefficients = new int[dataBytes];
                System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
                int[] remainder = (new GaloisPoly(this.field, infoCoefficients)).multiplyByMonomial(ecBytes, 1).divide(generator)[1].getCoefficients();
                int numZero = ecBytes - remainder.length;

                int i;
                for (i = 0; i < numZero; ++i) {
                    toEncode[dataBytes + i] = 0;
                }

                System.arraycopy(remainder, 0, toEncode, dataBytes + numZero, remainder.length);
            }
        }
    }
}
