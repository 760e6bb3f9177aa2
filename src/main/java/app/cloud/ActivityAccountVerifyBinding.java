/*
 * Builds the switch password check page's binding from its own inflate call, not through the
 * mapper. mapBindings finds the views by id, the account row is wrapped in a nested
 * NameRowBinding, and that row is registered as contained. The page binds nothing itself: its pass
 * only clears its flag and runs the row's pass. The row's label is bound to the row's name value,
 * which is set with layoutName.setName. invalidateAll, hasPendingBindings and setLifecycleOwner
 * are each passed on to the row.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account_verify: the page a switch's admin password is verified
 * on (account row, password field and its eye button, and the product and user name views the
 * page hides). The mapper does not list this layout, so inflate builds the binding itself.
 */
public class ActivityAccountVerifyBinding extends ViewDataBinding {
    /**
     * Null: there are no include tags, so the account row is found by id as a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine ids take slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name, 1);
        sViewsWithIds.put(R.id.product, 2);
        sViewsWithIds.put(R.id.layout_name, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.input_username, 5);
        sViewsWithIds.put(R.id.tv_password_label, 6);
        sViewsWithIds.put(R.id.tv_label, 7);
        sViewsWithIds.put(R.id.input_pwd, 8);
        sViewsWithIds.put(R.id.btn_pwd, 9);
    }

    public final AppCompatTextView productName;
    public final AppCompatTextView product;
    public final NameRowBinding layoutName;
    public final AppCompatTextView tvUsername;
    public final AppCompatEditText inputUsername;
    public final AppCompatTextView tvPasswordLabel;
    public final AppCompatTextView tvLabel;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView btnPwd;
    public final LinearLayout mboundView0;
    /**
     * Holds -1 until invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityAccountVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAccountVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productName = (AppCompatTextView) bindings[1];
        this.product = (AppCompatTextView) bindings[2];
        // The view found for layout_name becomes the root of a new NameRowBinding, which runs its
        // own mapBindings over that row.
        this.layoutName = new NameRowBinding(bindingComponent, (View) bindings[3]);
        this.tvUsername = (AppCompatTextView) bindings[4];
        this.inputUsername = (AppCompatEditText) bindings[5];
        this.tvPasswordLabel = (AppCompatTextView) bindings[6];
        this.tvLabel = (AppCompatTextView) bindings[7];
        this.inputPwd = (AppCompatEditText) bindings[8];
        this.btnPwd = (AppCompatImageView) bindings[9];
        // Registers the row before invalidateAll, which calls layoutName.invalidateAll.
        setContainedBinding(this.layoutName);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after lookup.
        this.mboundView0.setTag(null);
        // Links this binding to the page root; the row root gets its own link in NameRowBinding.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityAccountVerifyBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        View root = inflater.inflate(R.layout.activity_account_verify, null, false);
        // Takes the component from DataBindingUtil rather than BindingScope.
        return new ActivityAccountVerifyBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the row too, so its label is rewritten on the same pass.
        layoutName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no pending work of its own, the answer is the row's.
        return layoutName.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No page-level variables; the row's name is set through layoutName.setName instead.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The row follows the same lifecycle owner as the page.
        layoutName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the row's pass, which writes the name into tvName when the row is dirty.
        executeBindingsOn(layoutName);
    }

    /**
     * The account row (R.id.layout_name): its label shows the name variable.
     */
    public static class NameRowBinding extends ViewDataBinding {
        /**
         * Only tv_name is looked up, into slot 1.
         */
        public static final SparseIntArray sViewsWithIds;

        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.tv_name, 1);
        }

        public final AppCompatTextView tvName;
        /**
         * Value written into tvName on the next pass; set it through setName so the row is marked
         * dirty.
         */
        public String name;
        /** Bit 0x2: a full rebind; 0x1 name. */
        public long mDirtyFlags = -1L;

        public NameRowBinding(DataBindingComponent bindingComponent, View root) {
            // Two slots, the row root and tv_name; the row has no include tags.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
        }

        private NameRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0);
            this.tvName = (AppCompatTextView) bindings[1];
            // Stores this binding on the row's root view.
            setRootTag(root);
            // Sets bit 0x2 so the first pass writes the label, even while name is still null.
            invalidateAll();
        }

        /**
         * Marks only bit 0x1 and schedules a rebind; since the row is contained, the request goes
         * up to the page binding.
         */
        public void setName(String name) {
            this.name = name;
            synchronized (this) {
                // ORs so a pending full rebind is not lost.
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // A full rebind replaces any other pending bits, since 0x2 alone already rewrites
                // the label.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                // Reads the flag under the same lock the setters use.
                return mDirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Returns false for every id; the name goes through setName, not setVariable.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Nothing observed; no field change causes a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags;
            synchronized (this) {
                // The flags are taken and cleared under the lock, so a setName during the pass
                // sets a new bit and schedules another pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Example: the first pass has flags 0x2, and 0x2 & 0x3 is nonzero, so the label is
            // written; after setName the flags are 0x1, which also passes the mask.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.tvName, this.name);
            }
        }
    }
}
