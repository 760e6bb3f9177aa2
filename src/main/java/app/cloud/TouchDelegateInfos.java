package app.cloud;

import android.graphics.Region;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

/**
 * Provides helper functions for the {@link android.view.accessibility.AccessibilityNodeInfo} to
 * operate on the {@link AccessibilityNodeInfo.TouchDelegateInfo}.
 */
public abstract class TouchDelegateInfos {

  /** Creates a TouchDelegateInfo from the given region-to-view map. */
  public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(
      Map<Region, android.view.View> targetMap) {
    // Each Region key is the touch area routed to its mapped view. The map is passed straight to
    // the platform constructor.
    return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
  }
}
