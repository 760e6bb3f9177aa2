/*
 * Converts protobuf enums from Kotlin class metadata into the descriptor enums for class kind,
 * modality and variance. The class kind and modality mappings accept null and unknown values and
 * fall back to CLASS or FINAL. The two variance mappings require a non-null argument and throw on
 * values they cannot map. The single shared instance holds no state.
 */
package app.cloud;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProtoTypeMapper {
   /**
    * Holds no fields, so this one instance can be shared freely.
    */
   public static final ProtoTypeMapper instance = new ProtoTypeMapper();

   public final ClassKind toClassKind(ProtoBuf.Class.Kind kind) {
      // A missing kind is treated as a plain class.
      if (kind == null) {
         return ClassKind.CLASS;
      }
      ClassKind classKind;
      switch (kind) {
         case CLASS:
            classKind = ClassKind.CLASS;
            break;
         case INTERFACE:
            classKind = ClassKind.INTERFACE;
            break;
         case ENUM_CLASS:
            classKind = ClassKind.ENUM_CLASS;
            break;
         case ENUM_ENTRY:
            classKind = ClassKind.ENUM_ENTRY;
            break;
         case ANNOTATION_CLASS:
            classKind = ClassKind.ANNOTATION_CLASS;
            break;
         case OBJECT:
            classKind = ClassKind.OBJECT;
            break;
         // A companion object has no kind of its own in ClassKind, so it becomes OBJECT, the same
         // as a plain object.
         case COMPANION_OBJECT:
            classKind = ClassKind.OBJECT;
            break;
         // Any other constant from the metadata enum also becomes CLASS rather than failing.
         default:
            classKind = ClassKind.CLASS;
      }

      return classKind;
   }

   public final Modality toModality(ProtoBuf.Modality modality) {
      // A missing modality is treated as final.
      if (modality == null) {
         return Modality.FINAL;
      }
      Modality result;
      switch (modality) {
         case FINAL:
            result = Modality.FINAL;
            break;
         case OPEN:
            result = Modality.OPEN;
            break;
         case ABSTRACT:
            result = Modality.ABSTRACT;
            break;
         case SEALED:
            result = Modality.SEALED;
            break;
         // Any other constant also becomes FINAL.
         default:
            result = Modality.FINAL;
      }

      return result;
   }

   public final Variance projectionToVariance(ProtoBuf.Type.Argument.Projection projection) {
      // Throws when given null, unlike the two mappings above.
      Intrinsics.checkNotNullParameter(projection, "projection");
      Variance variance;
      switch (projection) {
         case IN:
            variance = Variance.IN_VARIANCE;
            break;
         case OUT:
            variance = Variance.OUT_VARIANCE;
            break;
         case INV:
            variance = Variance.INVARIANT;
            break;
         // A star projection has no variance to map, so it is rejected with the projection named
         // in the message.
         case STAR:
            throw new IllegalArgumentException(Intrinsics.stringPlus("Only IN, OUT and INV are supported. Actual argument: ", projection));
         // Reached only by a constant outside the cases handled above.
         default:
            throw new NoWhenBranchMatchedException();
      }

      return variance;
   }

   /**
    * Maps the three declared variances one to one. Any other constant throws
    * NoWhenBranchMatchedException.
    */
   public final Variance typeParamVarianceToVariance(ProtoBuf.TypeParameter.Variance variance) {
      Intrinsics.checkNotNullParameter(variance, "variance");
      Variance result;
      switch (variance) {
         case IN:
            result = Variance.IN_VARIANCE;
            break;
         case OUT:
            result = Variance.OUT_VARIANCE;
            break;
         case INV:
            result = Variance.INVARIANT;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
