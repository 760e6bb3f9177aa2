/*
 * Static helpers that unwrap a KotlinType and treat the result as either a FlexibleType or a
 * RenderedSimpleType. isSuccessState tests for FlexibleType and getSuccessState casts to it.
 * getPrimaryType and getSecondaryType return the lower or upper bound of a flexible type and
 * return a simple type unchanged.
 */
package app.cloud;

import kotlin.NoWhenBranchMatchedException;

public abstract class ComponentStateKt {
   
   public static final FlexibleType getSuccessState(KotlinType type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      // The cast is unchecked, so call isSuccessState first; a non-flexible type throws
      // ClassCastException here.
      return (FlexibleType) type.unwrap();
   }
   
   public static final boolean isSuccessState(KotlinType type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      return type.unwrap() instanceof FlexibleType;
   }
   
   public static final RenderedSimpleType getPrimaryType(KotlinType type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      ClassDescriptor2 unwrapped = type.unwrap();
      RenderedSimpleType result;
      if (unwrapped instanceof FlexibleType) {
         result = ((FlexibleType)unwrapped).getLowerBound();
      } else {
         // An unwrapped type that is neither flexible nor simple ends the call with
         // NoWhenBranchMatchedException.
         if (!(unwrapped instanceof RenderedSimpleType)) {
            throw new NoWhenBranchMatchedException();
         }
         result = (RenderedSimpleType)unwrapped;
      }

      return result;
   }

   public static final RenderedSimpleType getSecondaryType(KotlinType type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      ClassDescriptor2 unwrapped = type.unwrap();
      RenderedSimpleType result;
      if (unwrapped instanceof FlexibleType) {
         result = ((FlexibleType)unwrapped).getUpperBound();
      } else {
         if (!(unwrapped instanceof RenderedSimpleType)) {
            throw new NoWhenBranchMatchedException();
         }
         result = (RenderedSimpleType)unwrapped;
      }

      return result;
   }
}
