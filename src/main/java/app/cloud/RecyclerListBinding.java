/*
 * Data-binding class for the recycler_list layout that exposes its RecyclerView as a final field
 * set by the constructor.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    /**
     * Inflated detached from any parent, so the caller attaches the root itself; the one-argument
     * form supplies BindingScope's default component.
     */
    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recycler_list, null, false, component);
    }
}
