/*
 * ASN.1 value made of an object identifier, optionally followed by one more element. It is read
 * from and written to a sequence of one or two items.
 */
package app.cloud;

import org.bouncycastle.asn1.ASN1Encodable;

public class Identifier
    extends ASN1Object
{
    public ASN1ObjectIdentifier first;
    public ASN1Encodable second;

    public static Identifier fromTagged(Asn1TaggedBase taggedObject, boolean isExplicit)
    {
        return fromObject(ASN1Sequence.getInstance(taggedObject, isExplicit));
    }

    public static Identifier fromObject(Object object)
    {
        // An existing Identifier is returned as it is, null gives null, and anything else must
        // parse as a sequence.
        if (object instanceof Identifier)
        {
            return (Identifier)object;
        }
        else if (object != null)
        {
            return new Identifier(ASN1Sequence.getInstance(object));
        }

        return null;
    }

    public Identifier(ASN1ObjectIdentifier first)
    {
        this.first = first;
    }

    public Identifier(ASN1ObjectIdentifier first, ASN1Encodable second)
    {
        this.first = first;
        this.second = second;
    }

    public Identifier(ASN1Sequence seq)
    {
        // Only one or two elements are accepted; a three-element sequence, for example, throws
        // "Bad sequence size: 3".
        if (seq.size() < 1 || seq.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        first = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
        second = seq.size() == 2 ? seq.getObjectAt(1) : null;
    }

    public ASN1ObjectIdentifier getFirst()
    {
        return first;
    }

    public ASN1Encodable getSecond()
    {
        return second;
    }

    @Override
    public Asn1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(first);
        // Leaving out a null second element keeps the output a one-item sequence, which the
        // sequence constructor reads back.
        if (second != null)
        {
            v.add(second);
        }
        return new SequenceEncoder(v);
    }
}
