/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.gyso.treeview.adapter.TreeViewAdapter;
import com.gyso.treeview.layout.TreeLayoutManager;
import com.gyso.treeview.listener.TreeViewControlListener;

/**
 * Shows a tree: a TreeViewContainer with the node views, which the user drags with one finger and
 * scales with two (between MIN_SCALE and MAX_SCALE). Taps still reach the node views. A new tree
 * starts centred.
 */
public class GysoTreeView extends FrameLayout {

    public static final float MIN_SCALE = 0.3f;
    public static final float MAX_SCALE = 2f;

    private final TreeViewContainer container;
    private final TreeViewEditor editor = new TreeViewEditor(this);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private TreeViewControlListener controlListener;

    private float scale = 1f;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    // The next move only sets lastX/lastY (after a finger is lifted while scaling).
    private boolean resetDrag;
    private int focusedWidth = -1;
    private int focusedHeight = -1;

    public GysoTreeView(Context context) {
        this(context, null);
    }

    public GysoTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GysoTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new TreeViewContainer(context);
        container.setPivotX(0f);
        container.setPivotY(0f);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public TreeViewAdapter getAdapter() {
        return container.getAdapter();
    }

    public void setAdapter(TreeViewAdapter adapter) {
        container.setAdapter(adapter);
    }

    public TreeLayoutManager getTreeLayoutManager() {
        return container.getTreeLayoutManager();
    }

    public void setTreeLayoutManager(TreeLayoutManager treeLayoutManager) {
        container.setTreeLayoutManager(treeLayoutManager);
    }

    public TreeViewEditor getEditor() {
        return editor;
    }

    public void setTreeViewControlListener(TreeViewControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /** The container of the node views. */
    public TreeViewContainer getTreeViewContainer() {
        return container;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new tree (or a new size of this view) is shown centred.
        if (changed || container.getWidth() != focusedWidth || container.getHeight() != focusedHeight) {
            focusedWidth = container.getWidth();
            focusedHeight = container.getHeight();
            focusMidLocation();
        }
    }

    /** Moves the tree so that its middle is in the middle of this view, keeping its scale. */
    void focusMidLocation() {
        container.setTranslationX((getWidth() - container.getWidth() * scale) / 2f);
        container.setTranslationY((getHeight() - container.getHeight() * scale) / 2f);
    }

    /** Scales by factor around (focusX, focusY), within the limits, and tells the listener. */
    private void scaleBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        float ratio = newScale / scale;
        float left = container.getLeft();
        float top = container.getTop();
        container.setTranslationX(focusX - left - (focusX - left - container.getTranslationX()) * ratio);
        container.setTranslationY(focusY - top - (focusY - top - container.getTranslationY()) * ratio);
        scale = newScale;
        container.setScaleX(scale);
        container.setScaleY(scale);
        if (controlListener != null) {
            int state = scale >= MAX_SCALE ? TreeViewControlListener.MAX_SCALE
                    : scale <= MIN_SCALE ? TreeViewControlListener.MIN_SCALE : TreeViewControlListener.FREE_SCALE;
            controlListener.onScaling(state, Math.round(scale * 100));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                resetDrag = false;
                scaleDetector.onTouchEvent(event);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger: the gesture is a pinch, no longer a tap on a node.
                scaleDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                resetDrag = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                resetDrag = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (!resetDrag) {
                        container.setTranslationX(container.getTranslationX() + event.getX() - lastX);
                        container.setTranslationY(container.getTranslationY() + event.getY() - lastY);
                    }
                    resetDrag = false;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            default:
                return true;
        }
    }
}
