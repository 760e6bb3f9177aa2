/*
 * Abstract binding for a row with a title, an icon and a switch. It holds those views and two
 * variables, badge and title, whose setters subclasses implement.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding
extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final SwitchCompat switchView;
    public Integer badge;
    public String title;

    public SwitchItemBinding(Object object, View view, int n, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, SwitchCompat switchCompat) {
        super(object, view, n);
        this.titleView = appCompatTextView;
        this.iconView = appCompatImageView;
        this.switchView = switchCompat;
    }

    public abstract void setBadge(Integer badge);

    public abstract void setTitle(String title);
}
