/*
 * Holds the nine views of the device row, its icon, status image, title, subtitle, label, value,
 * arrow, divider and content container, as public final fields. Its only logic is the constructor
 * that stores them. Subclasses supply the views after mapping the layout, and the base passes the
 * component, root and field count on to ViewDataBinding.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.MarqueeTextView;

/**
 * Binding for R.layout.item_device: a device row with its icon and status dot, title and subtitle,
 * a labelled value and an arrow.
 */
public abstract class ItemDetailBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivIcon;
    public final MarqueeTextView tvTitle;
    public final MarqueeTextView tvSubtitle;
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView tvValue;
    public final AppCompatImageView ivStatus;
    public final AppCompatImageView ivArrow;
    public final View divider;
    public final LinearLayoutCompat llContent;

    /**
     * Stores each view exactly as given, with no null or type check. localFieldCount goes straight
     * to ViewDataBinding and sizes how many observable fields a subclass may track.
     */
    public ItemDetailBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivIcon, MarqueeTextView tvTitle, MarqueeTextView tvSubtitle, AppCompatTextView tvLabel, AppCompatTextView tvValue, AppCompatImageView ivStatus, AppCompatImageView ivArrow, View divider, LinearLayoutCompat llContent) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.ivStatus = ivStatus;
        this.ivArrow = ivArrow;
        this.divider = divider;
        this.llContent = llContent;
    }
}
