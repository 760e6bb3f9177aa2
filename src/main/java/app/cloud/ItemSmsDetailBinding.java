/*
 * Holds the six views of one message row and runs the data-binding cycle for them with no bound
 * values. The public constructor has mapBindings walk the inflated tree and collect six tagged
 * views into an array. The private constructor stores them in index order and clears each view's
 * tag. setRootTag then lets the root view lead back to this binding, and invalidateAll schedules
 * one rebind, which executeBindings answers by only resetting mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_sms_detail: one message of a conversation, its time above a received
 * bubble (start) or a sent one (end).
 */
public class ItemSmsDetailBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    public final AppCompatTextView timeText;
    public final LinearLayout receivedLayout;
    public final AppCompatTextView receivedText;
    public final LinearLayout sentLayout;
    public final AppCompatTextView sentText;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view; the
     * cast holds only while the mapper returns this class for R.layout.item_sms_detail.
     */
    public static ItemSmsDetailBinding inflate(LayoutInflater inflater) {
        return (ItemSmsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sms_detail, null, false, BindingScope.getDefaultComponent());
    }

    public ItemSmsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the array mapBindings fills; it must reach index 5, the highest one
        // read below, or the constructor would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSmsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText = (AppCompatTextView) bindings[1];
        this.timeText.setTag(null);
        this.receivedLayout = (LinearLayout) bindings[2];
        this.receivedLayout.setTag(null);
        this.receivedText = (AppCompatTextView) bindings[3];
        this.receivedText.setTag(null);
        this.sentLayout = (LinearLayout) bindings[4];
        this.sentLayout.setTag(null);
        this.sentText = (AppCompatTextView) bindings[5];
        this.sentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting rather than or-ing is enough because 0x1 is the only bit this binding uses;
            // the constructor's call here replaces the -1 start value.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
