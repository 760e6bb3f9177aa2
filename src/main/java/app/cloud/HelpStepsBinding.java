/*
 * Binds a scrolling help screen built from twelve item_help_step rows: four numbered steps and
 * eight bullet labels. mapBindings fills a 24-slot array from the layout. The constructor hands
 * the plain views to DataBindingBase2, keeps the included row bindings and marks the screen dirty.
 * executeBindings writes fixed captions and string resources into every row when bit 0x1 is set,
 * and always runs each row's own bindings. With no variables and no observed fields, only
 * invalidateAll starts a new filling pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

public class HelpStepsBinding extends DataBindingBase2 {
    /**
     * 24 is the size of the bindings array: slots 0-3 hold the scroll view and three containers,
     * 4-15 the included rows, and 16-23 the views with ids.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = new ViewDataBinding.IncludedLayouts(24);
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * executeBindings reads.
     */
    public long mDirtyFlags = -1;
    public final HelpStepItemBinding label1;
    public final HelpStepItemBinding label2;
    public final HelpStepItemBinding label3;
    public final HelpStepItemBinding label5;
    public final HelpStepItemBinding label6;
    public final HelpStepItemBinding label7;
    public final HelpStepItemBinding label8;
    public final HelpStepItemBinding label9;
    public final HelpStepItemBinding step1;
    public final HelpStepItemBinding step2;
    public final HelpStepItemBinding step3;
    public final HelpStepItemBinding step4;
    public final ScrollView scrollView;
    public final LinearLayout rowContainer;
    public final LinearLayout stepsContainer;


    static {
        // The container in slot 1 holds the four step rows at slots 4, 8, 14 and 15; slot 2 holds
        // three labels at 5-7, and slot 3 holds five labels at 9-13.
        INCLUDED_VIEWS.setIncludes(1, new  String[]{"item_help_step", "item_help_step", "item_help_step", "item_help_step"},
            new  int[]{4, 8, 14, 15},
            new  int[]{R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step});
        INCLUDED_VIEWS.setIncludes(2, new  String[]{"item_help_step", "item_help_step", "item_help_step"},
            new  int[]{5, 6, 7},
            new  int[]{R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step});
        INCLUDED_VIEWS.setIncludes(3, new  String[]{"item_help_step", "item_help_step", "item_help_step", "item_help_step", "item_help_step"},
            new  int[]{9, 10, 11, 12, 13},
            new  int[]{R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step, R.layout.item_help_step});
        // Views located by id are placed in slots 16-23, matching the casts passed to the
        // superclass constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.l4, 16);
        VIEW_IDS.put(R.id.z6, 17);
        VIEW_IDS.put(R.id.L3, 18);
        VIEW_IDS.put(R.id.L2, 19);
        VIEW_IDS.put(R.id.M3, 20);
        VIEW_IDS.put(R.id.N3, 21);
        VIEW_IDS.put(R.id.q6, 22);
        VIEW_IDS.put(R.id.r6, 23);
    }


    /**
     * Maps the inflated layout into a 24-entry array, then delegates to the array constructor.
     */
    public HelpStepsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDED_VIEWS, VIEW_IDS));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included row is its own binding, so each one is given the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.step1.setLifecycleOwner(lifecycleOwner);
        this.label1.setLifecycleOwner(lifecycleOwner);
        this.label2.setLifecycleOwner(lifecycleOwner);
        this.label3.setLifecycleOwner(lifecycleOwner);
        this.step2.setLifecycleOwner(lifecycleOwner);
        this.label5.setLifecycleOwner(lifecycleOwner);
        this.label6.setLifecycleOwner(lifecycleOwner);
        this.label7.setLifecycleOwner(lifecycleOwner);
        this.label8.setLifecycleOwner(lifecycleOwner);
        this.label9.setLifecycleOwner(lifecycleOwner);
        this.step3.setLifecycleOwner(lifecycleOwner);
        this.step4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No variables exist for this layout, so every id is refused.
     */
    @Override

    public boolean setVariable(int variableId, Object variable) {

        return false;

    }


    /**
     * The constructor registers zero observed fields, so no field change ever marks this binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so an invalidateAll during the pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Steps get captions 1. to 4.; labels get a middle-dot caption and a TRUE flag. label7 and
        // label8 reuse the strings of label1 and label2.
        if ((dirtyFlags & 0x1L) != 0) {
                step1.setCaption("1.");
                step1.setValue(getRoot().getResources().getString(R.string.Q4));
                step2.setCaption("2.");
                step2.setValue(getRoot().getResources().getString(R.string.R4));
                step3.setCaption("3.");
                step3.setValue(getRoot().getResources().getString(R.string.S4));
                step4.setCaption("4.");
                step4.setValue(getRoot().getResources().getString(R.string.T4));
                label1.setCaption("\u00b7 ");
                label1.setFlag(java.lang.Boolean.TRUE);
                label1.setValue(getRoot().getResources().getString(R.string.M4));
                label2.setCaption("\u00b7 ");
                label2.setFlag(java.lang.Boolean.TRUE);
                label2.setValue(getRoot().getResources().getString(R.string.N4));
                label3.setCaption("\u00b7 ");
                label3.setFlag(java.lang.Boolean.TRUE);
                label3.setValue(getRoot().getResources().getString(R.string.O4));
                label5.setCaption("\u00b7 ");
                label5.setFlag(java.lang.Boolean.TRUE);
                label5.setValue(getRoot().getResources().getString(R.string.a5));
                label6.setCaption("\u00b7 ");
                label6.setFlag(java.lang.Boolean.TRUE);
                label6.setValue(getRoot().getResources().getString(R.string.b5));
                label7.setCaption("\u00b7 ");
                label7.setFlag(java.lang.Boolean.TRUE);
                label7.setValue(getRoot().getResources().getString(R.string.M4));
                label8.setCaption("\u00b7 ");
                label8.setFlag(java.lang.Boolean.TRUE);
                label8.setValue(getRoot().getResources().getString(R.string.N4));
                label9.setCaption("\u00b7 ");
                label9.setFlag(java.lang.Boolean.TRUE);
                label9.setValue(getRoot().getResources().getString(R.string.c5));
        }
        // Child rows run even when no bit was set here, since each may have its own pending
        // changes.
        ViewDataBinding.executeBindingsOn(this.step1);
        ViewDataBinding.executeBindingsOn(this.label1);
        ViewDataBinding.executeBindingsOn(this.label2);
        ViewDataBinding.executeBindingsOn(this.label3);
        ViewDataBinding.executeBindingsOn(this.step2);
        ViewDataBinding.executeBindingsOn(this.label5);
        ViewDataBinding.executeBindingsOn(this.label6);
        ViewDataBinding.executeBindingsOn(this.label7);
        ViewDataBinding.executeBindingsOn(this.label8);
        ViewDataBinding.executeBindingsOn(this.label9);
        ViewDataBinding.executeBindingsOn(this.step3);
        ViewDataBinding.executeBindingsOn(this.step4);
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the twelve rows is dirty, stopping at the
        // first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1.hasPendingBindings()) {
            return true;
        }
        if (label1.hasPendingBindings()) {
            return true;
        }
        if (label2.hasPendingBindings()) {
            return true;
        }
        if (label3.hasPendingBindings()) {
            return true;
        }
        if (step2.hasPendingBindings()) {
            return true;
        }
        if (label5.hasPendingBindings()) {
            return true;
        }
        if (label6.hasPendingBindings()) {
            return true;
        }
        if (label7.hasPendingBindings()) {
            return true;
        }
        if (label8.hasPendingBindings()) {
            return true;
        }
        if (label9.hasPendingBindings()) {
            return true;
        }
        if (step3.hasPendingBindings()) {
            return true;
        }
        if (step4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit, invalidates every row, then requests a rebind so that
        // executeBindings runs later.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        step1.invalidateAll();
        label1.invalidateAll();
        label2.invalidateAll();
        label3.invalidateAll();
        step2.invalidateAll();
        label5.invalidateAll();
        label6.invalidateAll();
        label7.invalidateAll();
        label8.invalidateAll();
        label9.invalidateAll();
        step3.invalidateAll();
        step4.invalidateAll();
        requestRebind();
    }

    public HelpStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 and slots 16-23 go to the superclass; the 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[19]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[21]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[17]
            , (LinearLayout) bindings[1]
            );
        this.label1 = (HelpStepItemBinding) bindings[5];
        // setContainedBinding registers each included row as a child of this binding.
        setContainedBinding(this.label1);
        this.label2 = (HelpStepItemBinding) bindings[6];
        setContainedBinding(this.label2);
        this.label3 = (HelpStepItemBinding) bindings[7];
        setContainedBinding(this.label3);
        this.label5 = (HelpStepItemBinding) bindings[9];
        setContainedBinding(this.label5);
        this.label6 = (HelpStepItemBinding) bindings[10];
        setContainedBinding(this.label6);
        this.label7 = (HelpStepItemBinding) bindings[11];
        setContainedBinding(this.label7);
        this.label8 = (HelpStepItemBinding) bindings[12];
        setContainedBinding(this.label8);
        this.label9 = (HelpStepItemBinding) bindings[13];
        setContainedBinding(this.label9);
        this.rowContainer = (LinearLayout) bindings[3];
        // Views bound by tag have that tag cleared once they are stored.
        this.rowContainer.setTag(null);
        this.step1 = (HelpStepItemBinding) bindings[4];
        setContainedBinding(this.step1);
        this.step2 = (HelpStepItemBinding) bindings[8];
        setContainedBinding(this.step2);
        this.step3 = (HelpStepItemBinding) bindings[14];
        setContainedBinding(this.step3);
        this.step4 = (HelpStepItemBinding) bindings[15];
        setContainedBinding(this.step4);
        this.stepsContainer = (LinearLayout) bindings[2];
        this.stepsContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Schedules the first pass, which fills all twelve rows.
        invalidateAll();
    }
}
