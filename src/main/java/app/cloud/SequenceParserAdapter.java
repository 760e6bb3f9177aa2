/*
 * Adapts an AsnInputStream to Bouncy Castle's ASN1SequenceParser. readObject pulls the next
 * element from the stream, and getLoadedObject reads a vector and wraps it in a SequenceEncoder.
 * Every call reads from the stream again, so repeated calls do not return the same object.
 */
package app.cloud;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1SequenceParser;

public class SequenceParserAdapter implements ASN1SequenceParser {
   
   public AsnInputStream stream;
   
   public SequenceParserAdapter(AsnInputStream stream) {
      this.stream = stream;
   }

   @Override
   public Asn1Primitive getLoadedObject() throws IOException {
      return new SequenceEncoder(this.stream.readVector());
   }

   @Override
   public ASN1Encodable readObject() throws IOException {
      return this.stream.readObject();
   }

   @Override
   public Asn1Primitive toASN1Primitive() {
      Asn1Primitive primitive;
      try {
         primitive = this.getLoadedObject();
      } catch (IOException e) {
         // toASN1Primitive cannot declare IOException, so a read failure becomes an
         // IllegalStateException that carries only the message and not the cause.
         throw new IllegalStateException(e.getMessage());
      }

      return primitive;
   }
}
