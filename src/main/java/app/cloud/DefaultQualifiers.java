/*
 * Holds an immutable triple of a nullability qualifier, a collection of applicability types and a
 * flag for type-parameter-based types, with value equality over all three. The five-argument
 * constructor and copy$default each take a bit mask that marks which arguments were left out. The
 * constructor derives a left-out flag from the qualifier. copy$default takes each left-out value
 * from an existing instance and passes the result to copy, which always builds a new object.
 * isNotNullAffecting combines two of the fields into one check.
 */
package app.cloud;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class DefaultQualifiers {
    public final boolean affectsTypeParameterBasedTypes;
    public final Collection qualifierApplicabilityTypes;
    public final NullabilityQualifierInfo nullabilityQualifier;

    public DefaultQualifiers(NullabilityQualifierInfo nullabilityQualifier, Collection qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes) {
        this.nullabilityQualifier = nullabilityQualifier;
        this.qualifierApplicabilityTypes = qualifierApplicabilityTypes;
        this.affectsTypeParameterBasedTypes = affectsTypeParameterBasedTypes;
    }

    // Bit 4 of the mask means the last argument was omitted and defaults to "qualifier is NOT_NULL".
    public DefaultQualifiers(NullabilityQualifierInfo nullabilityQualifier, Collection qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes, int mask, DefaultArgsMarker marker) {
        // Example: with mask 4 and a qualifier whose getQualifier() is NOT_NULL, the flag becomes
        // true whatever value was passed; with mask 0 the passed flag is kept. When bit 4 is set
        // the qualifier must be non-null, because getQualifier() is called on it.
        this(nullabilityQualifier, qualifierApplicabilityTypes,
                (mask & 4) != 0 ? nullabilityQualifier.getQualifier() == NullabilityQualifier.NOT_NULL : affectsTypeParameterBasedTypes);
    }

    public final NullabilityQualifierInfo getNullabilityQualifier() {
        return this.nullabilityQualifier;
    }

    public final Collection getQualifierApplicabilityTypes() {
        return this.qualifierApplicabilityTypes;
    }

    public final boolean getAffectsTypeParameterBasedTypes() {
        return this.affectsTypeParameterBasedTypes;
    }

    /**
     * Bit 1 keeps the source's qualifier, bit 2 its applicability types and bit 4 its flag. For
     * example, mask 6 copies the source with only the given qualifier replaced.
     */
    public static DefaultQualifiers copy$default(DefaultQualifiers qualifiers, NullabilityQualifierInfo nullabilityQualifier, Collection qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            nullabilityQualifier = qualifiers.nullabilityQualifier;
        }

        if ((mask & 2) != 0) {
            qualifierApplicabilityTypes = qualifiers.qualifierApplicabilityTypes;
        }

        if ((mask & 4) != 0) {
            affectsTypeParameterBasedTypes = qualifiers.affectsTypeParameterBasedTypes;
        }

        return qualifiers.copy(nullabilityQualifier, qualifierApplicabilityTypes, affectsTypeParameterBasedTypes);
    }

    public final DefaultQualifiers copy(NullabilityQualifierInfo nullabilityQualifier, Collection qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes) {
        return new DefaultQualifiers(nullabilityQualifier, qualifierApplicabilityTypes, affectsTypeParameterBasedTypes);
    }

    @Override
    public String toString() {
        return "JavaDefaultQualifiers(nullabilityQualifier=" + this.nullabilityQualifier + ", qualifierApplicabilityTypes=" + this.qualifierApplicabilityTypes + ", affectsTypeParameterBasedTypes=" + this.affectsTypeParameterBasedTypes + ')';
    }

    @Override
    public int hashCode() {
        // Both object fields must be non-null here. The hash is (qualifierHash*31 + typesHash)*31,
        // plus 1 when the flag is true and 0 when it is false.
        int result = this.nullabilityQualifier.hashCode();
        result = result * 31 + this.qualifierApplicabilityTypes.hashCode();
        result = result * 31;
        int affects = this.affectsTypeParameterBasedTypes ? 1 : 0;

        return result + (affects != 0 ? 1 : affects);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefaultQualifiers)) {
            return false;
        } else {
            DefaultQualifiers that = (DefaultQualifiers) other;
            if (!RuntimeChecks.areEqual(this.nullabilityQualifier, that.nullabilityQualifier)) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.qualifierApplicabilityTypes, that.qualifierApplicabilityTypes)) {
                return false;
            } else {
                return this.affectsTypeParameterBasedTypes == that.affectsTypeParameterBasedTypes;
            }
        }
    }

    public final boolean isNotNullAffecting() {
        // True only when the qualifier is NOT_NULL and the flag is also set; either condition
        // alone gives false.
        return this.nullabilityQualifier.getQualifier() == NullabilityQualifier.NOT_NULL && this.affectsTypeParameterBasedTypes;
    }
}
