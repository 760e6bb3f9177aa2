/*
 * ASN.1 sequence that keeps its content as raw bytes until its elements are actually needed. While
 * encodedBytes is set, encode and getEncodedLength work straight from those bytes, and getObjects
 * walks them on the fly. getObjectAt, size, toDERObject and toDLObject first call expandIfNeeded,
 * which parses every element into elements and drops the bytes. After that, the inherited
 * Asn1Sequence behaviour applies.
 */
package app.cloud;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;

public class LazySequence extends Asn1Sequence {
    public byte[] encodedBytes;

    public LazySequence(byte[] encodedBytes) {
        this.encodedBytes = encodedBytes;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        byte[] matchedBytes = this.encodedBytes;
        if (matchedBytes != null) {
            // 48 is 0x30, the ASN.1 tag for a constructed SEQUENCE, written ahead of the stored
            // content so no element needs to be parsed.
            out.writeEncoded(48, matchedBytes);
        } else {
            super.toDLObject().encode(out);
        }
    }

    @Override
    public int getEncodedLength() throws IOException {
        byte[] bytes = this.encodedBytes;
        if (bytes != null) {
            // Tag byte plus length octets plus content. For example, if sizeOfLength gives 2 for
            // 200 content bytes, the result is 1 + 2 + 200 = 203.
            return Asn1Lengths.sizeOfLength(bytes.length) + 1 + this.encodedBytes.length;
        }
        return super.toDLObject().getEncodedLength();
    }

    @Override
    public Asn1Primitive toDERObject() {
        if (this.encodedBytes != null) {
            expandIfNeeded();
        }

        return super.toDERObject();
    }

    @Override
    public Asn1Primitive toDLObject() {
        if (this.encodedBytes != null) {
            expandIfNeeded();
        }

        return super.toDLObject();
    }

    @Override
    public synchronized ASN1Encodable getObjectAt(int index) {
        if (this.encodedBytes != null) {
            expandIfNeeded();
        }

        return super.getObjectAt(index);
    }

    @Override
    public synchronized Enumeration getObjects() {
        // Enumerating from the bytes does not expand. Each getObjects call parses again, and
        // elements stays empty until another accessor expands it.
        return this.encodedBytes != null ? new EncodedObjectEnumeration(this.encodedBytes) : super.getObjects();
    }

    @Override
    public synchronized int size() {
        if (this.encodedBytes != null) {
            expandIfNeeded();
        }

        return super.size();
    }

    /**
     * Precondition: encodedBytes must be non-null, which each caller here checks first.
     */
    public final void expandIfNeeded() {
        EncodedObjectEnumeration enumeration = new EncodedObjectEnumeration(this.encodedBytes);
        while (true) {
            if (!enumeration.hasMoreElements()) break;
            elements.addElement(enumeration.nextElement());
        }

        // Clearing the bytes marks the sequence as expanded, so later calls use elements and
        // encode builds its output from them.
        this.encodedBytes = null;
    }
}
