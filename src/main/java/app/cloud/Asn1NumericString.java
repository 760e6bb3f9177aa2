/*
 * Holds the raw bytes of an ASN.1 NumericString and encodes them as a primitive universal value
 * with tag 18: one tag byte, a length field, then the bytes unchanged. Equality and hashing go by
 * content through Asn1Arrays, so two instances with equal bytes compare equal and hash alike.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.util.Strings;

public class Asn1NumericString extends Asn1Primitive implements ASN1String {

    public final byte[] contents;

    public Asn1NumericString(byte[] contents) {
        // The array is stored as given, so later changes made by the caller alter this value.
        this.contents = contents;
    }

    @Override
    public String getString() {
        return Strings.b(this.contents);
    }


    @Override
    public boolean asn1Equals(Asn1Primitive asn1Object) {
        // Any other type compares unequal, even another string type holding the same bytes.
        if (!(asn1Object instanceof Asn1NumericString)) {
            return false;
        }

        return Asn1Arrays.areEqual(
                this.contents, ((Asn1NumericString) asn1Object).contents);
    }


    @Override
    public int hashCode() {
        return Asn1Arrays.hashOf(contents);
    }


    @Override
    public boolean isConstructed() {
        return false;
    }


    @Override
    public int encodedLength() {
        return (1 + Asn1Lengths.lengthSize(this.contents.length)) + this.contents.length;
    }


    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        // 18 is the universal NumericString tag
        out.writeEncoded(18, this.contents);
    }


    @Override
    public String toString() {
        return getString();
    }
}
