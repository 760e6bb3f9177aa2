/*
 * Shows one row per mesh with its name and current firmware, plus an upgrade button or an
 * upgrading indicator when a newer firmware is reported. Holders are built either around a plain
 * item view or around an ItemMeshVersionBinding, and only holders with a binding fill in their
 * views. Each bind rewires the row click to the base onClick callback and the button click to
 * onUpgradeClick. After every bind, bindHolder applies the adapter-wide upgrading flag to the
 * button's enabled state.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.data.Sysreport;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Rows are MeshVersionItem values. The upgrading flag is read only when a row binds, so
 * changing it affects rows as they are next bound.
 */
public final class MeshListAdapter extends BaseListAdapter {
    /**
     * Handed to every holder this adapter creates, in both creation paths.
     */
    public final Function1 onUpgradeClick;
    /**
     * When true, the upgrade button is disabled on each row bound while the flag is set.
     */
    public boolean upgrading;

    /**
     * Holds an optional ItemMeshVersionBinding; without one, bindMesh and updateUpgradeState leave
     * the row untouched.
     */
    public static final class MeshViewHolder extends BaseItemViewHolder {
        public final ViewBinding binding;
        public final Function1 onUpgradeClick;

        // Default-arguments constructor: bit 0 of the mask drops the view, bit 3 drops the binding.
        public MeshViewHolder(View view, Function1 onClick, Function1 onUpgradeClick, ViewBinding viewBinding, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // createViewHolder passes mask 8, so the view is kept and the binding becomes null.
            this((i & 1) != 0 ? null : view, onClick, onUpgradeClick, (i & 8) != 0 ? null : viewBinding);
        }

        /**
         * Reports the item captured when the listener was set, which is the item from this
         * holder's latest bind; the upgrade lambda below works the same way.
         */
        public static void onMeshClick$lambda$1(MeshViewHolder meshViewHolder, MeshVersionItem meshVersionItem, View view) {
            meshViewHolder.getOnClick().invoke(meshVersionItem);
        }

        public static void onUpgradeClicked$lambda$2(MeshViewHolder meshViewHolder, MeshVersionItem meshVersionItem, View view) {
            meshViewHolder.onUpgradeClick.invoke(meshVersionItem);
        }

