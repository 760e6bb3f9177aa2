/*
 * An ASN.1 primitive string kept as raw bytes and written out unchanged. Equality and hashing both
 * go over those bytes, so equal contents give equal hashes.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.util.Strings;

public class DerGeneralString extends ASN1Primitive implements ASN1String {
   public final byte[] data;

   public DerGeneralString(byte[] data) {
      this.data = data;
   }

   @Override
   public boolean asn1Equals(ASN1Primitive other) {
      if (!(other instanceof DerGeneralString)) {
         // Any other type is unequal, even another ASN.1 string holding the same bytes.
         return false;
      } else {
         DerGeneralString otherString = (DerGeneralString)other;
         return Arrays.areEqual(this.data, otherString.data);
      }
   }

   @Override
   public void encode(ASN1OutputStream out) throws IOException {
      // tag 27: GeneralString
      out.writeEncoded(27, this.data);
   }

   @Override
   public int encodedLength() {
      // One tag byte, plus calculateBodyLength of the data size, plus the data bytes themselves.
      return StreamUtil.calculateBodyLength(this.data.length) + 1 + this.data.length;
   }

   @Override
   public boolean isConstructed() {
      return false;
   }

   @Override
   public String getString() {
      // Passes the stored bytes to Strings.b; toString returns the same value.
      return Strings.b(this.data);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.data);
   }

   @Override
   public String toString() {
      return this.getString();
   }
}
