/*
 * Writes an ASN.1 sequence as a header followed by each element in enumeration order, and reports
 * the same total size without writing. Both paths take the body size from getContentLength, which
 * sums the elements' own encoded lengths once and caches the result. The header length and the
 * bytes written therefore agree only while the element list stays unchanged after the first call.
 */
package app.cloud;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;

public class SequenceEncoder extends ASN1Sequence {
    /**
     * -1 marks the sum as not yet computed; any value of zero or more is reused as is.
     */
    public int cachedContentLength = -1;

    public SequenceEncoder() {
    }

    public SequenceEncoder(ASN1EncodableVector v) {
        super(v);
    }

    public SequenceEncoder(ASN1Encodable[] array) {
        super(array);
    }

    @Override
    public void encode(ASN1OutputStream out) throws IOException {
        // The tag and length go straight to out, while each element is written through the stream
        // returned by out.a().
        ASN1OutputStream sub = out.a();
        int contentLength = this.getContentLength();
        out.c(48);
        out.writeLength(contentLength);

        ASN1Encodable o;
        for (Enumeration e = this.getObjects(); e.hasMoreElements(); sub.writeObject(o)) {
            o = (ASN1Encodable) e.nextElement();
        }

    }

    @Override
    public int encodedLength() throws IOException {
        int contentLength = this.getContentLength();
        // Total size is the length header's size from calculateBodyLength, plus one for the tag,
        // plus the body; a body of 3 gives calculateBodyLength(3) + 4.
        return StreamUtil.calculateBodyLength(contentLength) + 1 + contentLength;
    }

    // Sum of the encoded lengths of all elements, computed once and cached.
    public final int getContentLength() throws IOException {
        if (this.cachedContentLength < 0) {
            int sum = 0;

            ASN1Encodable element;
            for (Enumeration e = this.getObjects(); e.hasMoreElements(); sum += element.toASN1Primitive().g().encodedLength()) {
                element = (ASN1Encodable) e.nextElement();
            }

            this.cachedContentLength = sum;
        }

        return this.cachedContentLength;
    }

}
