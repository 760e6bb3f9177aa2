package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DemoAdapter extends BindingAdapterBase {
    public DemoAdapter(List demoList, Function1 onClick) {
        super(demoList, onClick);
        // super receives the arguments before these null checks run.
        Intrinsics.checkNotNullParameter(demoList, "demoList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
    }
    //Crea el binding de la vista (ViewBinding) a partir del context
    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ItemDemoBinding binding = ItemDemoBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
    //Crea la ViewHolder específica de esta vista
    @Override
    public DemoHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return new DemoHolder(itemView, onClick);
    }

    public static final class DemoHolder extends BaseItemViewHolder {
        public Button button;
        public DemoHolder(View itemView, Function1 onClick) {
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
        }

        @Override
        public void bind(Object item) {
            // Throws ClassCastException if the item is not a DemoItem.
            this.bindItem((DemoItem)item);
        }

        @Override
        //Busca el button dentro de la vista y lo guarda en un campo para usarlo al enlazar el item.
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Stays null if the inflated layout has no R.id.v0; bindItem then sets no text and no
            // click listener.
            this.button = (Button) view.findViewById(R.id.v0);
        }

        //Si existe el button, le pone el texto del item y le añade el listener de click que llama al onClick del holder.
        public void bindItem(final DemoItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            Button textButton = this.button;
            if (textButton != null) {
                textButton.setText(item.getTitle());
            }

            Button clickButton = button;
            if (clickButton != null) {
                // Each bind replaces the previous listener, so a recycled holder only reports the
                // item it was last bound to.
                clickButton.setOnClickListener((View v) -> {
                    getOnClick().invoke(item);
                });
            }
        }
    }
}
