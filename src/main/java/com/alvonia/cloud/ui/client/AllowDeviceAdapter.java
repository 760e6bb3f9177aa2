/*
 * Lists devices in a RecyclerView, each row with an allow button, by filling the hooks of
 * BindingAdapterBase. createBinding inflates the AllowItemBinding row. createLayoutParams gives
 * the row full width and 16dp side margins. createViewHolder disables the row view and wraps it in
 * an AllowDeviceViewHolder. The holder looks up its views and caps the hostname width in
 * initViews; bindDevice then fills the name, icons and MAC from a DeviceItem and sends taps on the
 * allow button to the onClick function passed to the constructor.
 */
package com.alvonia.cloud.ui.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.cloud.AllowItemBinding;
import app.cloud.BindingAdapterBase;
import app.cloud.BaseItemViewHolder;
import app.cloud.DensityHelper;
import kotlin.jvm.internal.Intrinsics;

import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AllowDeviceAdapter extends BindingAdapterBase {

    public final boolean editable;

    /**
     * onClick is later invoked with the DeviceItem whose allow button was tapped.
     */
    public AllowDeviceAdapter(List items, boolean editable, Function1 onClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.editable = editable;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Full parent width and content height; each side margin is 16dp, converted to pixels for
        // the row's own context.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        
        DensityHelper density = DensityHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        layoutParams.setMarginStart(density.dpToPx(context, 16));
        
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        layoutParams.setMarginEnd(density.dpToPx(context2, 16));
        
        return layoutParams;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The row is inflated without a parent, so no parent layout params are attached here.
        AllowItemBinding binding = AllowItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public AllowDeviceViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The row view itself is disabled before the holder is built; the tap target is the allow
        // button, which bindDevice wires up.
        itemView.setEnabled(false);
        return new AllowDeviceViewHolder(itemView, onClick);
    }

    public static final class AllowDeviceViewHolder extends BaseItemViewHolder {
        public AppCompatTextView hostnameText;
        public AppCompatTextView macText;
        public AppCompatTextView allowButton;
        public AppCompatImageView iconType;
        public AppCompatImageView iconBrand;

        public AllowDeviceViewHolder(View itemView, Function1 onClick) {
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // These fields stay null until initViews runs, and bindDevice dereferences all of
            // them.
            hostnameText = view.findViewById(R.id.hostname);
            macText = view.findViewById(R.id.mac);
            allowButton = view.findViewById(R.id.btn_allow);
            iconType = view.findViewById(R.id.icon_type);
            iconBrand = view.findViewById(R.id.icon_brand);
            
            DensityHelper density = DensityHelper.INSTANCE;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            int screenWidth = density.screenWidth(context);
            
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            // 216dp of the screen width is kept for the icons and the button. For example, if
            // 216dp comes to 648px, a 1080px screen leaves the hostname at most 432px.
            int maxWidth = screenWidth - density.dpToPx(context2, 216);
            hostnameText.setMaxWidth(maxWidth);
        }

        @Override
        public void bind(Object data) {
            bindDevice((DeviceItem) data);
        }

        public void bindDevice(DeviceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Only a null name falls back to the unnamed_device string; an empty name is shown as
            // it is.
            hostnameText.setText(item.getName() != null ? item.getName() : hostnameText.getContext().getText(R.string.unnamed_device));
            DeviceCatalog.DeviceCatalogHelper helper = DeviceCatalog.helper;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The type and brand icons are resolved through the DeviceCatalog helper from the
            // item's devtype and brand.
            iconType.setImageResource(helper.getDeviceIcon(context, item.getDevtype()));
            Context context2 = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            iconBrand.setImageResource(helper.getBrandIcon(context2, item.getBrand()));
            macText.setText(item.getMacaddr());
            // The listener is replaced on every bind, so a recycled holder forwards the item it
            // shows now rather than an earlier one.
            allowButton.setOnClickListener(v -> onAllowClick(item));
        }

        private void onAllowClick(DeviceItem item) {
            // The result of the onClick function is ignored.
            getOnClick().invoke(item);
        }
    }
}
