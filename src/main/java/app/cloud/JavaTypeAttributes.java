/*
 * Holds four attributes describing how a Java type is used, with value semantics: equals, hashCode
 * and toString cover all four fields. The fields are final, so new variants are made by copying.
 * copyDefault and the mask constructor implement default arguments by bit: 1 for
 * howThisTypeIsUsed, 2 for flexibility, 4 for isForAnnotationParameter and 8 for
 * upperBoundOfTypeParameter. withFlexibility is built on copyDefault.
 */
package app.cloud;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

public final class JavaTypeAttributes {
   public final TypeUsage howThisTypeIsUsed;
   public final JavaTypeFlexibility flexibility;
   public final boolean isForAnnotationParameter;
   public final TypeParameterDescriptor upperBoundOfTypeParameter;

   public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, TypeParameterDescriptor upperBoundOfTypeParameter) {
      this.howThisTypeIsUsed = howThisTypeIsUsed;
      this.flexibility = flexibility;
      this.isForAnnotationParameter = isForAnnotationParameter;
      this.upperBoundOfTypeParameter = upperBoundOfTypeParameter;
   }

   // Default-argument constructor: each set bit in mask selects the default value of that parameter
   public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, TypeParameterDescriptor upperBoundOfTypeParameter, int mask, DefaultConstructorMarker marker) {
      // Bit 1 has no default here, so howThisTypeIsUsed always comes from the argument; for
      // example, mask 14 yields INFLEXIBLE, false and null for the other three.
      this(howThisTypeIsUsed,
              (mask & 2) != 0 ? JavaTypeFlexibility.INFLEXIBLE : flexibility,
              (mask & 4) != 0 ? false : isForAnnotationParameter,
              (mask & 8) != 0 ? null : upperBoundOfTypeParameter);
   }

   public final TypeUsage getHowThisTypeIsUsed() {
      return this.howThisTypeIsUsed;
   }

   public final JavaTypeFlexibility getFlexibility() {
      return this.flexibility;
   }

   public final boolean isForAnnotationParameter() {
      return this.isForAnnotationParameter;
   }

   public final TypeParameterDescriptor getUpperBoundOfTypeParameter() {
      return this.upperBoundOfTypeParameter;
   }

   public final JavaTypeAttributes copy(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, TypeParameterDescriptor upperBoundOfTypeParameter) {
      return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter);
   }

   // Copy with default arguments: each set bit in mask keeps the current value of that field
   public static JavaTypeAttributes copyDefault(JavaTypeAttributes source, TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, TypeParameterDescriptor upperBoundOfTypeParameter, int mask, Object marker) {
      // Arguments for set bits are ignored, which is why callers can pass null or false
      // placeholders for them.
      if ((mask & 1) != 0) {
         howThisTypeIsUsed = source.howThisTypeIsUsed;
      }

      if ((mask & 2) != 0) {
         flexibility = source.flexibility;
      }

      if ((mask & 4) != 0) {
         isForAnnotationParameter = source.isForAnnotationParameter;
      }

      if ((mask & 8) != 0) {
         upperBoundOfTypeParameter = source.upperBoundOfTypeParameter;
      }

      return source.copy(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter);
   }


   public final JavaTypeAttributes withFlexibility(JavaTypeFlexibility flexibility) {
      // Mask 13 is 1 + 4 + 8, so usage, annotation flag and upper bound come from this object and
      // only flexibility takes the argument; the null and false passed for the others are never
      // used.
      return copyDefault(this, (TypeUsage)null, flexibility, false, (TypeParameterDescriptor)null, 13, (Object)null);
   }

   @Override
   public int hashCode() {
      // Combines the fields in declaration order with multiplier 31: ((usage * 31 + flexibility) *
      // 31 + flag) * 31 + bound. A true flag adds 1 and a null bound adds 0; howThisTypeIsUsed and
      // flexibility must be non-null here.
      int result = this.howThisTypeIsUsed.hashCode();
      result = (result * 31 + this.flexibility.hashCode()) * 31;
      int annotationFlag = this.isForAnnotationParameter ? 1 : 0;

      int combined = (result + annotationFlag) * 31;
      return this.upperBoundOfTypeParameter == null ? combined + 0 : combined + this.upperBoundOfTypeParameter.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof JavaTypeAttributes)) {
         return false;
      } else {
         JavaTypeAttributes other = (JavaTypeAttributes)o;
         // The first two fields are compared by reference, so they match only when both sides hold
         // the same instance.
         if (this.howThisTypeIsUsed != other.howThisTypeIsUsed) {
            return false;
         }
         if (this.flexibility != other.flexibility) {
            return false;
         }
         if (this.isForAnnotationParameter != other.isForAnnotationParameter) {
            return false;
         }
         // Null-safe comparison: two null upper bounds are equal; otherwise equals on this side
         // decides.
         return Intrinsics.areEqual(this.upperBoundOfTypeParameter, other.upperBoundOfTypeParameter);
      }
   }

   @Override
   public String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", upperBoundOfTypeParameter=" + this.upperBoundOfTypeParameter + ")";
   }
}
