/*
 * Holds an ASN.1 sequence of attributes in an AsnVector and reads its entries back as Attribute
 * objects. The constructors take an existing vector, build one from Attribute objects, or pack an
 * identifier followed by a value into one SequenceEncoder wrapped by SequenceBuilderImpl.
 * toASN1Primitive returns the stored vector itself, so encoding and item reads work on the same
 * elements.
 */
package app.cloud;

import org.bouncycastle.asn1.ASN1Encodable;

public class ArraySequence extends AsnObject {
   
   public AsnVector elements;
   
   public ArraySequence(ASN1ObjectIdentifier identifier, ASN1Encodable value) {
      ASN1EncodableVector vector = new ASN1EncodableVector();
      vector.add(identifier);
      vector.add(value);
      this.elements = new SequenceBuilderImpl(new SequenceEncoder(vector));
   }
   
   public ArraySequence(AsnVector elements) {
      this.elements = elements;
   }
   
   public ArraySequence(Attribute[] attributes) {
      this.elements = new SequenceBuilderImpl(attributes);
   }
   
   /**
    * Returns the argument itself when it is already an ArraySequence and null for null; anything
    * else goes through AsnVector.getInstance.
    */
   public static ArraySequence fromObject(Object source) {
      if (source instanceof ArraySequence) {
         return (ArraySequence)source;
      } else {
         return source != null ? new ArraySequence(AsnVector.getInstance(source)) : null;
      }
   }

   public Attribute getFirstItem() {
      // An empty sequence yields null instead of reading index 0.
      return this.elements.size() == 0 ? null : Attribute.getInstance(this.elements.getObjectAt(0));
   }

   /**
    * Converts each element on every call, so each call returns a new array.
    */
   public Attribute[] getItems() {
      Attribute[] items = new Attribute[this.elements.size()];

      for(int index = 0; index != items.length; ++index) {
         items[index] = Attribute.getInstance(this.elements.getObjectAt(index));
      }

      return items;
   }

   public boolean hasMultipleItems() {
      return this.elements.size() > 1;
   }

   @Override
   public Asn1Primitive toASN1Primitive() {
      return this.elements;
   }
}
