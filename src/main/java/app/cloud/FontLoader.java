/*
 * Builds Typeface objects from font resources, font-family entries and provider query results,
 * handing platform-specific work to one implementation chosen by SDK level when the class loads.
 * createFromFamilyEntry and createFromResource put each non-null result into the shared fontCache
 * under a buildCacheKey key. getCachedTypeface reads the cache back, so callers must pass
 * identical arguments on both sides to get a hit. Provider entries first try an installed system
 * family by name and fall back to a font request only when that lookup fails.
 */
package app.cloud;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.provider.FontsContractCompat;

public abstract class FontLoader {
    /**
     * Shared by all callers: createFromFamilyEntry and createFromResource write to it and
     * getCachedTypeface reads from it, always through buildCacheKey.
     */
    public static final MemoryCache fontCache;
    /**
     * Assigned once in the static block; the resource, file-entry and query paths all delegate to
     * it.
     */
    public static TypefaceCompatBaseImpl implementation;

    /**
     * Forwards a provider request's outcome to an optional ResourcesCompat callback; when the
     * callback is null, both outcomes are dropped.
     */
    public static class FontRequestCallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public ResourcesCompat.FontCallback callback;

        public FontRequestCallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
            this.callback = fontCallback;
        }

        @Override
        public void onTypefaceRequestFailed(int i) {
            ResourcesCompat.FontCallback fontCallback = this.callback;
            if (fontCallback != null) {
                fontCallback.onFontRetrievalFailed(i);
            }
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            ResourcesCompat.FontCallback fontCallback = this.callback;
            if (fontCallback != null) {
                fontCallback.onFontRetrieved(typeface);
            }
        }
    }

    static {
        // The highest matching level wins: 29+, 28, then 26 to 27, then 24 to 25 only if
        // TypefaceImplApi24.isUsable() is true. For example, SDK 25 with isUsable false falls to
        // TypefaceImplBase, as does anything below 24.
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            implementation = new TypefaceImplApi29();
        } else if (i >= 28) {
            implementation = new TypefaceImplApi28();
        } else if (i >= 26) {
            implementation = new TypefaceImplApi26();
        } else if (i < 24 || !TypefaceImplApi24.isUsable()) {
            implementation = new TypefaceImplBase();
        } else {
            implementation = new TypefaceImplApi24();
        }
        fontCache = new MemoryCache(16);
    }

    public static Typeface createTypefaceWithStyle(Context context, Typeface typeface, int i) {
        if (context != null) {
            return Typeface.create(typeface, i);
        }
        throw new IllegalArgumentException("Context cannot be null");
    }

    public static Typeface createFromQuery(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int i) {
        return implementation.createFromFontInfo(context, cancellationSignal, fonts, i);
    }

    public static Typeface createFromFamilyEntry(Context context, FontResourcesParserCompat.FamilyResourceEntry familyResourceEntry, Resources resources, int i, String str, int i2, int i3, ResourcesCompat.FontCallback fontCallback, Handler handler, boolean z) {
        Typeface typeface;
        if (familyResourceEntry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            FontResourcesParserCompat.ProviderResourceEntry providerEntry = (FontResourcesParserCompat.ProviderResourceEntry) familyResourceEntry;
            // A provider entry that names an installed system family is answered from that family
            // directly, and the early return skips the cache.
            Typeface systemTypefaceByFamilyName = createFromSystemFamily(providerEntry.c());
            if (systemTypefaceByFamilyName != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(systemTypefaceByFamilyName, handler);
                }
                return systemTypefaceByFamilyName;
            }
            // The fourth argument makes the fetch blocking: with z set it follows whether a() is
            // 0, otherwise it blocks only when no callback was given. The timeout is d() with z
            // and -1 without.
            typeface = FontsContractCompat.requestFont(context, providerEntry.b(), i3, z ? providerEntry.a() == 0 : fontCallback == null, z ? providerEntry.d() : -1, ResourcesCompat.FontCallback.getHandler(handler), new FontRequestCallbackAdapter(fontCallback));
        } else {
            // Any entry that is not a provider entry is cast to a files entry, so another subtype
            // would throw ClassCastException here.
            typeface = implementation.createFromFontFamilyFilesResourceEntry(context, (FontResourcesParserCompat.FontFamilyFilesResourceEntry) familyResourceEntry, resources, i3);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                } else {
                    // A null result is reported to the callback as failure code -3.
                    fontCallback.callbackFailAsync(-3, handler);
                }
            }
        }
        // Only non-null typefaces are cached, under the same key getCachedTypeface builds.
        if (typeface != null) {
            fontCache.put(buildCacheKey(resources, i, str, i2, i3), typeface);
        }
        return typeface;
    }

    public static Typeface createFromResource(Context context, Resources resources, int i, String str, int i2, int i3) {
        Typeface typeface = implementation.createFromResourcesFontFile(context, resources, i, str, i3);
        if (typeface != null) {
            fontCache.put(buildCacheKey(resources, i, str, i2, i3), typeface);
        }
        return typeface;
    }

    public static String buildCacheKey(Resources resources, int i, String str, int i2, int i3) {
        // Joins the id's package name, str, i2, the id and i3 with hyphens; for example, id 123 in
        // package pkg with str f, i2 0 and i3 1 gives pkg-f-0-123-1.
        return resources.getResourcePackageName(i) + "-" + str + "-" + i2 + "-" + i + "-" + i3;
    }

    public static Typeface getCachedTypeface(Resources resources, int i, String str, int i2, int i3) {
        return (Typeface) fontCache.get(buildCacheKey(resources, i, str, i2, i3));
    }

    // Returns null when the family is unknown to the system, i.e. it resolves to the default typeface.
    public static Typeface createFromSystemFamily(String str) {
        Typeface typefaceCreate;
        // A null or empty name is rejected before any lookup, and the lookup always uses style 0
        // (normal) whatever style the caller wants.
        if (str == null || str.isEmpty() || (typefaceCreate = Typeface.create(str, 0)) == null || typefaceCreate.equals(Typeface.create(Typeface.DEFAULT, 0))) {
            return null;
        }
        return typefaceCreate;
    }
}
