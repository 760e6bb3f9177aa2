/*
 * Pairs a SelectItem band with a mutable selection flag, with value equality over both fields.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class WifiBandItem {
   public final SelectItem band;
   /**
    * Mutable yet part of equals and hashCode, so toggle it only while the item is not a key in a
    * hash-based collection.
    */
   public boolean isSelected;

   public WifiBandItem(SelectItem band, boolean isSelected) {
      // A null band is rejected here, so hashCode never meets a null band.
      Intrinsics.checkNotNullParameter(band, "band");
      this.band = band;
      this.isSelected = isSelected;
   }

   public final SelectItem getBand() {
      return this.band;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setSelected(boolean selected) {
      this.isSelected = selected;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof WifiBandItem)) {
         return false;
      } else if (!Intrinsics.areEqual(this.band, ((WifiBandItem)other).band)) {
         return false;
      } else {
         boolean selected = this.isSelected;
         boolean otherSelected = ((WifiBandItem)other).isSelected;
         if (selected != otherSelected) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Example: a band hashing to 10 that is selected gives 10 * 31 + 1231 = 1541.
      return this.band.hashCode() * 31 + Boolean.hashCode(this.isSelected);
   }

   @Override
   public String toString() {
      SelectItem band = this.band;
      boolean selected = this.isSelected;
      return "WifiBandItem(band=" + band + ", isSelected=" + selected + ")";
   }
}
