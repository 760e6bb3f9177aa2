/*
 * Holds the card's two text views and the title and status values, and leaves to its concrete
 * subclasses, through setTitle and setStatus, how those values reach the views.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_info_value_click_66: a tappable card with a title and a status line.
 * The including screen sets both and listens for taps on the root.
 */
public abstract class ItemSubBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;

    /**
     * Writing these fields directly changes nothing on screen by itself; setTitle and setStatus
     * are the entry points.
     */
    public String title;
    public String status;

    public ItemSubBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public abstract void setTitle(String title);

    public abstract void setStatus(String status);
}
