/*
 * Exposes the Wi-Fi settings screen's views as final fields, set once through the protected
 * constructor that a subclass calls. The band tabs are a RadioGroup inside a HorizontalScrollView.
 * Checking one tab therefore unchecks the others, and the row scrolls sideways when the tabs are
 * wider than the screen.
 */
package app.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_wifi_settings: a header, a scrolling row of band tabs and the frame
 * that shows the chosen band's page.
 */
public abstract class RadioModeBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final HorizontalScrollView tabScroll;

    @NonNull
    public final RadioGroup tabGroup;

    protected RadioModeBase(Object component, View root, int localFieldCount, FrameLayout contentFrame,
            FrameLayout headerFrame, HorizontalScrollView tabScroll, RadioGroup tabGroup) {
        super(component, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.headerFrame = headerFrame;
        this.tabScroll = tabScroll;
        this.tabGroup = tabGroup;
    }
}
