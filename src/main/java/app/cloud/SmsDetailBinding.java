/*
 * Exposes twelve views of an SMS detail layout as typed fields, along with a nullable text
 * variable, and inflates that layout detached from any parent. The views are an icon, a content
 * layout, two text views, three ContentContainer includes, three AutoFixLayout lists, a divider
 * and a separator, and the constructor stores each one as passed.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class SmsDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final ContentContainer statusInclude;
    @NonNull
    public final View divider;
    @NonNull
    public final ContentContainer secondaryInclude;
    @NonNull
    public final AutoFixLayout leftList;
    @NonNull
    public final AutoFixLayout rightList;
    @NonNull
    public final View separator;
    @NonNull
    public final ContentContainer footerInclude;
    @NonNull
    public final AutoFixLayout footerList;
    /**
     * The constructor leaves this null.
     */
    @Nullable
    public String mText;

    public SmsDetailBinding(Object obj, View view, int i, AppCompatImageView iconView, ConstraintLayout contentLayout, AppCompatTextView timeText, AppCompatTextView bodyText, ContentContainer statusInclude, View divider, ContentContainer secondaryInclude, AutoFixLayout leftList, AutoFixLayout rightList, View separator, ContentContainer footerInclude, AutoFixLayout footerList) {
        super(obj, view, i);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.statusInclude = statusInclude;
        this.divider = divider;
        this.secondaryInclude = secondaryInclude;
        this.leftList = leftList;
        this.rightList = rightList;
        this.separator = separator;
        this.footerInclude = footerInclude;
        this.footerList = footerList;
    }

    @NonNull
    public static SmsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SmsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach false, so the root comes back unattached and the
        // caller must add it to a view group. The cast requires the layout to map to a subclass of
        // this type.
        return (SmsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.z, null, false, component);
    }
}
