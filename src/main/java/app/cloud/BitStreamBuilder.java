/*
 * Packs a list of aspect selections into a bit array of 12-bit values, each written most
 * significant bit first. The first selection contributes only its secondary value. Each later
 * selection contributes its primary value, then its secondary when present.
 */
package app.cloud;

import java.util.List;

public abstract class BitStreamBuilder {
   public static BitArrayInput buildBitStream(List aspectSelections) {
      // The size assumes every selection except the last has a secondary. For example, three
      // selections whose last lacks one give 6 - 2 = 4 values, or 48 bits. An empty list fails at
      // get(-1).
      int charCount = aspectSelections.size() * 2;
      AspectSelection lastSelection = (AspectSelection)aspectSelections.get(aspectSelections.size() - 1);
      if (lastSelection.getSecondary() == null) {
         charCount -= 2;
      } else {
         --charCount;
      }

      // each value takes 12 bits, most significant first
      BitArrayInput bits = new BitArrayInput(charCount * 12);
      int bit = 11;
      int position = 0;

      int value;
      // The first selection's secondary must be non-null, and bits above bit 11 of any value are
      // dropped.
      for(value = ((AspectSelection)aspectSelections.get(0)).getSecondary().getValue(); bit >= 0; --bit) {
         if ((1 << bit & value) != 0) {
            bits.set(position);
         }

         ++position;
      }

      for(int index = 1; index < aspectSelections.size(); ++index) {
         AspectSelection selection = (AspectSelection)aspectSelections.get(index);
         value = selection.getPrimary().getValue();

         for(bit = 11; bit >= 0; ++position) {
            if ((1 << bit & value) != 0) {
               bits.set(position);
            }

            --bit;
         }

         if (selection.getSecondary() != null) {
            value = selection.getSecondary().getValue();

            for(bit = 11; bit >= 0; ++position) {
               if ((1 << bit & value) != 0) {
                  bits.set(position);
               }

               --bit;
            }
         }
      }

      return bits;
   }
}
