/*
 * Holds typed references to the views of the activity_edit_form layout, so callers reach them
 * without lookups. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal. The constructor only stores the views it is given. viewModel
 * and pendingId stay null until a caller assigns them.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class EditFormBinding extends ViewDataBinding {
   public final AppCompatImageView iconFirst;
   public final AppCompatImageView iconSecond;
   public final AppCompatImageView iconThird;
   public final AppCompatEditText inputExtra;
   public final AppCompatEditText inputName;
   public final AppCompatEditText inputValue;
   public final ConstraintLayout containerFirst;
   public final AppCompatTextView footerText;
   public final ConstraintLayout containerSecond;
   public final AppCompatImageView iconTrailing;
   public final AppCompatTextView titleText;
   public final AppCompatTextView summaryText;
   public final TitleBarBinding3 includedItem;
   public final View separator;
   public final View divider;
   public AccountViewModel viewModel;
   public Integer pendingId;
   /**
    * The views arrive in a different order from the field declarations, so callers must follow
    * this parameter order. localFieldCount goes straight to the base class, which uses it as the
    * number of observable fields it tracks.
    */
   public EditFormBinding(Object component, View root, int localFieldCount, AppCompatTextView titleText, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, View divider, AppCompatTextView summaryText, AppCompatEditText inputName, AppCompatEditText inputValue, AppCompatEditText inputExtra, View separator, ConstraintLayout containerFirst, ConstraintLayout containerSecond, AppCompatImageView iconTrailing, TitleBarBinding3 includedItem, AppCompatTextView footerText) {
      super(component, root, localFieldCount);
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.iconThird = iconThird;
      this.divider = divider;
      this.summaryText = summaryText;
      this.inputName = inputName;
      this.inputValue = inputValue;
      this.inputExtra = inputExtra;
      this.separator = separator;
      this.containerFirst = containerFirst;
      this.containerSecond = containerSecond;
      this.iconTrailing = iconTrailing;
      this.includedItem = includedItem;
      this.footerText = footerText;
      this.titleText = titleText;
   }

   public static EditFormBinding inflate(LayoutInflater inflater) {
      // Uses the component from BindingScope.getDefaultComponent(), so the result matches the
      // two-argument overload called with that component.
      return inflate(inflater, BindingScope.getDefaultComponent());
   }

   public static EditFormBinding inflate(LayoutInflater inflater, Object component) {
      // No parent is given and attachToParent is false, so the returned root is detached and the
      // caller must add it to a hierarchy. The cast throws ClassCastException if the layout's
      // binding is not this type.
      return (EditFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_form, null, false, component);
   }
}
