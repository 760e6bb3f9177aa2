/*
 * A base type exposing the transparent title bar's status bar view, back icon and title. The
 * TitleBarTransparentBinding subclass fills these fields.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.title_bar_transparent: a see-through title bar under the status bar, with
 * a back icon and the title.
 */
public abstract class TitleBarBinding3 extends ViewDataBinding {
    public final View statusBar;
    public final AppCompatImageView back;
    public final AppCompatTextView title;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; TitleBarTransparentBinding passes 0
     * because it observes nothing.
     */
    public TitleBarBinding3(Object bindingComponent, View root, int localFieldCount, View statusBar, AppCompatImageView back, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.statusBar = statusBar;
        this.back = back;
        this.title = title;
    }
}
