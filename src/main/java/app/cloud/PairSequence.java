/*
 * Wraps a two-element ASN.1 sequence: an OptionalSequence followed by an octet string. fromObject
 * returns null or an existing instance as is and wraps anything else. toASN1Primitive writes both
 * elements back in the same order.
 */
package app.cloud;

import java.util.Enumeration;

public class PairSequence extends AsnObject {

    public OptionalSequence first;
    public Asn1OctetString second;

    public PairSequence(ASN1Sequence sequence) {
        // Only the first two elements are read. With fewer elements, nextElement throws
        // NoSuchElementException.
        Enumeration<?> e = sequence.getObjects();
        first = OptionalSequence.fromObject(e.nextElement());
        second = Asn1OctetString.getInstance(e.nextElement());
    }

    public static PairSequence fromObject(Object object) {
        if (object == null || object instanceof PairSequence) {
            return (PairSequence) object;
        }
        return new PairSequence(ASN1Sequence.getInstance(object));
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.first);
        v.add(this.second);
        return new SequenceEncoder(v);
    }
}
