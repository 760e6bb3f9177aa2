/*
 * Data binding for a layout with two item_info_click cards inside an AutoFixLayout. The static
 * tables tell mapBindings where the included cards and the item_container view land in the
 * bindings array, which the three-argument constructor unpacks. A bitmask of dirty flags tracks
 * pending work: 0x1 and 0x2 mark changes reported by the first or second card, and 0x4 marks a
 * full refresh. invalidateAll sets 0x4 and requests a rebind. executeBindings then writes fixed
 * resource texts into both cards and flushes each card's own bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public class ItemInfoBinding extends WebFilterBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseViewIds;
    public final ConstraintLayout rootLayout;
    public final AutoFixLayout contentLayout;
    public long dirtyFlags;

    static {
        // Five slots, matching the constructor's casts: 0 is the root, 1 the AutoFixLayout, 2 and
        // 3 the included cards, 4 the item_container view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under slot 1 and use the same layout, so the two card bindings differ
        // only by their slot index, 2 or 3.
        includedLayouts.setIncludes(1, new String[]{"item_info_click", "item_info_click"}, new int[]{2, 3}, new int[]{R.layout.item_info_click, R.layout.item_info_click});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.item_container, 4);
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }
    public ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count; it matches the two card bindings watched in
        // onFieldChange as local ids 0 and 1.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[4]
            , (CardBinding) bindings[2]
            , (CardBinding) bindings[3]
            );
        // -1L sets every bit, so the binding reads as dirty until invalidateAll, at the end of
        // this constructor, replaces the value with exactly 0x4.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        contentLayout = (AutoFixLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Each card is attached as a contained binding of this one before invalidateAll runs,
        // which then invalidates the cards too.
        setContainedBinding(this.firstCard);
        setContainedBinding(this.secondCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The cards are separate bindings, so each must be given the lifecycle owner explicitly
        // along with this one.
        firstCard.setLifecycleOwner(lifecycleOwner);
        secondCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstViewModel((CardBinding) object, fieldId);
            case 1 :
                return onChangeSecondViewModel((CardBinding) object, fieldId);
        }

        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1 and reports the change as handled; any other id leaves the
     * flags untouched and returns false.
     */
    public final boolean onChangeFirstViewModel(CardBinding cardBinding, int fieldId) {
        switch (fieldId) {
            case 0:
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Same as the first card, but sets bit 0x2, so a change on one card never marks the other.
     */
    public final boolean onChangeSecondViewModel(CardBinding cardBinding, int fieldId) {
        switch (fieldId) {
            case 0:
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change reported during this pass
        // stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The card texts come only from string resources, so they are written only on a full
        // refresh. After invalidateAll the flags are 0x4 and this block runs; a lone card change
        // (0x1 or 0x2) skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstCard.setTitle(getRoot().getResources().getString(R.string.item_title_enable));
            this.firstCard.setEnabled(Boolean.FALSE);
            this.firstCard.setSubtitle(getRoot().getResources().getString(R.string.item_subtitle_disable));

            this.secondCard.setTitle(getRoot().getResources().getString(R.string.item_title_disable));
            this.secondCard.setEnabled(Boolean.FALSE);
            this.secondCard.setSubtitle(getRoot().getResources().getString(R.string.item_subtitle_disable));
        }

        // The cards' own bindings run on every pass, whatever bits were set, so pending card
        // changes are always flushed.
        executeBindingsOn(firstCard);
        executeBindingsOn(secondCard);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock used for writes; this binding counts as pending if
        // it or either card has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (firstCard.hasPendingBindings()) {
            return true;
        }

        if (secondCard.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }

        // The cards are invalidated too, so a full refresh also rebuilds their own bindings before
        // requestRebind schedules the pass.
        firstCard.invalidateAll();
        secondCard.invalidateAll();
        requestRebind();
    }
}
