/*
 * Draws a window edge to edge. Decor fitting is turned off so content extends behind the system
 * bars, the status and navigation bars take their colours from their styles, and the status bar
 * icon appearance is chosen from the status bar's darkness.
 */
package app.cloud;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;
import androidx.annotation.DoNotInline;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.jetbrains.annotations.NotNull;

public final class EdgeToEdgeImpl extends androidx.activity.d {
    @DoNotInline
    @Override
    public void setUp(@NotNull SystemBarStyle statusBarStyle, @NotNull SystemBarStyle navigationBarStyle, @NotNull Window window, @NotNull View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        Preconditions.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        Preconditions.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        Preconditions.checkNotNullParameter(window, "window");
        Preconditions.checkNotNullParameter(view, "view");
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.d(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.a());
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, view);
        // A status bar that is not dark gets the light-bar appearance, whose dark icons stay
        // readable against it.
        windowInsetsController.setAppearanceLightStatusBars(!statusBarIsDark);
    }
}
