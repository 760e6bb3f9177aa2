/*
 * Holds the main router screen's views as final fields, set once by the protected constructor, and
 * inflates the layout through the data binding library. Callers inflate the binding and work with
 * the views directly; nothing in this class binds data to them.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_main_router: the router list with its banner, connected-network
 * line, tip bar, progress indicator and the empty state.
 */
public abstract class RouterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final LinearLayout networkLayout;

    @NonNull
    public final AppCompatTextView tvNetwork;

    @NonNull
    public final AppCompatImageView btnHelp;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatImageView ivTipClose;

    /**
     * progressView, recyclerView and emptyLayout are separate views, so loading, the list and the
     * empty state can each be shown on its own.
     */
    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the binding of an included layout, so the empty state's views are reached through
     * emptyLayout rather than as fields of this class.
     */
    @NonNull
    public final LayoutNetworkErrorTipBinding emptyLayout;

    protected RouterBinding(Object component, View root, int localFieldCount, LinearLayout bannerLayout, LinearLayout networkLayout, AppCompatTextView tvNetwork, AppCompatImageView btnHelp, LinearLayout tipLayout, AppCompatTextView tvTip, AppCompatImageView ivTipClose, ProgressBar progressView, RecyclerView recyclerView, LayoutNetworkErrorTipBinding emptyLayout) {
        // localFieldCount is the number of observable fields the data binding library tracks for
        // this layout.
        super(component, root, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.networkLayout = networkLayout;
        this.tvNetwork = tvNetwork;
        this.btnHelp = btnHelp;
        this.tipLayout = tipLayout;
        this.tvTip = tvTip;
        this.ivTipClose = ivTipClose;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    public static RouterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from BindingScope, so both overloads reach the same
        // inflateInternal call.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static RouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (RouterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_router, null, false, component);
    }
}
