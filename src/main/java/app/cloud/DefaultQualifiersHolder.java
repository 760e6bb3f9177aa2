/*
 * Holds, by reference and without copying, an EnumMap from qualifier applicability type to
 * DefaultQualifiers. It looks up the entry for one type or returns the whole map.
 */
package app.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;

public final class DefaultQualifiersHolder {
    public final EnumMap defaultQualifiers;

    public DefaultQualifiersHolder(@NonNull EnumMap defaultQualifiers) {
        Preconditions.checkNotNullParameter(defaultQualifiers, "defaultQualifiers");
        this.defaultQualifiers = defaultQualifiers;
    }

    @Nullable
    public final DefaultQualifiers getDefaultQualifier(AnnotationQualifierApplicabilityType applicabilityType) {
        // Yields null when the map has no entry for the given type.
        return (DefaultQualifiers) defaultQualifiers.get(applicabilityType);
    }

    @NonNull
    public final EnumMap getDefaultQualifiers() {
        return defaultQualifiers;
    }
}
