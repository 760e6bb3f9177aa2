/*
 * An ASN.1 application-class tagged value that holds raw content octets, writes them out and
 * prints them as text.
 */
package app.cloud;

import java.io.IOException;

public class ApplicationTaggedObject extends ApplicationSpecific {
    public ApplicationTaggedObject(boolean z, int i, byte[] bArr) {
        super(z, i, bArr);
    }

    @Override
    public void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        // The identifier flags are 64 (0x40) for application class, and 96 (0x60) when the
        // constructed bit 0x20 is added; for example, a constructed tag 3 is written with flags
        // 96.
        asn1OutputStream.writeEncoded(this.isConstructed ? 96 : 64, this.tag, this.octets);
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        if (isConstructed()) {
            stringBuffer.append("CONSTRUCTED ");
        }
        stringBuffer.append("APPLICATION ");
        stringBuffer.append(Integer.toString(getApplicationTag()));
        stringBuffer.append("]");
        // Null octets print as " #null" and never reach the hex conversion.
        if (this.octets != null) {
            stringBuffer.append(" #");
            stringBuffer.append(HexUtil.toHexString(this.octets));
        } else {
            stringBuffer.append(" #null");
        }
        stringBuffer.append(" ");
        return stringBuffer.toString();
    }
}
