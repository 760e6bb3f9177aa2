/*
 * Loads a drawable resource, first through DrawableResolver with an optional theme and otherwise
 * through ResourcesCompat. loadDrawableCompat keeps the order: try the resolver while
 * vectorSupportEnabled is true, handle its failures, then fall back with fallbackContext's theme
 * when none is given. The first context is only used to compare package names, and every load
 * reads from fallbackContext.
 */
package app.cloud;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * 负责 Drawable 的获取：首选路径失败时回退到普通 Resources。
 */
public abstract class DrawableLoader {

    @CheckResult
    @Nullable
    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        // Passes the same context for both roles, so an IllegalStateException from the resolver is
        // rethrown.
        return loadDrawableCompat(context, context, resId, theme);
    }

    @Nullable
    public static Drawable loadDrawableFromContext(@NonNull Context moduleContext, @NonNull Context appContext, @DrawableRes int resId) {
        // No theme is passed, so the fallback path uses appContext's own theme.
        return loadDrawableCompat(moduleContext, appContext, resId, null);
    }

    @CheckResult
    @Nullable
    public static Drawable loadDrawableCompat(@NonNull Context context, @NonNull Context fallbackContext, @DrawableRes int resId,
            @Nullable Resources.Theme theme) {
        try {
            if (vectorSupportEnabled) {
                return loadVector(fallbackContext, resId, theme);
            }
        }
        catch (NoClassDefFoundError e) {
            // A missing class turns the resolver off for every later call in the process, since
            // the flag is static, and this call goes on to the fallback.
            vectorSupportEnabled = false;
        }
        catch (IllegalStateException e) {
            // For a context from another package the drawable comes from ContextCompat with
            // fallbackContext; within one package the error is rethrown.
            if (!context.getPackageName().equals(fallbackContext.getPackageName())) {
                return ContextCompat.getDrawable(fallbackContext, resId);
            }
            throw e;
        }
        catch (Resources.NotFoundException ignored) {
            // 回退到普通资源路径。
        }

        if (theme == null) {
            // Supplying the theme here makes themed attributes resolve against fallbackContext
            // when the caller gave none.
            theme = fallbackContext.getTheme();
        }
        return loadFromResources(fallbackContext, resId, theme);
    }

    @Nullable
    public static Drawable loadFromResources(@NonNull Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    public static Drawable loadVector(@NonNull Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        if (theme != null) {
            // Wrapping applies the given theme to the resolver's lookup; with a null theme the
            // context is passed unchanged.
            context = new ThemedContext(context, theme);
        }
        return DrawableResolver.getDrawable(context, resId);
    }

    /** 为 false 时跳过首选加载路径。 */
    public static volatile boolean vectorSupportEnabled = true;
}
