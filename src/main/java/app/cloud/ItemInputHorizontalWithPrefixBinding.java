/*
 * Keeps one text input in step with value through a dirty-bit word. setValue stores the text, sets
 * bit 0x2, notifies observers of id 26 and schedules a pass. executeBindings later copies value
 * and the hint field into the input. The text watcher goes on only during the first, full pass.
 * After that every edit comes back through setValue, and the loop ends because
 * TextViewBindingAdapter.setText leaves a view alone when its text already matches. The prefix
 * view is mapped but gets no bound data here.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_input_horizontal_with_prefix: an address input after the fixed
 * prefix of its network (for example "192.168.1."). Pages read the input, set the prefix text and
 * show hint in the empty input. The input is bound two ways to value (26).
 */
public class ItemInputHorizontalWithPrefixBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings fills prefix into slot 1 and the input into slot 2 of its array; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prefix, 1);
        sViewsWithIds.put(R.id.input_value, 2);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView prefix;
    public final AppCompatEditText inputValue;
    /** The hint pages show in the input while it is empty; null until a page sets it. */
    public String hint;
    /** The input's text: the last one set or typed. */
    public String value;
    /** Bit 0x1: a full rebind; 0x2 value. */
    public long mDirtyFlags = -1L;

    public ItemInputHorizontalWithPrefixBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemInputHorizontalWithPrefixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.prefix = (AppCompatTextView) bindings[1];
        this.inputValue = (AppCompatEditText) bindings[2];
        this.mboundView0.setTag(null);
        this.inputValue.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit and schedules the first
        // pass, which writes the text and hint and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // hint has no setter, so assigning it alone leaves the flags at zero and this reports
        // nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            setValue((String) variable);
            return true;
        }
        // Any id other than 26 is refused with false; a non-String for 26 fails the cast instead.
        return false;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets setters on other threads mark
            // fresh bits for the next pass while this one works from its snapshot.
            mDirtyFlags = 0;
        }
        String value = this.value;
        // 0x3 joins the full-rebind bit 0x1 with the value bit 0x2, so after setValue alone (flags
        // 0x2) both the text and the current hint are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputValue, value);
            this.inputValue.setHint(hint);
        }
        // The listener is attached only on a full rebind, so value changes don't add it again.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputValue, null, null, null, valueChangeListener);
        }
    }

    /**
     * Each edit goes through setValue, which tells the including binding (26) and schedules
     * another pass that applies value to the input.
     */
    public InverseBindingListener valueChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the input's current text into a String before it becomes value.
            ItemInputHorizontalWithPrefixBinding.this.setValue(TextViewBindingAdapter.getTextString(inputValue));
        }
    };
}
