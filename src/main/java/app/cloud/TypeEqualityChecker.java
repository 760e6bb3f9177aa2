/*
 * Decides whether two Kotlin types are structurally identical through a TypeSystemContext, without
 * any subtyping. isSameType rejects null arguments and calls isEqualTypes. That method compares
 * two simple types directly and two flexible types by both their lower and their upper bounds.
 * isSameSimpleType recurses back into isEqualTypes for each type argument.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public final class TypeEqualityChecker {
    public static final TypeEqualityChecker INSTANCE = new TypeEqualityChecker();

    public final boolean isSameType(TypeSystemContext context, KotlinTypeMarker a, KotlinTypeMarker b) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(a, "a");
        Preconditions.checkNotNullParameter(b, "b");
        return isEqualTypes(context, a, b);
    }

    public final boolean isSameSimpleType(TypeSystemContext context, SimpleTypeMarker a, SimpleTypeMarker b) {
        int argumentsCount;
        int i = 0;
        // Argument counts are compared first as a cheap early exit.
        if (context.argumentsCount(a) != context.argumentsCount(b)) {
            return false;
        }
        // Nullability must match exactly, so String and String? differ. Likewise, a
        // definitely-not-null type never equals one that is not.
        if (context.isMarkedNullable(a) != context.isMarkedNullable(b) || (context.asDefinitelyNotNullType(a) == null) != (context.asDefinitelyNotNullType(b) == null) || !context.areEqualTypeConstructors(context.typeConstructor(a), context.typeConstructor(b))) {
            return false;
        }
        // identicalArguments is a shortcut. A type with no arguments is equal once its constructor
        // matches; otherwise each argument pair is compared in order.
        if (context.identicalArguments(a, b) || (argumentsCount = context.argumentsCount(a)) <= 0) {
            return true;
        }
        while (true) {
            int i2 = i + 1;
            TypeArgumentMarker argument = context.getArgument(a, i);
            TypeArgumentMarker argument2 = context.getArgument(b, i);
            // A star projection only matches another star. Two stars count as equal without any
            // check of variance or type.
            if (context.isStarProjection(argument) != context.isStarProjection(argument2)) {
                return false;
            }
            if (!context.isStarProjection(argument)) {
                // Variance must match, so out T and in T differ even for the same T.
                if (context.getVariance(argument) != context.getVariance(argument2)) {
                    return false;
                }
                if (!isEqualTypes(context, context.getType(argument), context.getType(argument2))) {
                    return false;
                }
            }
            if (i2 >= argumentsCount) {
                return true;
            }
            i = i2;
        }
    }

    public final boolean isEqualTypes(TypeSystemContext context, KotlinTypeMarker a, KotlinTypeMarker b) {
        boolean z = true;
        // Reference identity skips the structural walk.
        if (a == b) {
            return true;
        }
        SimpleTypeMarker simpleA = context.asSimpleType(a);
        SimpleTypeMarker simpleB = context.asSimpleType(b);
        if (simpleA != null && simpleB != null) {
            return isSameSimpleType(context, simpleA, simpleB);
        }
        FlexibleTypeMarker flexibleA = context.asFlexibleType(a);
        FlexibleTypeMarker flexibleB = context.asFlexibleType(b);
        // When the two types are not both simple, they must both be flexible; otherwise the result
        // is false.
        if (flexibleA == null || flexibleB == null) {
            return false;
        }
        // Flexible types are equal only when the lower bounds match and the upper bounds match,
        // each as simple types.
        if (!isSameSimpleType(context, context.lowerBound(flexibleA), context.lowerBound(flexibleB)) || !isSameSimpleType(context, context.upperBound(flexibleA), context.upperBound(flexibleB))) {
            z = false;
        }
        return z;
    }
}
