/*
 * Compares two Kotlin types by passing both to TypeEqualityChecker with the classic type context;
 * a null argument fails the not-null check.
 */
package app.cloud;

public final class TypeEquality {
    public static final TypeEquality INSTANCE = new TypeEquality();

    public final boolean areEqualTypes(AbstractKotlinType a, AbstractKotlinType b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return TypeEqualityChecker.INSTANCE.isSameType(ClassicTypeContext.INSTANCE, a, b);
    }
}
