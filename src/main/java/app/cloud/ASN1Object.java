/*
 * Gives ASN.1 structures byte encoding and value equality through toASN1Primitive. getEncoded and
 * encodeWithFormat pass this object to an output stream chosen by format and return the bytes it
 * wrote. hashCode and equals both compare primitive forms, so two objects with the same primitive
 * count as equal.
 */
package app.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.util.Encodable;

/**
 * Base class for all ASN.1 primitives for convenience users could also derive their structures from.
 */
public abstract class ASN1Object
    implements ASN1Encodable, Encodable {
    public abstract ASN1Primitive toASN1Primitive();
    
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream aOut = new ByteArrayOutputStream();
        Asn1OutputStream aOut2 = new Asn1OutputStream(aOut);
        aOut2.encodeObject(this);
        return aOut.toByteArray();
    }
    
    /**
     * Only the exact strings "DER" and "DL" pick a specialized stream. Any other string, including
     * lowercase "der", falls back to getEncoded, and a null format throws NullPointerException.
     */
    public byte[] encodeWithFormat(String format) throws IOException {
        ByteArrayOutputStream aOut;
        
        if (format.equals("DER"))
        {
            aOut = new ByteArrayOutputStream();
            new DerAsn1OutputStream(aOut).encodeObject(this);
        }
        else if (format.equals("DL"))
        {
            aOut = new ByteArrayOutputStream();
            new DlAsn1OutputStream(aOut).encodeObject(this);
        }
        else
        {
            return getEncoded();
        }
        
        return aOut.toByteArray();
    }
    
    public int hashCode() {
        return this.toASN1Primitive().hashCode();
    }
    
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ASN1Encodable)) {
            return false;
        }
        
        ASN1Encodable other = (ASN1Encodable)o;
        
        return this.toASN1Primitive().equals(other.toASN1Primitive());
    }
}
