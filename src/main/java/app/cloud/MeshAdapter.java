/*
 * Recycler adapter for Mesh items that builds each row from MeshItemBinding, makes it full width
 * with 16 dp start and end margins, and wires a click and a long-click callback. The base class
 * keeps the list and the click handler, while this class keeps the long-click handler and passes
 * both to every MeshViewHolder it creates. Each holder finds its icon, name and MAC views in
 * initViews. bind then fills those views from a Mesh, and bindWithPosition installs a long-click
 * listener that reports the row position and item.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.utils.DeviceImageHelper;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MeshAdapter extends BindingAdapterBase {
    public final Function2 longClickHandler;

    /**
     * The superclass receives onClick before these checks run; a null onLongClick throws here
     * before it is stored.
     */
    public MeshAdapter(List items, Function1<Mesh, kotlin.Unit> onClick, Function2<Integer, Mesh, kotlin.Unit> onLongClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        this.longClickHandler = onLongClick;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows span the list's width and size to
        // their content height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);

        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Margins are given in dp and converted through the item's context so they scale with
        // screen density.
        layoutParams.setMarginStart(densityHelper.dpToPx(context, 16));

        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        layoutParams.setMarginEnd(densityHelper.dpToPx(context2, 16));

        return layoutParams;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MeshItemBinding inflate = MeshItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public MeshViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Every holder shares the adapter's single long-click handler; the click handler comes
        // from the base class.
        return new MeshViewHolder(itemView, onClick, this.longClickHandler);
    }

    public static final class MeshViewHolder extends BaseItemViewHolder {
        public final Function2 longClickCallback;
        public AppCompatImageView iconView;
        public AppCompatTextView nameView;
        public AppCompatTextView macView;

        public MeshViewHolder(View itemView, Function1 onClick, Function2 onLongClick) {
            // The click flag is left at its default.
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
            this.longClickCallback = onLongClick;
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Views are looked up in itemView rather than the passed view. A missing id leaves the
            // field null, which bindMesh then reports as an uninitialized property.
            View findViewById = this.itemView.findViewById(R.id.s2);
            this.iconView = (AppCompatImageView) findViewById;

            View findViewById2 = this.itemView.findViewById(R.id.x2);
            this.nameView = (AppCompatTextView) findViewById2;

            View findViewById3 = this.itemView.findViewById(R.id.u2);
            this.macView = (AppCompatTextView) findViewById3;
        }

        public void bindMesh(Mesh item) {
            Intrinsics.checkNotNullParameter(item, "item");

            DeviceImageHelper deviceImageHelper = DeviceImageHelper.INSTANCE;
            AppCompatImageView appCompatImageView = this.iconView;
            AppCompatTextView appCompatTextView = null;
            // Throws UninitializedPropertyAccessException if initViews has not set iconView; the
            // null assignment after it is never reached.
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iconView");
                appCompatImageView = null;
            }

            Context context = appCompatImageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AppCompatImageView appCompatImageView2 = this.iconView;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iconView");
                appCompatImageView2 = null;
            }
            // Mask 32 leaves the sixth argument at its default value.
            DeviceImageHelper.loadDeviceImage$default(deviceImageHelper, context, appCompatImageView2, item.getModel(), item.getRom(), item.getHardware(), null, 32, null);

            AppCompatTextView appCompatTextView2 = this.nameView;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameView");
                appCompatTextView2 = null;
            }
            appCompatTextView2.setText(item.getName());

            AppCompatTextView appCompatTextView3 = this.macView;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("macView");
            } else {
                appCompatTextView = appCompatTextView3;
            }
            String macaddr = item.getMacaddr();
            // A null MAC shows as "MAC: " with nothing after it, rather than the text null.
            if (macaddr == null) {
                macaddr = "";
            }
            appCompatTextView.setText("MAC: " + macaddr);
        }

        public void setLongClick(Mesh item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The listener captures the item and position given at bind time and hands both to the
            // adapter's long-click handler. Returning true consumes the long press, so the click
            // handler does not also fire.
            this.itemView.setOnLongClickListener(view -> {
                this.longClickCallback.invoke(Integer.valueOf(position), item);
                return true;
            });
        }

        @Override
        public void bind(Object item) {
            bindMesh((Mesh) item);
        }

        /**
         * Installs only the long-click listener; the text and image are set by bind.
         */
        @Override
        public void bindWithPosition(Object item, int position) {
            setLongClick((Mesh) item, position);
        }
    }
}
