/*
 * Merges two camera resolution selectors, with the second overriding the first. If either is null,
 * the other is returned unchanged. Otherwise a builder starts from the first selector and takes
 * each property of the second that is set.
 */
package app.cloud;

import androidx.camera.core.resolutionselector.ResolutionSelector;

public abstract class ResolutionSelectorMerger {
    public static ResolutionSelector merge(ResolutionSelector resolutionSelector, ResolutionSelector resolutionSelector2) {
        if (resolutionSelector2 == null) {
            return resolutionSelector;
        }
        if (resolutionSelector == null) {
            return resolutionSelector2;
        }
        ResolutionSelector.a builder = ((ResolutionSelector.a) null).b(resolutionSelector);
        if (resolutionSelector2.b() != null) {
            builder.d(resolutionSelector2.b());
        }
        if (resolutionSelector2.d() != null) {
            builder.f(resolutionSelector2.d());
        }
        if (resolutionSelector2.c() != null) {
            builder.e(resolutionSelector2.c());
        }
        // For this property zero counts as unset, so only a nonzero value replaces the first
        // selector's.
        if (resolutionSelector2.a() != 0) {
            builder.c(resolutionSelector2.a());
        }
        return builder.a();
    }
}
