package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_edit_vlan, one VLAN's page: its ID and description rows, the ID
 * range hint, the tagged and untagged port grids and the delete button.
 */
public abstract class VlanBinding extends ViewDataBinding {
    @NonNull
    public final CredentialsBinding vidInput;

    @NonNull
    public final AppCompatTextView vidRangeHint;

    @NonNull
    public final CredentialsBinding descInput;

    @NonNull
    public final PortGridView portGridTagged;

    @NonNull
    public final PortGridView portGridUntagged;

    @NonNull
    public final AppCompatButton deleteButton;

    protected VlanBinding(Object component, View root, int localFieldCount, CredentialsBinding vidInput, AppCompatTextView vidRangeHint, CredentialsBinding descInput, PortGridView portGridTagged, PortGridView portGridUntagged, AppCompatButton deleteButton) {
        super(component, root, localFieldCount);
        this.vidInput = vidInput;
        this.vidRangeHint = vidRangeHint;
        this.descInput = descInput;
        this.portGridTagged = portGridTagged;
        this.portGridUntagged = portGridUntagged;
        this.deleteButton = deleteButton;
    }

    @NonNull
    public static VlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static VlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (VlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_vlan, null, false, component);
    }
}
