/*
 * Gives the web-list page typed handles on all its views, including the header and both bottom
 * bars as their own bindings. A page calls inflate, which builds R.layout.activity_web_list
 * through ViewDataBinding and casts it to this type, and then reads the final fields set in the
 * constructor. The list, the empty views and both bars all exist together; which of them shows is
 * left to the caller.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_web_list, a parental-control web list: the rule header, the list
 * title and edit link, the list, the empty state and the bottom bar.
 */
public abstract class WebFilterListBinding extends ViewDataBinding {
    @NonNull
    public final WebFilterHeaderBinding header;

    @NonNull
    public final AppCompatTextView tvListTitle;

    @NonNull
    public final AppCompatTextView tvEdit;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvEmpty;

    @NonNull
    public final SettingBinding layoutEmpty;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final WebFilterAddBarBinding layoutAdd;

    @NonNull
    public final WebFilterEditBarBinding layoutEdit;

    /**
     * header, layoutAdd and layoutEdit are plain view bindings kept as fields, so their own views
     * are reached through them, for example layoutEdit.btnRemove or header.switchRule.
     */
    protected WebFilterListBinding(Object component, View root, int localFieldCount, WebFilterHeaderBinding header, AppCompatTextView tvListTitle, AppCompatTextView tvEdit, View divider, RecyclerView recyclerView, AppCompatTextView tvEmpty, SettingBinding layoutEmpty, FrameLayout layoutBottom, WebFilterAddBarBinding layoutAdd, WebFilterEditBarBinding layoutEdit) {
        super(component, root, localFieldCount);
        this.header = header;
        this.tvListTitle = tvListTitle;
        this.tvEdit = tvEdit;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.layoutEmpty = layoutEmpty;
        this.layoutBottom = layoutBottom;
        this.layoutAdd = layoutAdd;
        this.layoutEdit = layoutEdit;
    }

    @NonNull
    public static WebFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the BindingScope default component; the second overload does the work.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WebFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WebFilterListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_list, null, false, component);
    }
}
