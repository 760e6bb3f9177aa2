/*
 * Maps the VPN server page's three id-mapped views into final fields: the tab scroller, the radio
 * group of tabs and the fragment container. inflate creates the layout and calls the public
 * constructor. The constructor uses sViewsWithIds to put each view in its slot, registers the
 * binding on the root and calls invalidateAll. The one dirty bit is set by invalidateAll and
 * cleared only by executeBindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_server, the VPN server page: a scrolling row of protocol tabs
 * over the container the protocol pages are shown in. The binder mapper does not list this layout,
 * so inflate builds the binding itself. No variables are bound.
 */
public class VpnServerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array, so every slot must stay
        // below the count of 3 given to mapBindings. For example, fragmentContainer lands in slot
        // 2, the last one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 0);
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public final HorizontalScrollView scrollView;
    public final RadioGroup radioGroup;
    public final FrameLayout fragmentContainer;
    private long mDirtyFlags = -1L;

    public VpnServerBinding(DataBindingComponent bindingComponent, View root) {
        // No includes are passed and no slot is reserved for the root, so the three slots are
        // exactly the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VpnServerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts rely on the view types in the layout; a mismatched view throws a
        // ClassCastException here.
        this.scrollView = (HorizontalScrollView) bindings[0];
        this.radioGroup = (RadioGroup) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Builds the binding directly from the created root with DataBindingUtil's default component,
     * rather than through inflateInternal.
     */
    public static VpnServerBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return new VpnServerBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.activity_vpn_server, null, false));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
