/*
 * Binds four values into the views of CredentialsBinding. firstValue becomes the input's hint,
 * secondValue the label text and thirdValue the input text, and flag sets whether the password
 * button is visible. Each setter stores its value, sets its dirty bit, notifies its property id
 * and requests a rebind. executeBindings takes the bits and applies only the views they cover. The
 * input also writes back into thirdValue through textChangeListener, so binding works both ways
 * for that field.
 */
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
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.ViewBindKt;

public class InputItemBinding extends CredentialsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all four views through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll sets the flags to
     * 0x10.
     */
    public long mDirtyFlags = -1L;

    public InputItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public InputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the view lookup: 0 is the root, 1 the text view, 2 the input
        // and 3 the image. The count of 4 passed to mapBindings is that slot count.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatEditText) bindings[2]);
        // Clears the layout tags that data binding placed on the views.
        btnPwdView.setTag(null);
        textView.setTag(null);
        inputValue.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x10 is needed, because every mask in executeBindings() includes it. So one pass binds
                // every value and attaches the text listener.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Each known id calls its setter, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (22 == variableId) {
            setFirstValue((String) variable);
        } else if (23 == variableId) {
            setSecondValue((String) variable);
        } else if (26 == variableId) {
            setThirdValue((String) variable);
        } else if (29 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setFirstValue(String firstValue) {
        super.firstValue = firstValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The property is notified before the rebind is requested, and the views change only in
        // the next executeBindings pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setSecondValue(String secondValue) {
        super.secondValue = secondValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setThirdValue(String thirdValue) {
        super.thirdValue = thirdValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFlag(Boolean flag) {
        super.flag = flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = super.flag;
        java.lang.String firstValue = super.firstValue;
        java.lang.String secondValue = super.secondValue;
        java.lang.String thirdValue = super.thirdValue;
        boolean visible = false;

        // Bits used here: flag 0x1, secondValue 0x2, thirdValue 0x4, firstValue 0x8 and initial
        // pass 0x10. Example: after only setThirdValue, dirtyFlags is 0x4; 0x4 & 0x14 is nonzero
        // and the other masks give 0, so only inputValue's text is set.
        long flagDirtyFlags = dirtyFlags & 0x11L;
        if (flagDirtyFlags != 0) {
                // safeUnbox turns a null flag into false, which hides the button.
                visible = ViewDataBinding.safeUnbox(flag);
        }
        long secondValueDirtyFlags = dirtyFlags & 0x12L;
        long thirdValueDirtyFlags = dirtyFlags & 0x14L;
        long firstValueDirtyFlags = dirtyFlags & 0x18L;

        if (flagDirtyFlags != 0) {
                ViewBindKt.setVisible(this.btnPwdView, visible);
        }
        if (secondValueDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, secondValue);
        }
        if (thirdValueDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.inputValue, thirdValue);
        }
        if (firstValueDirtyFlags != 0) {
            // firstValue is used only as the input's hint, never as its text.
            this.inputValue.setHint(firstValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // two-way binding: push edits of the input back into thirdValue
            TextViewBindingAdapter.setTextWatcher(this.inputValue, null, null, null, textChangeListener);
        }
    }
    /**
     * Each edit goes through setThirdValue, which marks 0x4 and schedules another pass that
     * applies thirdValue to inputValue.
     */
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputValue.getText()
            java.lang.String thirdValue = TextViewBindingAdapter.getTextString(InputItemBinding.this.inputValue);
            java.lang.String oldValue = InputItemBinding.this.thirdValue;
            if (InputItemBinding.this != null) {
                // The edit is stored through the normal setter, so it also sets bit 0x4 and
                // notifies property id 26.
                InputItemBinding.this.setThirdValue(thirdValue);
            }
        }
    };
}
