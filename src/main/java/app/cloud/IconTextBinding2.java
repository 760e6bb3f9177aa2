package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.f;

import com.alvonia.cloudapp.R;

/**
 * A binding with no variables over a LinearLayout root. i() only clears flags.
 */
public class IconTextBinding2 extends IconTextBindingBase {

    public static final f.i sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the image and text views, and slot 0 is the root, hence a count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.j9, 1);
        sViewsWithIds.put(R.id.e9, 2);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public IconTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                f.x(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the text view and slot 1 the image view, in the order the base constructor
        // takes them.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        I(root);
        u();
    }

    @Override
    public void u() {
        synchronized (this) {
                // This value keeps s() true until the first i() pass.
                mDirtyFlags = 0x1L;
        }
        C();
    }

    @Override
    public boolean s() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean y(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void i() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
