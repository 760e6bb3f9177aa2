/*
 * Models an ASN.1 BIT STRING in DER form: bit data plus a count of unused pad bits in the last
 * byte. Instances come from raw content bytes through fromBytes, from tagged objects through
 * fromTagged, or from mixed inputs through getInstance, which converts or parses as needed. encode
 * writes universal tag 3 with content made of the pad count followed by the data, and
 * encodedLength reports the size of that output.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;

public class DerBitString extends BitString {
    public DerBitString(ASN1Encodable encodable) throws IOException {
        // Wraps the full DER encoding of the given object as bit data with zero pad bits.
        super(encodable.toASN1Primitive().getEncoded("DER"), 0);
    }

    public DerBitString(byte[] bArr, int i) {
        super(bArr, i);
    }

    public DerBitString(byte[] bArr) {
        this(bArr, 0);
    }

    // First byte holds the pad-bit count, the rest is the bit data
    public static DerBitString fromBytes(byte[] bArr) {
        // An empty array has no pad-count byte and is rejected; a one-byte array yields empty
        // data.
        if (bArr.length < 1) {
            throw new IllegalArgumentException("truncated BIT STRING detected");
        }
        byte b = bArr[0];
        byte[] bArr2 = new byte[bArr.length - 1];
        if (bArr2.length != 0) {
            System.arraycopy(bArr, 1, bArr2, 0, bArr.length - 1);
        }
        // For example, {0x03, 0xA8} gives data {0xA8} with 3 pad bits.
        return new DerBitString(bArr2, b);
    }

    public static DerBitString fromTagged(Asn1TaggedBase asn1TaggedBase, boolean z) {
        Asn1Primitive primitive = asn1TaggedBase.getObject();
        // Explicit tagging, or an object that is already a bit string, goes through getInstance;
        // otherwise the implicitly tagged content is read as octets and split by fromBytes.
        return (z || (primitive instanceof DerBitString)) ? getInstance(primitive) : fromBytes(((Asn1OctetString) primitive).getOctets());
    }

    public static DerBitString getInstance(Object obj) {
        // A null input returns null rather than throwing.
        if (obj == null || (obj instanceof DerBitString)) {
            return (DerBitString) obj;
        }
        if (obj instanceof BitStringVariant) {
            BitString bitString = (BitStringVariant) obj;
            return new DerBitString(bitString.data, bitString.padBits);
        }
        if (obj instanceof byte[]) {
            try {
                // A parsed object that is not a DerBitString fails the cast inside the try, so it
                // is reported as an encoding error too.
                return (DerBitString) Asn1Primitive.fromByteArray((byte[]) obj);
            } catch (Exception e) {
                throw new IllegalArgumentException("encoding error in getInstance: " + e.toString());
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override // app.cloud.Asn1Primitive
    public boolean isConstructed() {
        return false;
    }

    @Override // app.cloud.Asn1Primitive
    public void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] bytes = BitString.derBytes(this.data, this.padBits);
        byte[] bArr = new byte[bytes.length + 1];
        bArr[0] = (byte) getPadBits();
        System.arraycopy(bytes, 0, bArr, 1, bytes.length);
        asn1OutputStream.writeEncoded(3, bArr);
    }

    @Override // app.cloud.Asn1Primitive
    public int encodedLength() {
        // Tag byte, plus the length field sized for the content length, plus the content itself:
        // one pad-count byte followed by the data.
        return Asn1Lengths.lengthFieldSize(this.data.length + 1) + 1 + this.data.length + 1;
    }
}
