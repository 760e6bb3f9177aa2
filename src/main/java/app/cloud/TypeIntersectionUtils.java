/*
 * Intersects a list of Kotlin types into one type. A single type is returned unchanged, and an
 * empty list throws. Otherwise each type is reduced to a simple type, with a flexible type
 * replaced by its lower bound; any error type makes the result an error type, and a dynamic one is
 * returned at once. Without flexible types the result is the intersection of the simple types.
 * With one or more, the result is a flexible type built from that intersection and from the
 * intersection of getSecondaryType over the original types.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;

import org.jetbrains.annotations.NotNull;

public abstract class TypeIntersectionUtils {
    @NotNull
    public static final AbstractKotlinType intersect(@NotNull List<? extends AbstractKotlinType> types) {
        Intrinsics.checkNotNullParameter(types, "types");
        int size = types.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size != 1) {
            List<? extends AbstractKotlinType> typeList = types;
            ArrayList arrayList = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(typeList, 10));
            boolean hasErrorType = false;
            boolean hasFlexibleType = false;
            // Types are visited in order, so a dynamic flexible type is returned even if an error
            // type came before it.
            for (AbstractKotlinType abstractKotlinType : typeList) {
                if (TypeErrorChecker.isError(abstractKotlinType)) {
                    hasErrorType = true;
                }
                if (abstractKotlinType instanceof RenderedSimpleType) {
                    abstractKotlinType = (RenderedSimpleType) abstractKotlinType;
                } else if (abstractKotlinType instanceof FlexibleType) {
                    // Such flexible types are returned unchanged
                    if (ErrorTypeUtils.isDynamic(abstractKotlinType)) {
                        return abstractKotlinType;
                    }
                    abstractKotlinType = ((FlexibleType) abstractKotlinType).getLowerBound();
                    hasFlexibleType = true;
                } else {
                    // A type that is neither simple nor flexible aborts with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                arrayList.add(abstractKotlinType);
            }
            // Checked only after the loop, so every type is scanned first. The error type's name
            // includes the whole input list.
            if (hasErrorType) {
                RenderedSimpleType errorType = ErrorTypes.createErrorType(Intrinsics.stringPlus("Intersection of error types: ", types));
                Intrinsics.checkNotNullExpressionValue(errorType, "createErrorType(\"Intersection of error types: $types\")");
                return errorType;
            }
            List list = arrayList;
            if (!hasFlexibleType) {
                return TypeIntersector.INSTANCE.intersectTypes(list);
            }
            // Built from the original list, not the lowered one, so both simple and flexible
            // inputs pass through getSecondaryType.
            List<? extends AbstractKotlinType> allTypes = types;
            ArrayList arrayList2 = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(allTypes, 10));
            Iterator<? extends AbstractKotlinType> it = allTypes.iterator();
            while (it.hasNext()) {
                arrayList2.add(ComponentStateKt.getSecondaryType((AbstractKotlinType) it.next()));
            }
            KotlinTypeFactory kotlinTypeFactory = KotlinTypeFactory.INSTANCE;
            TypeIntersector typeIntersector = TypeIntersector.INSTANCE;
            return KotlinTypeFactory.flexibleType(typeIntersector.intersectTypes(list), typeIntersector.intersectTypes(arrayList2));
        }
        return (AbstractKotlinType) CollectionUtils2.single(types);
    }
}
