/*
 * Exposes the views of the device-sharing screen. These are the owner row, the list of shared
 * users, an empty-state helper, three wrapper frames and the add-share button. The screen inflates
 * the binding through the static methods. The binding itself holds only final references and no
 * bound variables.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_share_list: the owner of a device, the users it is
 * shared with and the add-share button.
 */
public abstract class DeviceManagerBaseBinding extends ViewDataBinding {
    /**
     * A binding of an included row rather than a view. Reach the owner row's own views through
     * this object.
     */
    public final ItemStatusBinding ownerItem;
    public final AppCompatTextView btnAddShare;
    public final BindingHelper emptyBinding;
    /**
     * The wrapper frames around the add-share button, the owner-only section and the owner row,
     * kept as separate fields so each wrapper is reachable on its own.
     */
    public final FrameLayout addShareLayout;
    public final FrameLayout ownerOnlyLayout;
    public final FrameLayout ownerLayout;
    public final RecyclerView rvShareUsers;
    public final AppCompatTextView shareTitle;

    /**
     * References are stored as passed and can never be replaced, since every field is final.
     */
    public DeviceManagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemStatusBinding ownerItem, AppCompatTextView btnAddShare, BindingHelper emptyBinding, FrameLayout addShareLayout, FrameLayout ownerOnlyLayout, FrameLayout ownerLayout, RecyclerView rvShareUsers, AppCompatTextView shareTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ownerItem = ownerItem;
        this.btnAddShare = btnAddShare;
        this.emptyBinding = emptyBinding;
        this.addShareLayout = addShareLayout;
        this.ownerOnlyLayout = ownerOnlyLayout;
        this.ownerLayout = ownerLayout;
        this.rvShareUsers = rvShareUsers;
        this.shareTitle = shareTitle;
    }

    public static DeviceManagerBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DeviceManagerBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_share_list, null, false, component);
    }
}
