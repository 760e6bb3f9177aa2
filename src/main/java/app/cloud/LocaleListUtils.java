/*
 * Merges two locale lists into one ordered list with no repeats, and supplies a variant that gives
 * an empty result when the first list is missing or empty.
 */
package app.cloud;

import androidx.core.os.LocaleListCompat;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public abstract class LocaleListUtils {

    // Concatenates both lists, dropping duplicates while keeping order
    public static LocaleListCompat mergeLocales(LocaleListCompat first, LocaleListCompat second) {
        // A LinkedHashSet keeps the first occurrence of each locale, so [en, fr] merged with [fr,
        // de] gives [en, fr, de].
        Set linkedHashSet = new LinkedHashSet();
        for (int i = 0; i < first.size() + second.size(); i++) {
            Locale locale = i < first.size() ? first.get(i) : second.get(i - first.size());
            // Null entries are skipped instead of being added to the set.
            if (locale != null) {
                linkedHashSet.add(locale);
            }
        }
        return LocaleListCompat.create((Locale[]) linkedHashSet.toArray(new Locale[linkedHashSet.size()]));
    }

    public static LocaleListCompat mergeOrEmpty(LocaleListCompat first, LocaleListCompat second) {
        // When first is null or empty, the result is LocaleListCompat.e() and second is never
        // read.
        return (first == null || first.isEmpty()) ? LocaleListCompat.e() : mergeLocales(first, second);
    }
}
