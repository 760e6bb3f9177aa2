/*
 * Gives the VPN export page handles on the QR code image, the configuration text view and the save
 * and share buttons, and inflates its layout. Nothing is bound: invalidateAll marks a pass as due
 * and executeBindings only clears the mark, so nothing in this class sets the image or text.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_export, built by the mapper: the exported configuration
 * as a QR code and as text, with save and share buttons. No variables are bound.
 */
public class ActivityVpnExportBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 hold the image, the text, save and share in that order, and slot 0 is the
        // root, which makes five slots for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_image, 1);
        sViewsWithIds.put(R.id.config_content_text, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.share_button, 4);
    }

    public final AppCompatImageView qrCodeImage;
    public final AppCompatTextView configContentText;
    public final AppCompatButton saveButton;
    public final AppCompatButton shareButton;
    public final ScrollView mboundView0;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1, and 0 once a pass has run.
     */
    public long mDirtyFlags = -1L;

    public ActivityVpnExportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVpnExportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.qrCodeImage = (AppCompatImageView) bindings[1];
        this.configContentText = (AppCompatTextView) bindings[2];
        this.saveButton = (AppCompatButton) bindings[3];
        this.shareButton = (AppCompatButton) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's marker tag before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVpnExportBinding inflate(LayoutInflater inflater) {
        // Passes BindingScope's default component, as the other inflate overloads here do.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityVpnExportBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_export, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers the pass, so hasPendingBindings returns true until executeBindings
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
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
