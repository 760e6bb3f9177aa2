/*
 * Base for holders of a single value, possibly null, whose subclasses build a descriptor for a
 * module. Equality, hash and string form all come from the value returned by getValue.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public abstract class ValueHolder2 {
   public final Object value;

   public ValueHolder2(Object value) {
      this.value = value;
   }

   public Object getValue() {
      return this.value;
   }

   public abstract StateHolder createDescriptor(ModuleDescriptor module);

   /**
    * Two holders are equal when their values are equal, even if they are different subclasses. An
    * argument that is not a holder counts as having a null value.
    */
   public boolean equals(Object other) {
      if (this != other) {
         Object ownValue = this.getValue();
         Object candidate;
         if (other instanceof ValueHolder2) {
            candidate = other;
         } else {
            candidate = null;
         }

         ValueHolder2 holder = (ValueHolder2) candidate;
         candidate = null;
         if (holder != null) {
            candidate = holder.getValue();
         }

         if (!Intrinsics.areEqual(ownValue, candidate)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Uses the value's hash, or 0 for null, so that equal values give equal hashes, as equals
    * requires.
    */
   public int hashCode() {
      Object ownValue = this.getValue();
      int hash;
      if (ownValue == null) {
         hash = 0;
      } else {
         hash = ownValue.hashCode();
      }

      return hash;
   }

   public String toString() {
      // A null value prints as "null".
      return String.valueOf(this.getValue());
   }
}
