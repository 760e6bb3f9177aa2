package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.f;

import com.alvonia.cloud.ui.view.ViewBindKt;

/**
 * Binds four variables onto an image view, a text view and an edit view. Dirty bits: 0x1 flag, 0x2
 * secondValue, 0x4 thirdValue, 0x8 firstValue, 0x10 full rebind.
 */
public class InputItemBinding extends CredentialsBinding {

    public static final f.i sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, and u() then narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public InputItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                f.x(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public InputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the view lookup: 0 is the root, 1 the text view, 2 the input
        // and 3 the image. The count of 4 passed to f.x is that slot count.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatEditText) bindings[2]);
        imageView.setTag(null);
        textView.setTag(null);
        inputView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        I(root);
        u();
    }

    @Override
    public void u() {
        synchronized (this) {
                // Only 0x10 is needed, because every mask in i() includes it. So one pass binds
                // every value and attaches the text listener.
                mDirtyFlags = 0x10L;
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
    public void setFirstValue(String firstValue) {
        super.firstValue = firstValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        a(22);
        super.C();
    }
    @Override
    public void setSecondValue(String secondValue) {
        super.secondValue = secondValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(23);
        super.C();
    }
    @Override
    public void setThirdValue(String thirdValue) {
        super.thirdValue = thirdValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(26);
        super.C();
    }
    @Override
    public void setFlag(Boolean flag) {
        super.flag = flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(29);
        super.C();
    }

    @Override
    public void i() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = super.flag;
        java.lang.String firstValue = super.firstValue;
        java.lang.String secondValue = super.secondValue;
        java.lang.String thirdValue = super.thirdValue;
        boolean visible = false;

        // 0x11 fires when flag changed or on a full rebind. The same pattern gives 0x12, 0x14 and
        // 0x18 for the other values.
        long flagDirtyFlags = dirtyFlags & 0x11L;
        if (flagDirtyFlags != 0) {
                visible = androidx.databinding.f.E(flag);
        }
        long secondValueDirtyFlags = dirtyFlags & 0x12L;
        long thirdValueDirtyFlags = dirtyFlags & 0x14L;
        long firstValueDirtyFlags = dirtyFlags & 0x18L;

        if (flagDirtyFlags != 0) {
                ViewBindKt.setVisible(this.imageView, visible);
        }
        if (secondValueDirtyFlags != 0) {
            TextViewBindingAdapter.c(this.textView, secondValue);
        }
        if (thirdValueDirtyFlags != 0) {
            TextViewBindingAdapter.c(this.inputView, thirdValue);
        }
        if (firstValueDirtyFlags != 0) {
            this.inputView.setHint(firstValue);
        }
        // The listener is attached only on a full rebind, so value changes don't add it again.
        if ((dirtyFlags & 0x10L) != 0) {
            // two-way binding: push edits of the input back into thirdValue
            TextViewBindingAdapter.d(this.inputView, null, null, null, textChangeListener);
        }
    }
    /**
     * Each edit goes through setThirdValue, which marks 0x4 and schedules another pass that
     * applies thirdValue to inputView.
     */
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputView.getText()
            java.lang.String thirdValue = TextViewBindingAdapter.a(InputItemBinding.this.inputView);
            java.lang.String oldValue = InputItemBinding.this.thirdValue;
            if (InputItemBinding.this != null) {
                InputItemBinding.this.setThirdValue(thirdValue);
            }
        }
    };
}
