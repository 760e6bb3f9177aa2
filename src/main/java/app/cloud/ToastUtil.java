/*
 * Static helpers that show Android toasts for a context and do nothing when the context is null.
 * They differ in duration, in whether the toast is centred, and in one case in whether the
 * application context is used.
 */
package app.cloud;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toasts. The methods are static, so Kotlin callers reach them on the class and Java callers
 * through INSTANCE as well.
 */
public final class ToastUtil {

    public static final ToastUtil INSTANCE = new ToastUtil();

    public static void showLongToastCentered(Context context, String message) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortToastCentered(Context context, String message) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, String message) {
        if (context == null) return;
        // The toast is made from the application context rather than from the context passed in.
        Context appCtx = context.getApplicationContext();
        Toast.makeText(appCtx, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastByLength(Context context, String msg) {
        // msg must be non-null even when context is null, because this check comes before the
        // context check.
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (context == null) return;
        // Length decides the duration: 12 characters or fewer is short, e.g. "Saved" (5); 13 or
        // more is long.
        if (msg.length() > 12) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The same as showToastByLength. */
    public static void show(Context context, String msg) {
        showToastByLength(context, msg);
    }
}
