/*
 * Encodes a context-specific tagged ASN.1 value in DER, either explicitly, wrapping the inner
 * object's full encoding, or implicitly, replacing its tag. The inherited empty and explicit
 * flags, together with tagNo and obj, choose among three layouts, and isConstructed, encodedLength
 * and encode must agree on each of them.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.BERTags;

/**
 * ASN.1 TaggedObject - in ASN.1 notation this is any object preceded by
 * a [n] where n is some number.
 */
public class Asn1ConstructedTagged extends Asn1TaggedBase {

    public Asn1ConstructedTagged(
            boolean explicit,
            int tag,
            ASN1Encodable object) {
        super(explicit, tag, object);
    }


    @Override
    public boolean isConstructed() {
        // Empty and explicit forms always carry the constructed bit; an implicit form takes it
        // from the inner DER object.
        if (empty || explicit) {
            return true;
        }

        return obj.toASN1Primitive().toDerObject().isConstructed();
    }


    @Override
    public int encodedLength() throws IOException {
        if (empty) {
            // Tag bytes plus one length byte holding zero.
            return Asn1Lengths.tagSize(tagNo) + 1;
        }

        int length = obj.toASN1Primitive().toDerObject().encodedLength();
        if (explicit) {
            return Asn1Lengths.tagSize(tagNo) + Asn1Lengths.lengthSize(length) + length;
        }

        // Implicit form: the inner tag is replaced by this one, so one byte is subtracted for the
        // inner tag.
        return Asn1Lengths.tagSize(tagNo) + length - 1;

    }


    @Override
    public void encode(
            Asn1OutputStream out)
            throws IOException {
        if (empty) {
            out.writeEncodedTagged(BERTags.CONTEXT_SPECIFIC | BERTags.CONSTRUCTED, tagNo, EMPTY_BYTES);
        } else {
            Asn1Primitive primitive = obj.toASN1Primitive().toDerObject();
            if (explicit) {
                out.writeTag(BERTags.CONTEXT_SPECIFIC | BERTags.CONSTRUCTED, tagNo);
                out.writeLength(primitive.encodedLength());
                out.writeObject(primitive);
            } else {
                int flags;
                if (primitive.isConstructed()) {
                    flags = BERTags.CONTEXT_SPECIFIC | BERTags.CONSTRUCTED;
                } else {
                    flags = BERTags.CONTEXT_SPECIFIC;
                }
                // Only the new tag is written here; writeImplicitObject then writes the inner
                // encoding without its own tag.
                out.writeTag(flags, tagNo);
                out.writeImplicitObject(primitive);
            }
        }
    }

    public static final byte[] EMPTY_BYTES = new byte[0];
}
