/*
 * Passes the window's attributes with cutout mode 1 to WindowLayoutHelper; DoNotInline keeps this
 * API-specific call in its own method.
 */
package app.cloud;

import android.view.Window;

import androidx.annotation.DoNotInline;

import org.jetbrains.annotations.NotNull;

public class WindowCompatApi28 extends WindowCompatApi28Impl {
  @DoNotInline
  @Override
  public void adjustLayoutInDisplayCutoutMode(@NotNull Window window) {
    Intrinsics.checkNotNullParameter(window, "window");
    WindowLayoutHelper.setLayoutInDisplayCutoutMode(window.getAttributes(), 1);
  }
}
