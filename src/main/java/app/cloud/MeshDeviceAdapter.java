/*
 * Shows a list of mesh devices, where each row has a name, a MAC line, an icon and an add control
 * whose look follows the item's MeshStatus. The adapter inflates a MeshDeviceItemBinding per row
 * and wraps it in a DeviceViewHolder. On bind it calls bind for the name, MAC and icon, then
 * bindAddState for the add control. The adapter-wide selectable and timeoutSeconds values are
 * passed into every bindAddState call, so a change to them shows only when rows are bound again.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.ui.mesh.MeshStatus;
import com.alvonia.cloud.utils.DeviceImageHelper;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class MeshDeviceAdapter extends BindingAdapterBase {

    /**
     * When true, rows show the selectable image, the add button and its label stay disabled, and a
     * tap never reaches the click callback.
     */
    public boolean selectable;
    /**
     * Shown as countdown text on rows whose status is ADDING; for example, 30 is shown as "30s".
     */
    public Long timeoutSeconds;

    public MeshDeviceAdapter(List data, Function1<MeshDeviceItem, kotlin.Unit> onClick) {
        super(data, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MeshDeviceItemBinding binding = MeshDeviceItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void bindHolder(BaseItemViewHolder holder, int position) {
        // bindHolder and onBindViewHolder both lead to bindDeviceHolder, so either entry binds a
        // row the same way. The cast assumes the holder came from createViewHolder.
        bindDeviceHolder((DeviceViewHolder) holder, position);
    }

    public final Long getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    @Override
    public DeviceViewHolder createViewHolder(View itemView, Function1 onClick) {
        DeviceViewHolder deviceViewHolder;
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The whole row view is disabled, so the add button set up in bindAddState is the control
        // that carries the action.
        itemView.setEnabled(false);
        deviceViewHolder = new DeviceViewHolder(itemView, onClick);
        return deviceViewHolder;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    public void bindDeviceHolder(DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // If getItem returns null for this position, the row is left as it was, so a recycled
        // holder keeps its previous content.
        Object item = getItem(position);
        MeshDeviceItem item2 = (MeshDeviceItem) item;
        if (item2 == null) {
            return;
        }
        // Name, MAC and icon are bound first, then the add control, using the adapter's current
        // selectable and timeoutSeconds.
        holder.bind(item2);
        holder.bindAddState(item2, this.selectable, this.timeoutSeconds);
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setTimeoutSeconds(Long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        bindDeviceHolder((DeviceViewHolder) holder, position);
    }

    public static final class DeviceViewHolder extends BaseItemViewHolder {

        /**
         * Filled in by initViews. Every use checks for null and throws an uninitialized-property
         * exception, so initViews must run before any bind.
         */
        public View addButton;
        public AppCompatTextView addTextView;
        public AppCompatImageView addImage;
        public ProgressBar addProgress;
        public AppCompatTextView hostnameView;
        public AppCompatTextView macView;
        public AppCompatImageView deviceIcon;

        public DeviceViewHolder(View itemView, Function1 onClick) {
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
        }

        /**
         * Runs from the add button's listener. It passes the item to the click callback only if
         * rows were not selectable when the listener was set, because the flag is captured at bind
         * time.
         */
        public static final void onAddClick(boolean selectable,
                DeviceViewHolder deviceViewHolder, MeshDeviceItem item, View view) {
            if (!selectable) {
                deviceViewHolder.getOnClick().invoke(item);
            }
        }

        @Override
        public void bind(Object obj) {
            // The cast assumes every item in the adapter is a MeshDeviceItem.
            bindDevice((MeshDeviceItem) obj);
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Each id must exist in the inflated row layout; otherwise findViewById returns null
            // and a later bind throws.
            this.hostnameView = (AppCompatTextView) view.findViewById(R.id.p2);
            this.macView = (AppCompatTextView) view.findViewById(R.id.u2);
            this.addTextView = (AppCompatTextView) view.findViewById(R.id.l);
            this.addProgress = (ProgressBar) view.findViewById(R.id.k);
            this.addButton = view.findViewById(R.id.P);
            this.addImage = (AppCompatImageView) view.findViewById(R.id.j);
            this.deviceIcon = (AppCompatImageView) view.findViewById(R.id.q2);
        }

        /**
         * Sets up the add control from the item's status. ADDING shows the progress bar and the
         * countdown text; any other status shows an image in their place.
         */
        public final void bindAddState(MeshDeviceItem item,
                boolean selectable, Long timeoutSeconds) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Outside ADDING, the text is cleared and the image is shown. The image is chosen by
            // ADD_SUCCESS first, then by selectable, and otherwise the third resource is used.
            if (item.getStatus() != MeshStatus.ADDING) {
                AppCompatTextView addText = this.addTextView;
                if (addText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addText");
                }
                addText.setText((CharSequence) null);
                AppCompatImageView imageView = this.addImage;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addImage");
                }
                imageView.setVisibility(0);
                if (item.getStatus() == MeshStatus.ADD_SUCCESS) {
                    AppCompatImageView image = this.addImage;
                    if (image == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addImage");
                    }
                    image.setImageResource(R.mipmap.h0);
                } else if (selectable) {
                    AppCompatImageView image = this.addImage;
                    if (image == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addImage");
                    }
                    image.setImageResource(R.mipmap.g0);
                } else {
                    AppCompatImageView image = this.addImage;
                    if (image == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addImage");
                    }
                    image.setImageResource(R.mipmap.f0);
                }
            } else {
                // During ADDING the image is set to GONE and the text shows timeoutSeconds
                // followed by "s".
                AppCompatImageView imageView2 = this.addImage;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addImage");
                }
                imageView2.setVisibility(8);
                AppCompatTextView addText2 = this.addTextView;
                if (addText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addText");
                }
                addText2.setText(timeoutSeconds + "s");
            }
            ProgressBar progress = this.addProgress;
            if (progress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addProgress");
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar appears only while the
            // status is ADDING.
            int i = 8;
            if (item.getStatus() == MeshStatus.ADDING) {
                i = 0;
            }
            progress.setVisibility(i);
            View button = this.addButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addBtn");
            }
            // The button and its label are enabled only when rows are not selectable and the
            // status is ADD. ADDING, ADD_SUCCESS and any selectable row leave both disabled.
            boolean buttonEnabled = false;
            if (!selectable) {
                if (item.getStatus() == MeshStatus.ADD) {
                    buttonEnabled = true;
                }
            }
            button.setEnabled(buttonEnabled);
            AppCompatTextView addText3 = this.addTextView;
            if (addText3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addText");
            }
            boolean textEnabled = false;
            if (!selectable) {
                if (item.getStatus() == MeshStatus.ADD) {
                    textEnabled = true;
                }
            }
            addText3.setEnabled(textEnabled);
            View clickTarget = this.addButton;
            if (clickTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addBtn");
            }
            // Each bind sets a new listener that replaces the old one, so a recycled holder never
            // fires for its previous item. A disabled button delivers no clicks, so in practice
            // the callback runs only for ADD rows.
            clickTarget.setOnClickListener(v -> onAddClick(selectable, this, item, v));
        }

        /**
         * The hostname falls back to a string resource when the item's name is null. The MAC line
         * is "MAC: " followed by the wrapped item's key. The icon goes through DeviceImageHelper
         * with the wrapped item's hostname and hardware.
         */
        public void bindDevice(MeshDeviceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = this.hostnameView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hostname");
            }
            CharSequence charSequence = item.getItem().getName();
            if (charSequence == null) {
                TextView hostname = this.hostnameView;
                if (hostname == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hostname");
                }
                // The fallback text is read through the view's own context, so it uses that
                // context's resources.
                charSequence = hostname.getContext().getText(R.string.Td);
                Intrinsics.checkNotNullExpressionValue(charSequence, "getText(...)");
            }
            textView.setText(charSequence);
            TextView textView2 = this.macView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mac");
            }
            textView2.setText("MAC: " + item.getItem().getKey());
            DeviceImageHelper loader = DeviceImageHelper.INSTANCE;
            AppCompatImageView imageView = this.deviceIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceIcon");
            }
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AppCompatImageView icon = this.deviceIcon;
            if (icon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceIcon");
            }
            DeviceImageHelper.loadDeviceImage$default(loader, context, icon, item.getItem().getHostname(), null,
                    item.getItem().getHardware(), null, 32, null);
        }
    }
}
