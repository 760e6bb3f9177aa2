/*
 * Derives candidate property names from a method name held in a JavaClassContext. A getter name
 * gives one candidate: get stripped, or the name itself if only the is form matches. A setter name
 * gives two: set stripped, and set replaced by is. Any other name goes to
 * DefaultPropertyNames.DEFAULT. propertyNameWithPrefix does the matching, and
 * propertyNameWithPrefixDefault fills defaulted arguments from a bit mask.
 */
package app.cloud;

import java.util.List;

public abstract class PropertyNamesKt {
    public static final List<JavaClassContext> propertyNameCandidates(JavaClassContext javaClassContext) {
        String identifier = javaClassContext.asString();
        if (AccessorNames.isGetter(identifier)) {
            return ListFactory.singletonList(getterPropertyName(javaClassContext));
        }
        return AccessorNames.isSetter(identifier) ? setterNameCandidates(javaClassContext) : DefaultPropertyNames.DEFAULT.candidates(javaClassContext);
    }

    public static final JavaClassContext getterPropertyName(JavaClassContext javaClassContext) {
        // Mask 12 sets bits 4 and 8, so removePrefix becomes true and addPrefix null. For example,
        // getUserName is cut to UserName and then decapitalized.
        JavaClassContext propertyNameWithPrefixDefault = propertyNameWithPrefixDefault(javaClassContext, "get", false, null, 12, null);
        // Mask 8 defaults only addPrefix, so removePrefix stays false and a matching is name comes
        // back unchanged; isOpen stays isOpen.
        return propertyNameWithPrefixDefault == null ? propertyNameWithPrefixDefault(javaClassContext, "is", false, null, 8, null) : propertyNameWithPrefixDefault;
    }

    public static final JavaClassContext propertyNameWithPrefix(JavaClassContext javaClassContext, String prefix, boolean removePrefix, String addPrefix) {
        // Special names never produce a candidate.
        if (javaClassContext.isSpecial()) {
            return null;
        }
        String identifier = javaClassContext.identifier();
        // Rejects names lacking the prefix, the bare prefix, and names whose next character is a
        // to z. For example, getter and settle fail, while getX passes.
        if (!StringExtensions.startsWith$default(identifier, prefix, false, 2, null) || identifier.length() == prefix.length()
                || ('a' <= identifier.charAt(prefix.length()) && identifier.charAt(prefix.length()) <= 'z')) {
            return null;
        }
        if (addPrefix != null) {
            // When addPrefix is given, removePrefix is ignored and the prefix is swapped while the
            // rest keeps its case, so setOpen with is becomes isOpen.
            return JavaClassContext.fromString(addPrefix + StringUtils.removePrefix(identifier, prefix));
        } else if (!removePrefix) {
            return javaClassContext;
        } else {
            String decapitalize = CaseConverter.decapitalize(StringUtils.removePrefix(identifier, prefix), true);
            return JavaClassContext.isValidIdentifier(decapitalize) ? JavaClassContext.fromString(decapitalize) : null;
        }
    }

    // Bit 4 of the mask selects the default removePrefix = true, bit 8 the default addPrefix = null.
    public static JavaClassContext propertyNameWithPrefixDefault(JavaClassContext javaClassContext, String prefix, boolean removePrefix, String addPrefix, int mask, Object marker) {
        return propertyNameWithPrefix(javaClassContext, prefix, (mask & 4) != 0 ? true : removePrefix, (mask & 8) != 0 ? null : addPrefix);
    }

    public static final List<JavaClassContext> setterNameCandidates(JavaClassContext javaClassContext) {
        // Both results go into the array in order, without a null check, so either slot may be
        // null when the name fails the checks.
        return ListFactory.listOf(new JavaClassContext[]{setterPropertyName(javaClassContext, false), setterPropertyName(javaClassContext, true)});
    }

    public static final JavaClassContext setterPropertyName(JavaClassContext javaClassContext, boolean withIsPrefix) {
        // Mask 4 forces removePrefix to true but keeps addPrefix as passed. For setOpen, false
        // gives the decapitalized Open and true gives isOpen.
        return propertyNameWithPrefixDefault(javaClassContext, "set", false, withIsPrefix ? "is" : null, 4, null);
    }
}
