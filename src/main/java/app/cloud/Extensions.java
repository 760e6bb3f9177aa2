/*
 * Wraps an ASN.1 sequence of Extension entries in two structures: a hash table for lookup by
 * extension OID, and a vector that keeps the order in which the entries were read. The constructor
 * fills both together, and toASN1Primitive walks the vector to rebuild a DER sequence in that same
 * order.
 */
package app.cloud;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Extensions extends ASN1Object {
   public Hashtable extensionsTable = new Hashtable<>();
   public Vector extensionOids = new Vector<>();

   public Extensions(ASN1Sequence sequence) {
      Enumeration objects = sequence.getObjects();

      while(objects.hasMoreElements()) {
         Extension extension = Extension.getInstance(objects.nextElement());
         // A second entry with an OID already seen stops parsing with IllegalArgumentException, so
         // each OID maps to one Extension.
         if (this.extensionsTable.containsKey(extension.getExtnId())) {
            StringBuilder message = new StringBuilder();
            message.append("repeated extension found: ");
            message.append(extension.getExtnId());
            throw new IllegalArgumentException(message.toString());
         }

         this.extensionsTable.put(extension.getExtnId(), extension);
         this.extensionOids.addElement(extension.getExtnId());
      }

   }

   public static Extensions getInstance(Object obj) {
      // An Extensions instance or null is returned unchanged; any other object is parsed as an
      // ASN1Sequence.
      return (Extensions)(!(obj instanceof Extensions) && obj != null ? new Extensions(ASN1Sequence.getInstance(obj)) : (Extensions)obj);
   }

   public Extension getExtension(ASN1ObjectIdentifier oid) {
      return (Extension)this.extensionsTable.get(oid);
   }

   public Enumeration getExtensionOids() {
      return this.extensionOids.elements();
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector vector = new ASN1EncodableVector();
      Enumeration oids = this.extensionOids.elements();

      while(oids.hasMoreElements()) {
         ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)oids.nextElement();
         vector.add((Extension)this.extensionsTable.get(oid));
      }

      return new DERSequence(vector);
   }
}
