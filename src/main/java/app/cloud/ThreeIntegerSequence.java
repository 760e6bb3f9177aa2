/*
 * Holds two required integers and an optional third, and encodes them as a DER sequence that
 * leaves out the third when it is absent.
 */
package app.cloud;

import java.math.BigInteger;

public class ThreeIntegerSequence extends ASN1Object {
   public Asn1Integer first;
   public Asn1Integer second;
   public Asn1Integer third;

   public ThreeIntegerSequence(BigInteger firstValue, BigInteger secondValue, int thirdValue) {
      this.first = new Asn1Integer(firstValue);
      this.second = new Asn1Integer(secondValue);
      // zero means the optional third element is absent
      if (thirdValue != 0) {
         this.third = new Asn1Integer(thirdValue);
      } else {
         this.third = null;
      }

   }

   public BigInteger getThird() {
      Asn1Integer value = this.third;
      // Null when the third element was left out.
      return value == null ? null : value.getValue();
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      VectorBuilder elements = new VectorBuilder();
      elements.add(this.first);
      elements.add(this.second);
      // For example, new ThreeIntegerSequence(a, b, 0) encodes two elements, while a third value
      // of 5 gives three.
      if (this.getThird() != null) {
         elements.add(this.third);
      }

      return new DerSequence(elements);
   }
}
