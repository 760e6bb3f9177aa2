/*
 * Holds typed references to the views of the activity_mesh_scan layout and inflates that layout
 * through the data binding runtime. The constructor passes the component, root and local field
 * count to ViewDataBinding and then stores the nine views it receives. inflate passes
 * BindingScope's default component to inflateWithComponent, which inflates with no parent and
 * casts the result to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The argument order is not the field order: titleText, progressBar and contentLayout come
     * before the icons and recyclerView. Callers must pass views in this order.
     */
    public ListLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout container,
            AppCompatTextView titleText,
            ProgressBar progressBar,
            ConstraintLayout contentLayout,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            AppCompatTextView emptyText,
            RecyclerView recyclerView,
            AppCompatTextView footerText
    ) {
        // localFieldCount is forwarded unchanged and must match the observed fields the subclass
        // uses.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithComponent with the default component from BindingScope.
        return inflateWithComponent(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * With a null parent and attach set to false, the caller gets an unparented root that it must
     * add to a hierarchy.
     */
    @NonNull
    public static ListLayoutBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // The cast relies on layout activity_mesh_scan producing a ListLayoutBinding.
        return (ListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mesh_scan, null, false, component);
    }
}