        @Override
        public void bind(Object obj) {
            bindMesh((MeshVersionItem) obj);
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Only the enabled state changes here; button visibility is set by bindMesh.
         */
        public final void updateUpgradeState(MeshVersionItem meshVersionItem, boolean disableUpgrade) {
            Intrinsics.checkNotNullParameter(meshVersionItem, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                ((ItemMeshVersionBinding) viewBinding).btnUpgrade.setEnabled(!disableUpgrade);
            }
        }

        public void bindMesh(final MeshVersionItem item) {
            String firmware;
            String latestFirmware;
            String latestFirmware2;
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            // A holder built without a binding gets no text and no click listeners.
            if (viewBinding == null) {
                return;
            }
            final ItemMeshVersionBinding itemBinding = (ItemMeshVersionBinding) viewBinding;
            TextView textView = itemBinding.tvName;
            Mesh mesh = item.getMesh();
            textView.setText(mesh != null ? mesh.getName() : null);
            TextView textView2 = itemBinding.tvVersion;
            AppUtils selectionValues = AppUtils.INSTANCE;
            Mesh mesh2 = item.getMesh();
            Sysreport sysreport = mesh2 != null ? mesh2.getSysreport() : null;
            firmware = sysreport != null ? sysreport.getFirmware() : null;
            // The current firmware passes through trimAfterHyphen; a missing mesh or sysreport
            // yields a null firmware argument.
            textView2.setText(String.valueOf(selectionValues.trimAfterHyphen(firmware)));
            Mesh mesh3 = item.getMesh();
            Sysreport sysreport2 = mesh3 != null ? mesh3.getSysreport() : null;
            latestFirmware = sysreport2 != null ? sysreport2.getLatest_firmware() : null;
            // A null or empty latest firmware means no upgrade: the upgrade group is GONE. The
            // latest row is VISIBLE with the already-latest text only when the mesh's upgrade
            // field equals checkdone, and otherwise INVISIBLE so it keeps its space.
            if (latestFirmware == null || latestFirmware.length() == 0) {
                itemBinding.upgradeAvailableGroup.setVisibility(8);
                Mesh mesh4 = item.getMesh();
                if (mesh4 != null && Intrinsics.areEqual(mesh4.getUpgrade(), "checkdone")) {
                    itemBinding.latestVersionRow.setVisibility(0);
                    itemBinding.tvLatestVersion.setText(this.itemView.getContext().getString(R.string.already_latest_version));
                } else {
                    itemBinding.latestVersionRow.setVisibility(4);
                }
            } else {
                // When a latest firmware exists, the row and group show, and the item's upgrading
                // flag chooses between the upgrading text with its indicator and the trimmed
                // latest version with the button.
                itemBinding.latestVersionRow.setVisibility(0);
                itemBinding.upgradeAvailableGroup.setVisibility(0);
                // Comparing with Boolean.TRUE treats a null upgrading value as not upgrading.
                if (Intrinsics.areEqual(item.getUpgrading(), Boolean.TRUE)) {
                    itemBinding.tvLatestVersion.setText(this.itemView.getContext().getString(R.string.upgrading));
                    itemBinding.btnUpgrade.setVisibility(4);
                    itemBinding.upgradingIndicator.setVisibility(0);
                } else {
                    TextView textView3 = itemBinding.tvLatestVersion;
                    Mesh mesh5 = item.getMesh();
                    Sysreport sysreport3 = mesh5 != null ? mesh5.getSysreport() : null;
                    latestFirmware2 = sysreport3 != null ? sysreport3.getLatest_firmware() : null;
                    textView3.setText(String.valueOf(selectionValues.trimAfterHyphen(latestFirmware2)));
                    itemBinding.btnUpgrade.setVisibility(0);
                    itemBinding.upgradingIndicator.setVisibility(8);
                }
            }
            // Listeners are replaced on every bind so a recycled holder reports its current item
            // rather than an earlier one.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeshListAdapter.MeshViewHolder.onMeshClick$lambda$1(MeshListAdapter.MeshViewHolder.this, item, view);
                }
            });
            AppCompatImageView btnUpgrade = itemBinding.btnUpgrade;
            Intrinsics.checkNotNullExpressionValue(btnUpgrade, "btnUpgrade");
            ViewBindKt.bindPressedAlpha(btnUpgrade);
            itemBinding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeshListAdapter.MeshViewHolder.onUpgradeClicked$lambda$2(MeshListAdapter.MeshViewHolder.this, item, view);
                }
            });
        }

        /**
         * Used by both creation paths; rootOf gives the base the binding's root when there is one,
         * else the given view.
         */
        public MeshViewHolder(View view, Function1 onClick, Function1 onUpgradeClick, ViewBinding viewBinding) {
            // The third base argument stays at its default, so rows are clickable.
            super(rootOf(view, viewBinding), onClick);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onUpgradeClick, "onUpgradeClick");
            this.onUpgradeClick = onUpgradeClick;
            this.binding = viewBinding;
        }
    }

    private static View rootOf(View view, ViewBinding viewBinding) {
        View root;
        // The binding's root wins; the plain view is only used without one.
        if (viewBinding == null || (root = viewBinding.getRoot()) == null) {
            // With neither a binding root nor a view, this check throws instead of passing null to
            // the base.
            Intrinsics.checkNotNull(view);
            root = view;
        }
        return root;
    }

    public MeshListAdapter(List items, Function1<? super MeshVersionItem, Unit> onClick, Function1<? super MeshVersionItem, Unit> onUpgradeClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onUpgradeClick, "onUpgradeClick");
        this.onUpgradeClick = onUpgradeClick;
    }

    /**
     * A position whose item is null is skipped; otherwise the content binds first and the
     * adapter's upgrading flag is applied after it.
     */
    public void bindHolder(MeshViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MeshVersionItem meshVersionItem = (MeshVersionItem) getItemAt(i);
        if (meshVersionItem != null) {
            holder.bind(meshVersionItem);
            holder.updateUpgradeState(meshVersionItem, this.upgrading);
        }
    }

    public final void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without a parent view.
        ItemMeshVersionBinding itemBinding = ItemMeshVersionBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        return itemBinding;
    }

    @Override
    public void bindHolder(BaseItemViewHolder holder, int i) {
        // This override and onBindViewHolder both narrow to MeshViewHolder, so every holder passed
        // in must come from this adapter's factory methods.
        bindHolder((MeshViewHolder) holder, i);
    }

    @Override
    public MeshViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Mask 8 drops the binding, so bindMesh never fills rows created on this path.
        return new MeshViewHolder(itemView, onClick, this.onUpgradeClick, null, 8, null);
    }

    @Override
    public MeshViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The view is null here, so the holder's root is the binding's root.
        return new MeshViewHolder(null, onClick, this.onUpgradeClick, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((MeshViewHolder) holder, i);
    }
}
