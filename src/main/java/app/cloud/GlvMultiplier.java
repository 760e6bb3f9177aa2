/*
 * Multiplies curve points by a scalar using a GLV endomorphism. The constructor needs a curve with
 * a known group order. multiply checks that the point's curve matches that curve, reduces the
 * scalar modulo the order and splits it into two parts with the endomorphism. It then hands both
 * parts to ShamirMultiplier, together with either the point map or the already mapped point.
 */
package app.cloud;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECPointMap;
import org.bouncycastle.math.ec.endo.GLVEndomorphism;

public class GlvMultiplier extends BaseCalculator {
    public final EllipticCurve curve;
    public final GLVEndomorphism endomorphism;

    public GlvMultiplier(EllipticCurve curve, GLVEndomorphism endomorphism) {
        // A null order is rejected here because multiply reduces every scalar modulo the curve
        // order.
        if (curve == null || curve.getOrder() == null) {
            throw new IllegalArgumentException("Need curve with known group order");
        }
        this.curve = curve;
        this.endomorphism = endomorphism;
    }

    @Override // app.cloud.BaseCalculator
    public CurvePoint multiply(CurvePoint point, BigInteger bigInteger) {
        if (!this.curve.matches(point.getCurve())) {
            throw new IllegalStateException();
        }
        BigInteger order = point.getCurve().getOrder();
        // BigInteger.mod always gives a non-negative residue, so a negative scalar is folded into
        // range first; for example, -1 becomes n-1.
        BigInteger[] decomposeScalar = this.endomorphism.decomposeScalar(bigInteger.mod(order));
        BigInteger bigInteger2 = decomposeScalar[0];
        BigInteger bigInteger3 = decomposeScalar[1];
        ECPointMap pointMap = this.endomorphism.getPointMap();
        // With an efficient map, ShamirMultiplier gets the map itself; otherwise the point is
        // mapped once here and passed as a second point.
        return this.endomorphism.hasEfficientPointMap() ? ShamirMultiplier.sumOfTwoMapped(point, bigInteger2, pointMap, bigInteger3) : ShamirMultiplier.sumOfTwo(point, bigInteger2, pointMap.map(point), bigInteger3);
    }
}
