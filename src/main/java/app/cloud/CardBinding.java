package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_info_click: a clickable row with a title, a subtitle, a value and a
 * mark shown while the row is the enabled choice.
 */
public abstract class CardBinding extends ViewDataBinding {
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvValue;
    public final AppCompatImageView ivCheck;

    public String title;
    public String subtitle;
    public String value;
    public Boolean enabled;

    public CardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle, AppCompatTextView tvValue, AppCompatImageView ivCheck) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.ivCheck = ivCheck;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setValue(String value);

    public abstract void setEnabled(Boolean enabled);
}
