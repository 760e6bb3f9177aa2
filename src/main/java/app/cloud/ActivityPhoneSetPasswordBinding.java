/*
 * Wraps activity_phone_set_password. mapBindings fills slots 0 to 10: the root LinearLayout at 0,
 * the included title_bar_transparent binding at 1 and the nine id-mapped views at 2 to 10, and the
 * constructor copies each slot into a public final field. The title bar is the only child binding,
 * and every lifecycle call goes to it as well: invalidateAll marks it dirty, hasPendingBindings
 * asks it, setLifecycleOwner hands it the owner, and executeBindings runs its pending work. No
 * variables exist, so this binding's own flags only mark a pending pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_set_password, built by the mapper. The password page of a phone account
 * (SetPasswordCommonActivity): the current password (only for a change), the new one and its repeat, each
 * with a show/hide icon, the error line and the confirm button, under a see-through title bar. No
 * variables are bound.
 */
public class ActivityPhoneSetPasswordBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside slot 0, the root, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent"}, new int[] {1}, new int[] {R.layout.title_bar_transparent});
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the cast that reads it in the private constructor; a slot
        // given to a view of another type fails with ClassCastException at construction.
        sViewsWithIds.put(R.id.old_pwd_group, 2);
        sViewsWithIds.put(R.id.input_old_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd0, 4);
        sViewsWithIds.put(R.id.input_pwd, 5);
        sViewsWithIds.put(R.id.btn_pwd1, 6);
        sViewsWithIds.put(R.id.input_pwd_confirm, 7);
        sViewsWithIds.put(R.id.btn_pwd2, 8);
        sViewsWithIds.put(R.id.error_tips, 9);
        sViewsWithIds.put(R.id.next_button, 10);
    }

    public final TitleBarBinding3 titleBar;
    public final LinearLayout oldPwdGroup;
    public final AppCompatEditText inputOldPwd;
    public final AppCompatImageView btnPwd0;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView btnPwd1;
    public final AppCompatEditText inputPwdConfirm;
    public final AppCompatImageView btnPwd2;
    public final AppCompatTextView errorTips;
    public final AppCompatButton nextButton;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityPhoneSetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneSetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBarBinding3) bindings[1];
        // Registers the title bar as contained in this binding.
        setContainedBinding(this.titleBar);
        this.oldPwdGroup = (LinearLayout) bindings[2];
        this.inputOldPwd = (AppCompatEditText) bindings[3];
        this.btnPwd0 = (AppCompatImageView) bindings[4];
        this.inputPwd = (AppCompatEditText) bindings[5];
        this.btnPwd1 = (AppCompatImageView) bindings[6];
        this.inputPwdConfirm = (AppCompatEditText) bindings[7];
        this.btnPwd2 = (AppCompatImageView) bindings[8];
        this.errorTips = (AppCompatTextView) bindings[9];
        this.nextButton = (AppCompatButton) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root; setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityPhoneSetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityPhoneSetPasswordBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_set_password, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, the answer is the title bar's.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title bar the same owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Has nothing of its own to set; clearing the flags first and then running the title bar's
        // bindings settles both.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
