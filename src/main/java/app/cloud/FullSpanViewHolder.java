/*
 * Wraps content views in a FrameLayout that serves as a RecyclerView item view and marks the
 * holder with FullSpanAdapterType. The shared static helper places content: attachContent and
 * createStateLayout both call attachView, which leaves the chosen view as the container's single
 * child.
 */
package app.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.fullspan.FullSpanAdapterType;

public final class FullSpanViewHolder extends RecyclerView.ViewHolder implements FullSpanAdapterType {
   public static final FullSpanViewHolder.FullSpanHelper helper = new FullSpanViewHolder.FullSpanHelper(null);
   public final FrameLayout container;

   public FullSpanViewHolder(ViewGroup parent, View view, FrameLayout stateLayout, int mask, ConstructorMarker marker) {
      // Bit 4 of mask means no stateLayout was supplied, so a new match-parent FrameLayout is
      // built with the view already inside. Otherwise the given stateLayout is used and the view
      // is not placed here.
      this(parent, view, (mask & 4) != 0 ? createStateLayout(parent, view) : stateLayout);
   }

   private static FrameLayout createStateLayout(ViewGroup parent, View view) {
      FrameLayout stateLayout = new FrameLayout(parent.getContext());
      // -1 is MATCH_PARENT for both width and height, so the container fills the item slot.
      stateLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      FullSpanViewHolder.FullSpanHelper.access$attachView(helper, stateLayout, view);
      return stateLayout;
   }

   public final void attachContent(View view) {
      // Replaces whatever the container holds; passing null empties it.
      FullSpanViewHolder.FullSpanHelper.access$attachView(helper, this.container, view);
   }

   /**
    * This constructor does not attach the view argument. Only the container becomes itemView, and
    * it is kept in container.
    */
   public FullSpanViewHolder(ViewGroup parent, View view, FrameLayout stateLayout) {
      super(stateLayout);
      Checks.checkParameter(parent, "parent");
      Checks.checkParameter(stateLayout, "stateLayout");
      this.container = stateLayout;
   }

   public static final class FullSpanHelper {
      public FullSpanHelper(ConstructorMarker marker) {
         this();
      }

      public static final void access$attachView(FullSpanViewHolder.FullSpanHelper owner, ViewGroup group, View view) {
         owner.attachView(group, view);
      }

      // Makes the given view the only child of the group, centered when it has no layout params yet.
      public final void attachView(ViewGroup group, View view) {
         if (view == null) {
            group.removeAllViews();
         } else {
            // When the view is already the sole child, returning early avoids a needless remove
            // and re-add.
            if (group.getChildCount() == 1 && Checks.areEqual(group.getChildAt(0), view)) {
               return;
            }

            // A view can have only one parent, and addView throws if it still has one, so it is
            // detached first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
               ((ViewGroup) parent).removeView(view);
            }

            if (view.getLayoutParams() == null) {
               // -2 is WRAP_CONTENT in both directions and 17 is Gravity.CENTER.
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
               params.gravity = 17;
               view.setLayoutParams(params);
            }

            // Clearing first keeps the invariant of exactly one child.
            group.removeAllViews();
            group.addView(view);
         }

      }

      public FullSpanHelper() {
      }
   }
}
