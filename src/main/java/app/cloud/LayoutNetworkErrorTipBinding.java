/*
 * Gives the empty-router-list screen direct references to its tip text, three action buttons and
 * help link, all found by id in one walk over the root. mapBindings fills a six-slot array, the
 * root plus five ids, and the private constructor casts each slot to its field. Nothing is bound,
 * so a rebind only sets mDirtyFlags and the next pass clears it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_network_error_tip: the empty router list, with its tip, the
 * login, connect and refresh buttons and the help link.
 */
public class LayoutNetworkErrorTipBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices must match the casts below: 1 and 5 are text views, and 2 to 4 are buttons; an id
     * mapped to the wrong slot would fail its cast at construction.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty_tip, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.btn_connect, 3);
        sViewsWithIds.put(R.id.btn_refresh, 4);
        sViewsWithIds.put(R.id.tv_help, 5);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView tvEmptyTip;
    public final AppCompatButton btnLogin;
    public final AppCompatButton btnConnect;
    public final AppCompatButton btnRefresh;
    public final AppCompatTextView tvHelp;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutNetworkErrorTipBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, covering slot 0, the root, through slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutNetworkErrorTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is reset here; the id-mapped views keep whatever tags the layout gave
        // them.
        this.mboundView0.setTag(null);
        this.tvEmptyTip = (AppCompatTextView) bindings[1];
        this.btnLogin = (AppCompatButton) bindings[2];
        this.btnConnect = (AppCompatButton) bindings[3];
        this.btnRefresh = (AppCompatButton) bindings[4];
        this.tvHelp = (AppCompatTextView) bindings[5];
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first pass.
        invalidateAll();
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
            // True from construction until the first executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
