/*
 * Holds the views of one node in the mesh tree and inflates its row layout. Nothing here fills the
 * views or binds a variable. Whatever inflates the row sets the image, name, signal icon and
 * client count, and shows or hides the offline badge.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_mesh: a node of the mesh topology tree, with its image (or the main
 * router's), name, signal, client count and the offline badge.
 */
public abstract class MeshNodeBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatImageView rootImage;
    /**
     * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
     */
    public final View offlineView;
    public final AppCompatTextView name;
    public final AppCompatImageView signal;
    public final AppCompatTextView clientNum;

    public MeshNodeBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView image, AppCompatImageView rootImage, View offlineView, AppCompatTextView name, AppCompatImageView signal, AppCompatTextView clientNum) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.rootImage = rootImage;
        this.offlineView = offlineView;
        this.name = name;
        this.signal = signal;
        this.clientNum = clientNum;
    }

    public static MeshNodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other bindings here, parent and attachToParent are passed through, so the
        // root gets layout params from that parent. With attachToParent false, the caller adds it
        // to the parent later.
        return (MeshNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mesh, parent, attachToParent, BindingScope.getDefaultComponent());
    }
}
