/*
 * Binds the VPN backup page. The import section is an included binding whose title is set from a
 * string resource, while the file list and backup button are plain views used directly.
 * Invalidation, pending-binding checks and the lifecycle owner are passed on to the import
 * section. Each pass of executeBindings ends by running the section's own binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_backup, built by the mapper: the backup button, the import
 * section and the list of backup files. No variables are bound.
 */
public class ActivityVpnBackupBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the scroll view, 1 the container holding the include, 2 the import
        // section, 3 the file list and 4 the backup button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"layout_vpn_import_file"}, new int[] {2}, new int[] {R.layout.layout_vpn_import_file});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_list, 3);
        sViewsWithIds.put(R.id.backup_button, 4);
    }

    public final ConfigFieldViewModel importSection;
    public final LinearLayout fileList;
    public final AppCompatButton backupButton;
    public final ScrollView mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityVpnBackupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVpnBackupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 2 is the binding created for the included layout_vpn_import_file, cast to the
        // section type.
        this.importSection = (ConfigFieldViewModel) bindings[2];
        this.fileList = (LinearLayout) bindings[3];
        this.backupButton = (AppCompatButton) bindings[4];
        // Sends rebind requests from the import section through this binding, whose pass then runs
        // the section's own.
        setContainedBinding(this.importSection);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVpnBackupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityVpnBackupBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_backup, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The section is invalidated along with this binding, so its title and its own bindings
        // are redone on the next pass.
        importSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (importSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        importSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so a concurrent invalidateAll is not wiped out
            // by this pass.
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            importSection.setTitle(getRoot().getResources().getString(R.string.vpn_backup_import));
        }
        // Runs after the title is set, so the section's pass applies it.
        executeBindingsOn(importSection);
    }
}
