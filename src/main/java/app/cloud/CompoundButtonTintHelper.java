/*
 * Keeps a tint list and a tint mode for one CompoundButton and pushes them onto the button's
 * drawable. The two setters store a value, raise its has-flag and re-tint at once.
 * loadFromAttributes reads the styled attributes and sets the button drawable, trying the compat
 * attribute first and the plain attribute as a fallback. It then hands any tint attributes to
 * CompoundButtonUtils rather than to this helper's setters. applyButtonTint acts only once a
 * drawable exists and at least one flag is raised, so a button that was never tinted keeps its
 * drawable as is.
 */
package app.cloud;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.ViewCompat;

public class CompoundButtonTintHelper {
   public ColorStateList buttonTintList = null;
   public PorterDuff.Mode buttonTintMode = null;
   public final CompoundButton button;
   /**
    * Raised by setButtonTintList even when the list passed is null, so a null tint is still
    * applied.
    */
   public boolean hasButtonTint = false;
   public boolean hasButtonTintMode = false;
   /**
    * Toggled by skipOrApply; it starts false, so the first call applies.
    */
   public boolean skipNextApply;

   public CompoundButtonTintHelper(CompoundButton button) {
      this.button = button;
   }

   public void applyButtonTint() {
      Drawable buttonDrawable = CompoundButtonUtils.getButtonDrawable(this.button);
      // With neither flag raised the drawable is left alone, and a button with no drawable is
      // skipped.
      if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
         // mutate() stops the tint from spreading to other drawables that share this one's state.
         Drawable tinted = DrawableCompatUtil.wrap(buttonDrawable).mutate();
         if (this.hasButtonTint) {
            DrawableCompatUtil.setTintList(tinted, this.buttonTintList);
         }

         if (this.hasButtonTintMode) {
            DrawableCompatUtil.setTintMode(tinted, this.buttonTintMode);
         }

         // Copies the button's current drawable state, such as checked, so a state-based tint
         // shows the matching color right away.
         if (tinted.isStateful()) {
            tinted.setState(this.button.getDrawableState());
         }

         CompoundButton target = this.button;
         target.setButtonDrawable(tinted);
      }

   }

   public int adjustPadding(int padding) {
      return padding;
   }

   public ColorStateList getButtonTintList() {
      return this.buttonTintList;
   }

   public PorterDuff.Mode getButtonTintMode() {
      return this.buttonTintMode;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      StyledAttributes attributes = StyledAttributes.obtain(this.button.getContext(), attrs, StyleableIds.compoundButton, defStyleAttr, 0);
      View view = this.button;
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), StyleableIds.compoundButton, attrs, attributes.getTypedArray(), defStyleAttr, 0);
      try {
         // On success the labeled break skips the plain drawable attribute; a missing compat
         // resource falls through to it.
         drawableSet: {
            if (attributes.hasValue(StyleableIds.compoundButtonDrawableCompat)) {
               int resourceId = attributes.getResourceId(StyleableIds.compoundButtonDrawableCompat, 0);
               if (resourceId != 0) {
                  try {
                     CompoundButton target = this.button;
                     target.setButtonDrawable(DrawableResolver.getDrawable(target.getContext(), resourceId));
                     break drawableSet;
                  } catch (Resources.NotFoundException e) {
                     // fall back to the plain button drawable attribute below
                  }
               }
            }

            if (attributes.hasValue(StyleableIds.compoundButtonDrawable)) {
               int resourceId = attributes.getResourceId(StyleableIds.compoundButtonDrawable, 0);
               if (resourceId != 0) {
                  CompoundButton target = this.button;
                  target.setButtonDrawable(DrawableResolver.getDrawable(target.getContext(), resourceId));
               }
            }
         }

         if (attributes.hasValue(StyleableIds.compoundButtonTint)) {
            CompoundButtonUtils.setButtonTintList(this.button, attributes.getColorStateList(StyleableIds.compoundButtonTint));
         }

         if (attributes.hasValue(StyleableIds.compoundButtonTintMode)) {
            CompoundButtonUtils.setButtonTintMode(this.button, ColorUtil.parseTintMode(attributes.getInt(StyleableIds.compoundButtonTintMode, -1), null));
         }
      } finally {
         // Runs even when a lookup throws, so the styled attributes are released on every path.
         attributes.recycle();
      }
   }

   /**
    * Alternates: the first call applies and sets the flag, the second only clears it, and the
    * third applies again.
    */
   public void skipOrApply() {
      if (this.skipNextApply) {
         this.skipNextApply = false;
      } else {
         this.skipNextApply = true;
         this.applyButtonTint();
      }
   }

   public void setButtonTintList(ColorStateList tintList) {
      this.buttonTintList = tintList;
      this.hasButtonTint = true;
      this.applyButtonTint();
   }

   public void setButtonTintMode(PorterDuff.Mode tintMode) {
      this.buttonTintMode = tintMode;
      this.hasButtonTintMode = true;
      this.applyButtonTint();
   }
}
