/*
 * Binds an eight-slot screen layout that includes a title bar and a web filter panel, observing
 * the web filter binding as local field 0. The constructor passes mapped slots to the base class,
 * registers both included bindings as children and marks everything dirty. hasPendingBindings,
 * executeBindings, invalidateAll and setLifecycleOwner then cover this binding plus
 * webFilterLayout and mboundView01. A pending change in either child therefore counts as pending
 * here.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

public class WebFilterScreenBinding extends ScreenBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 records a web filter change and 0x2 a full invalidation.
   */
  public long mDirtyFlags;
  public final FrameLayout mboundView0;
  /**
   * Title bar binding from slot 6; it is contained but not observed, so its changes never set this
   * binding's flags.
   */
  public final TitleBarBinding mboundView01;
  public final ConstraintLayout mboundView1;

  public WebFilterScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, WebFilterScreenBinding.sIncludes, WebFilterScreenBinding.sViewsWithIds));
  }

  public WebFilterScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 3 and 4 are optional: a missing view gives null instead of a bound helper binding.
    super(bindingComponent, root, 1, (bindings[2] == null ? null : FilterBarBinding.bind(((View)bindings[2]))), ((WebFilterBinding)bindings[5]), (bindings[3] == null ? null : SettingsPanelBinding.bind(((View)bindings[3]))), (bindings[4] == null ? null : FooterBarBinding.bind(((View)bindings[4]))), ((SwipeRefreshLayout)bindings[7]));
    this.mDirtyFlags = -1;
    this.mboundView0 = ((FrameLayout)bindings[0]);
    mboundView0.setTag(null);
    this.mboundView01 = ((TitleBarBinding)bindings[6]);
    setContainedBinding(mboundView01);
    this.mboundView1 = ((ConstraintLayout)bindings[1]);
    mboundView1.setTag(null);
    setContainedBinding(webFilterLayout);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Own flags are checked first; only when they are clean are the children asked, web filter
    // before title bar.
    return (webFilterLayout.hasPendingBindings() || mboundView01.hasPendingBindings());
  }

  public void executeBindings() {
    synchronized(this) {
      // Cleared before the children run, so a web filter change during their execution sets the
      // flag again.
      this.mDirtyFlags = 0;
    }
    executeBindingsOn(webFilterLayout);
    executeBindingsOn(mboundView01);
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2;
    }
    webFilterLayout.invalidateAll();
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0: {
        return onChangeWebFilter(((WebFilterBinding)object), fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeWebFilter(WebFilterBinding object, int fieldId) {
    // Field id 0 signals a change of the whole included binding.
    if(fieldId == 0) {
      synchronized(this) {
        // Example: flags 0 become 1, so hasPendingBindings reports true until the next
        // executeBindings.
        this.mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    webFilterLayout.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The title bar sits in the root view at slot 0 and binds to slot 6; the web filter panel sits
    // in the view at slot 1 and binds to slot 5.
    sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {6}, new int[] {R.layout.title_bar});
    sIncludes.setIncludes(1, new String[] {"layout_parent_web_filter"}, new int[] {5}, new int[] {R.layout.layout_parent_web_filter});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.o7, 2);
    sViewsWithIds.put(R.id.y8, 3);
    sViewsWithIds.put(R.id.D8, 4);
    sViewsWithIds.put(R.id.Ua, 7);
  }
}
