/*
 * Holds typed references to the views of one VLAN's edit page, so the fragment can fill and read
 * them without lookups. It binds no variables of its own. The ID and description rows are nested
 * bindings, and the tagged and untagged ports are two PortGridView grids, each with its own title
 * and select-all and clear links. The binding mapper builds a concrete subclass from the layout,
 * and the inflate overloads return it through inflateInternal.
 */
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
 * range hint, the tagged and untagged port grids with their titles and select-all and clear
 * links, and the delete button.
 */
public abstract class VlanBinding extends ViewDataBinding {
    /**
     * The ID and description rows are nested CredentialsBinding instances, so their text fields
     * are reached through them rather than from this binding's root.
     */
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

    @NonNull
    public final AppCompatTextView taggedTitle;

    @NonNull
    public final AppCompatTextView untaggedTitle;

    @NonNull
    public final AppCompatTextView selectAllTaggedButton;

    @NonNull
    public final AppCompatTextView deselectAllTaggedButton;

    @NonNull
    public final AppCompatTextView selectAllUntaggedButton;

    @NonNull
    public final AppCompatTextView deselectAllUntaggedButton;

    /**
     * Stores each view unchanged in a final field. The subclass passes them in exactly this order,
     * and super keeps the root and the local field count.
     */
    protected VlanBinding(Object component, View root, int localFieldCount, CredentialsBinding vidInput, AppCompatTextView vidRangeHint, CredentialsBinding descInput, PortGridView portGridTagged, PortGridView portGridUntagged, AppCompatButton deleteButton, AppCompatTextView taggedTitle, AppCompatTextView untaggedTitle, AppCompatTextView selectAllTaggedButton, AppCompatTextView deselectAllTaggedButton, AppCompatTextView selectAllUntaggedButton, AppCompatTextView deselectAllUntaggedButton) {
        super(component, root, localFieldCount);
        this.vidInput = vidInput;
        this.vidRangeHint = vidRangeHint;
        this.descInput = descInput;
        this.portGridTagged = portGridTagged;
        this.portGridUntagged = portGridUntagged;
        this.deleteButton = deleteButton;
        this.taggedTitle = taggedTitle;
        this.untaggedTitle = untaggedTitle;
        this.selectAllTaggedButton = selectAllTaggedButton;
        this.deselectAllTaggedButton = deselectAllTaggedButton;
        this.selectAllUntaggedButton = selectAllUntaggedButton;
        this.deselectAllUntaggedButton = deselectAllUntaggedButton;
    }

    @NonNull
    public static VlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Same result as calling the two-argument form with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * A null component is accepted, as the annotation allows.
     */
    @NonNull
    public static VlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (VlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_vlan, null, false, component);
    }
}
