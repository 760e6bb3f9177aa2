/*
 * A base type that exposes the title bar's six views to the activity. Construction is left to a
 * data binding subclass, which looks the views up by id and passes them in. The class has no
 * inflate method of its own.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.title_bar: back icon, title and subtitle, tips button, menu icon and the
 * extra part beside the back icon. BaseActivity inflates it through its title bar stub.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    public final AppCompatImageView btnTips;
    public final AppCompatImageView iconBack;
    public final AppCompatImageView iconMenu;
    public final LinearLayout partExtraTitle;
    public final AppCompatTextView textSubTitle;
    public final AppCompatTextView textTitle;

    /**
     * The parameters follow field name order, not layout order. TitleBarBinding2 matches this by
     * passing bindings[5] as btnTips, bindings[1] as iconBack and bindings[3] as textTitle.
     */
    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnTips, AppCompatImageView iconBack, AppCompatImageView iconMenu, LinearLayout partExtraTitle, AppCompatTextView textSubTitle, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTips = btnTips;
        this.iconBack = iconBack;
        this.iconMenu = iconMenu;
        this.partExtraTitle = partExtraTitle;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }
}
