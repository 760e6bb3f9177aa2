/*
 * ASN.1 CHOICE between a TaggedAlternative, encoded under tag number 0 with the explicit flag
 * false, and a PlainAlternative, encoded as its own primitive. getInstance converts input to one
 * of the two, and toASN1Primitive returns the encoding fixed at construction.
 */
package app.cloud;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;

public class TaggedChoice extends AsnObject implements ASN1Choice {
    public ASN1Encodable value;

    public Asn1Primitive primitive;

    public static TaggedChoice getInstance(Object obj) {
        // Null or an existing TaggedChoice is returned unchanged; a tagged object is read as the
        // tagged alternative, a sequence as the plain one, and any other type raises
        // IllegalArgumentException.
        if (obj == null || (obj instanceof TaggedChoice)) {
            return (TaggedChoice) obj;
        }
        if (obj instanceof TaggedAlternative) {
            return new TaggedChoice(TaggedAlternative.getInstance(obj));
        }
        if (obj instanceof PlainAlternative) {
            return new TaggedChoice((PlainAlternative) obj);
        }
        if (obj instanceof Asn1TaggedBase) {
            return new TaggedChoice(TaggedAlternative.getInstance((Asn1TaggedBase) obj, false));
        }
        if (obj instanceof Asn1Sequence) {
            return new TaggedChoice(PlainAlternative.getInstance(obj));
        }
        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        return this.primitive;
    }

    public TaggedChoice(TaggedAlternative obj) {
        this.value = obj;
        this.primitive = new DerTaggedObject(false, 0, this.value);
    }

    public TaggedChoice(PlainAlternative obj) {
        this.value = obj;
        this.primitive = obj.toASN1Primitive();
    }
}
