/*
 * Immutable holder of BigInteger parameters: a prime, an order, two coordinate pairs split into X
 * and Y fields, gamma, delta and an int bit length. The constructor runs checkPair on both pairs
 * before storing anything, so a bad pair throws IllegalArgumentException and no instance is
 * created.
 */
package app.cloud;

import java.math.BigInteger;

public class CurvePairParams {
    public final BigInteger primeP;
    public final BigInteger orderN;

    public final BigInteger v1X;
    public final BigInteger v1Y;
    public final BigInteger v2X;
    public final BigInteger v2Y;

    public final BigInteger gamma;
    public final BigInteger delta;

    public final int bitLength;

    /**
     * Only v1 and v2 are validated; the other values are stored as given.
     */
    public CurvePairParams(BigInteger primeP, BigInteger orderN, BigInteger[] v1, BigInteger[] v2, BigInteger gamma, BigInteger delta, int bitLength){
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        this.primeP = primeP;
        this.orderN = orderN;
        // The elements are read out of the arrays, so a caller who later changes v1 or v2 leaves
        // these fields unchanged.
        this.v1X = v1[0];
        this.v1Y = v1[1];
        this.v2X = v2[0];
        this.v2Y = v2[1];
        this.gamma = gamma;
        this.delta = delta;
        this.bitLength = bitLength;
    }

    public static void checkPair(BigInteger[] pair, String name){
        if (pair == null || pair.length != 2 || pair[0] == null || pair[1] == null){
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }

    public BigInteger getPrimeP(){
        return primeP;
    }

    public int getBitLength(){
        return bitLength;
    }

    public BigInteger getGamma(){
        return gamma;
    }

    public BigInteger getDelta(){
        return delta;
    }

    public BigInteger getV1X(){
        return v1X;
    }
    public BigInteger getV1Y(){
        return v1Y;
    }
    public BigInteger getV2X(){
        return v2X;
    }
    public BigInteger getV2Y(){
        return v2Y;
    }
}
