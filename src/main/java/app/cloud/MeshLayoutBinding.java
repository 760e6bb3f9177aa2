/*
 * Abstract binding for the activity_mesh_detail layout. It holds references to its views and to
 * two nested bindings, so screen code can reach every view through one object. A concrete subclass
 * builds it from the mapper's view array and passes each view to the constructor in a fixed order.
 * The static inflate methods obtain that subclass from ViewDataBinding.inflateInternal, using the
 * default component from BindingScope when none is given. mMesh is the bound data value and is
 * protected so subclasses can read it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Holds the views of activity_mesh_detail. mesh stays null until assigned.
 */
public abstract class MeshLayoutBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns mMesh.
     */
    protected Mesh mMesh;
    public final AppCompatTextView currentMeshUpdateTag;
    public final AppCompatTextView currentMeshVersion;
    public final AppCompatImageView mainStatusIcon;
    public final AppCompatTextView mainStatusText;
    public final AppCompatTextView connectionHint;
    public final AppCompatImageView powerStatusIcon;
    public final BindableSwitch roundSwitch1;
    public final AutoFixLayout connectedMeshCountLayout;
    public final BindableSwitch roundSwitch2;
    public final LinearLayout connectedMeshErrorLayout;
    /**
     * meshCard and shareSection are held as CardBinding and ContentHeaderBinding objects rather
     * than as plain views, so their own views are reached through them.
     */
    public final CardBinding meshCard;
    public final ConstraintLayout menuLayout;
    public final ContentHeaderBinding shareSection;
    public final AutoFixLayout meshUpdateLayout;
    public final ConstraintLayout connectedMeshLayout;
    public final View dividerView;
    public final ConstraintLayout noConnectedMeshLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatImageView updateIcon;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * Arguments arrive in the same order as the fields are declared, and each is stored unchanged.
     * Swapping two arguments of the same type, such as two text views, would still compile but
     * would point the fields at the wrong views.
     */
    public MeshLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView currentMeshUpdateTag, AppCompatTextView currentMeshVersion, AppCompatImageView mainStatusIcon, AppCompatTextView mainStatusText, AppCompatTextView connectionHint, AppCompatImageView powerStatusIcon, BindableSwitch roundSwitch1, AutoFixLayout connectedMeshCountLayout, BindableSwitch roundSwitch2, LinearLayout connectedMeshErrorLayout, CardBinding meshCard, ConstraintLayout menuLayout, ContentHeaderBinding shareSection, AutoFixLayout meshUpdateLayout, ConstraintLayout connectedMeshLayout, View dividerView, ConstraintLayout noConnectedMeshLayout, SwipeRefreshLayout refreshLayout, AppCompatImageView updateIcon, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        // localFieldCount tells the base class how many observable slots the concrete subclass
        // will register.
        super(bindingComponent, root, localFieldCount);
        this.currentMeshUpdateTag = currentMeshUpdateTag;
        this.currentMeshVersion = currentMeshVersion;
        this.mainStatusIcon = mainStatusIcon;
        this.mainStatusText = mainStatusText;
        this.connectionHint = connectionHint;
        this.powerStatusIcon = powerStatusIcon;
        this.roundSwitch1 = roundSwitch1;
        this.connectedMeshCountLayout = connectedMeshCountLayout;
        this.roundSwitch2 = roundSwitch2;
        this.connectedMeshErrorLayout = connectedMeshErrorLayout;
        this.meshCard = meshCard;
        this.menuLayout = menuLayout;
        this.shareSection = shareSection;
        this.meshUpdateLayout = meshUpdateLayout;
        this.connectedMeshLayout = connectedMeshLayout;
        this.dividerView = dividerView;
        this.noConnectedMeshLayout = noConnectedMeshLayout;
        this.refreshLayout = refreshLayout;
        this.updateIcon = updateIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * A convenience form for callers without a component. The returned binding still needs its
     * variables set and an executeBindings pass before the views show data.
     */
    public static MeshLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static MeshLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add root to a
        // container. The cast requires activity_mesh_detail to produce this binding type.
        return (MeshLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mesh_detail, null, false, component);
    }
}
