/*
 * Holds an ASN.1 VisibleString as raw bytes. It compares and hashes by byte content, encodes as a
 * primitive with universal tag 26, and returns its text through Strings.b for both getString and
 * toString.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.util.Strings;

public class VisibleStringValue extends PrimitiveType implements ASN1String {
    public final byte[] value;

    public VisibleStringValue(byte[] value) {
        // The array is stored as given, so later changes to the caller's array change this value
        // too.
        this.value = value;
    }

    @Override
    public boolean asn1Equals(PrimitiveType primitiveType) {
        if (!(primitiveType instanceof VisibleStringValue)) {
            return false;
        }
        // Only another VisibleStringValue with the same bytes counts as equal.
        return Asn1Arrays.areEqual(this.value, ((VisibleStringValue) primitiveType).value);
    }

    @Override
    public void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        asn1OutputStream.writeEncoded(26, this.value);
    }

    @Override
    public int encodedLength() {
        byte[] bytes = this.value;
        // The total is one tag byte, plus what Asn1Lengths reports for a length of bytes.length,
        // plus the content bytes.
        return Asn1Lengths.calculateBodyLength(bytes.length) + 1 + bytes.length;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public String getString() {
        return Strings.b(this.value);
    }

    @Override
    public int hashCode() {
        // Hashing uses the same byte content as asn1Equals, so equal values hash alike.
        return Asn1Arrays.hashCode(this.value);
    }

    @Override
    public String toString() {
        return getString();
    }
}
