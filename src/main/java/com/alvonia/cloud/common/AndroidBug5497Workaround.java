/*
 * Keeps the activity's content view sized to the part of the window left visible when the soft
 * keyboard opens or closes, and reports each change to an optional listener. The constructor takes
 * the first child of android.R.id.content, registers a global layout listener on it, and keeps its
 * FrameLayout params. Each layout pass then runs resizeContent, which compares the visible window
 * height with the last one and rewrites the params height only when it changed. The height offsets
 * come from the status and navigation bar heights read once at construction. detach removes the
 * listener but leaves the last height in place.
 */
package com.alvonia.cloud.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.cloud.DensityHelper;

/**
 * Android 软键盘弹出遮挡输入框问题的解决方案
 *
 * 使用方法
 *
 * AndroidBug5497Workaround.attach(activity, listener);
 *
 */
public class AndroidBug5497Workaround {
    public View contentView;
    public int totalInset; //需要偏移的总高度
    public int lastVisibleHeight; //上一次计算的可视高度,有变才需要设置
    /**
     * Stays 0 when the device reports no navigation bar, so it then drops out of every height sum
     * below.
     */
    public int navigationBarHeight; //导航栏高度
    /**
     * The same instance is added in the constructor and removed in detach, so removal only works
     * because this field holds a single lambda.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> onGlobalLayout();

    public FrameLayout.LayoutParams contentLayoutParams;
    public SoftKeyboardListener listener;

    /**
     * Creating the object is what starts the work, because the constructor registers the layout
     * listener.
     */
    public static AndroidBug5497Workaround attach(Activity activity, SoftKeyboardListener softKeyboardListener) {
        return new AndroidBug5497Workaround(activity,softKeyboardListener);
    }

    public AndroidBug5497Workaround(Activity activity, SoftKeyboardListener softKeyboardListener) {
        this.listener = softKeyboardListener;

        FrameLayout content = activity.findViewById(android.R.id.content);
        DensityHelper density = DensityHelper.INSTANCE;
        if (density.hasNavigationBar(activity)) {
            navigationBarHeight = density.getNavigationBarHeight(activity);
        }
        totalInset = density.getStatusBarHeight(activity) + navigationBarHeight;

        // The listener goes on the first child and not on the content frame, and its layout params
        // are the ones resized later.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * contentView可视高度
     */
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        // The window's visible display frame shrinks by the keyboard's height while the keyboard
        // is shown, so its height is what the keyboard leaves free.
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public void detach() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void onGlobalLayout() {
        resizeContent();
    }
    /**
     * lastVisibleHeight starts at 0, so the first layout pass always runs the calculation.
     * Example: root 2400, navigation bar 120, status bar 80 gives screenHeight 2280 and extra 80.
     * A visible height of 1300 gives keyboardHeight 980, which is more than 570, so the height
     * becomes 1380. A visible height of 2200 gives 80 and the height becomes 2280.
     */
    public final void resizeContent() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            // totalInset minus the navigation bar is the status bar height.
            int extra = totalInset - navigationBarHeight;
            int screenHeight = rootViewHeight - navigationBarHeight;
            int keyboardHeight = screenHeight - visibleHeight;

            if (keyboardHeight > screenHeight / 4) {
                // keyboard probably just became visible
                contentLayoutParams.height = screenHeight - keyboardHeight + extra;

                if (listener != null) {
                    listener.onSoftKeyboardShow(keyboardHeight);
                }

            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = screenHeight;

                if (listener != null) {
                    listener.onSoftKeyboardHide(keyboardHeight);
                }
            }
            // The params object was changed in place, so a new layout pass is needed to apply it.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardShow(int height);
        void onSoftKeyboardHide(int height);
    }

}
