/*
 * Feeds GroupConfig rows to BaseListAdapter, which decides when to create a binding or a plain
 * holder. Rows built through createCustomHolder get a BaseDataBinding, and bind fills its title
 * and subtitle. Rows built through createViewHolder carry no binding, and bind leaves them
 * untouched.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.GroupConfig;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of the parental-control profiles: each shows the profile's description (or the default
 * profile text) and how many clients it holds; a tap hands the GroupConfig to onClick.
 */
public final class GroupConfigAdapter extends BaseListAdapter {

    public GroupConfigAdapter(List<GroupConfig> items, Function1<GroupConfig, kotlin.Unit> onClick) {
        super(items, onClick);
    }

    /** The controller shows the empty view while the list has no rows. */
    public final void setEmptyStateController(EmptyStateController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        // Registered as a RecyclerView data observer, so it hears every insert, removal and reset
        // of the list.
        registerAdapterDataObserver(controller);
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // createCustomHolder casts what this returns, so the two must keep using the same binding
        // type.
        return BaseDataBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public BaseItemViewHolder createViewHolder(View itemView, Function1 onClick) {
        return new GroupViewHolder(itemView, onClick, null);
    }

    @Override
    public BaseItemViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        return new GroupViewHolder(binding.getRoot(), onClick, (BaseDataBinding) binding);
    }

    public static final class GroupViewHolder extends BaseItemViewHolder {
        public final BaseDataBinding binding;

        public GroupViewHolder(View itemView, Function1 onClick, BaseDataBinding binding) {
            super(itemView, onClick);
            this.binding = binding;
        }

        @Override
        public void bind(Object data) {
            GroupConfig item = (GroupConfig) data;
            if (binding == null || item == null) {
                return;
            }
            String desc = item.getDesc();
            // A null desc and an empty desc both fall back to the default group text.
            binding.titleText.setText(desc == null || desc.isEmpty()
                    ? itemView.getContext().getString(R.string.default_group_desc) : desc);
            // A null maclist counts as zero. A maclist of three MACs gives group_client_count
            // formatted with 3.
            int count = item.getMaclist() != null ? item.getMaclist().size() : 0;
            binding.subtitleText.setText(itemView.getContext().getString(R.string.group_client_count, count));
            // Set on every bind, so a recycled row never shows the button.
            binding.actionButton.setVisibility(View.GONE);
        }
    }
}
