/*
 * Wraps a view tree that is already inflated rather than inflating one. bind looks up nine
 * children of rootView by id and stores them, and getRoot returns rootView unchanged. The sheet
 * has two title rows, a plain one and one with a done button, each with its own close icon, plus
 * the container that content is added to. Which row is shown is decided by the code that uses the
 * binding.
 */
package app.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * View binding of the bottom sheet's own part of base_dialog_activity: the plain title row with
 * its close control, the title row with a done button, and the container (R.id.G2) that the
 * sheet's content is added to.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * Kept only so that getRoot can return it; it is not one of the public fields.
     */
    private final View rootView;

    public final LinearLayout layoutTitle;
    public final AppCompatTextView tvTitle;
    public final FrameLayout layoutClose;
    public final AppCompatImageView iconClose;
    public final LinearLayout layoutTitleDone;
    public final AppCompatImageView iconClose2;
    public final AppCompatTextView tvTitleDone;
    public final AppCompatTextView btnDone;
    public final FrameLayout container;

    private ToolbarBinding(View rootView, LinearLayout layoutTitle, AppCompatTextView tvTitle, FrameLayout layoutClose,
            AppCompatImageView iconClose, LinearLayout layoutTitleDone, AppCompatImageView iconClose2,
            AppCompatTextView tvTitleDone, AppCompatTextView btnDone, FrameLayout container) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.tvTitle = tvTitle;
        this.layoutClose = layoutClose;
        this.iconClose = iconClose;
        this.layoutTitleDone = layoutTitleDone;
        this.iconClose2 = iconClose2;
        this.tvTitleDone = tvTitleDone;
        this.btnDone = btnDone;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There are no null checks. ViewBindings.findChildViewById returns null for an id that is not
     * under rootView, so any field can be null and callers must allow for that.
     */
    public static ToolbarBinding bind(View rootView) {
        // Each lookup's generic return type is inferred from the matching constructor parameter,
        // so a view of another type shows up here as a ClassCastException.
        return new ToolbarBinding(rootView,
                ViewBindings.findChildViewById(rootView, R.id.layout_title),
                ViewBindings.findChildViewById(rootView, R.id.tv_title),
                ViewBindings.findChildViewById(rootView, R.id.layout_close),
                ViewBindings.findChildViewById(rootView, R.id.icon_close),
                ViewBindings.findChildViewById(rootView, R.id.layout_title_done),
                ViewBindings.findChildViewById(rootView, R.id.icon_close2),
                ViewBindings.findChildViewById(rootView, R.id.tv_title_done),
                ViewBindings.findChildViewById(rootView, R.id.btn_done),
                ViewBindings.findChildViewById(rootView, R.id.G2));
    }
}
