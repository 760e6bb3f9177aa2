/*
 * Declares an abstract data binding for a list item. It exposes a header view, a nested content
 * binding, and left and right frame containers, all set once by the constructor.
 */
package app.cloud;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {

    public final View mHeader;

    public final ListItemContentBinding mItemBinding;

    public final FrameLayout mLeftContainer;

    public final FrameLayout mRightContainer;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View Header, ListItemContentBinding itemBinding, FrameLayout LeftContainer, FrameLayout RightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mHeader = Header;
        this.mItemBinding = itemBinding;
        this.mLeftContainer = LeftContainer;
        this.mRightContainer = RightContainer;
    }

}
