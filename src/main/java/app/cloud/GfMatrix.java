/*
 * Dense bit matrix over GF(2), with left rows and right columns packed 32 to an int word. Column j
 * of a row sits at bit j % 32 of word j / 32. A matrix can be built from word arrays, copied, or
 * decoded from bytes, and toBytes writes the same layout the byte constructor reads.
 */
package app.cloud;

import java.util.Arrays;

public class GfMatrix extends EdgePair {
   public int wordsPerRow;
   public int[][] rows;

   public GfMatrix(int columns, int[][] values) {
      // This parses as (columns + 31) >> 5, the number of words the columns need; for example, 40
      // columns need 2 words. An empty outer array fails at values[0].
      if (values[0].length != columns + 31 >> 5) {
         throw new ArithmeticException("Int array does not match given number of columns.");
      } else {
         this.right = columns;
         this.left = values.length;
         this.wordsPerRow = values[0].length;
         int restBits = columns & 31;
         int mask;
         if (restBits == 0) {
            mask = -1;
         } else {
            // For example, 40 columns leave 8 bits in the last word, so the mask is 0xFF; a
            // multiple of 32 keeps the whole word.
            mask = (1 << restBits) - 1;
         }

         // clear the unused high bits of each row's last word
         for(int row = 0; row < this.left; ++row) {
            int[] words = values[row];
            int last = this.wordsPerRow - 1;
            words[last] &= mask;
         }

         // The caller's array is kept as is, and its last words were masked in place, so the
         // caller and this matrix share the same rows.
         this.rows = values;
      }
   }

   public GfMatrix(GfMatrix other) {
      this.right = other.getRight();
      this.left = other.getLeft();
      this.wordsPerRow = other.wordsPerRow;
      this.rows = new int[other.rows.length][];

      for(int row = 0; row < this.rows.length; ++row) {
         this.rows[row] = IntArrays.copy(other.rows[row]);
      }

   }

   public GfMatrix(byte[] encoded) {
      if (encoded.length < 9) {
         throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
      } else {
         // The layout is the row count at offset 0, the column count at offset 4, then each row as
         // ceil(right / 8) bytes.
         this.left = ByteIo.readInt(encoded, 0);
         this.right = ByteIo.readInt(encoded, 4);
         // The length must match exactly; for example, 3 rows of 40 columns need 8 + 3 * 5 = 23
         // bytes. Zero rows are rejected.
         if (this.left > 0 && (this.right + 7 >>> 3) * this.left == encoded.length - 8) {
            int words = this.right + 31 >>> 5;
            this.wordsPerRow = words;
            this.rows = (int[][])(new int[this.left][words]);
            int offset = 8;
            int fullWords = this.right >> 5;
            int restBits = this.right & 31;

            for(int row = 0; row < this.left; ++row) {
               for(int word = 0; word < fullWords; ++word) {
                  this.rows[row][word] = ByteIo.readInt(encoded, offset);
                  offset += 4;
               }

               // Trailing bits come one byte at a time, lowest byte first. For example, 40 columns
               // read one full word, then one byte into bits 0 to 7 of word 1.
               for(int bit = 0; bit < restBits; bit += 8) {
                  int[] rowWords = this.rows[row];
                  rowWords[fullWords] ^= (encoded[offset] & 255) << bit;
                  ++offset;
               }
            }

         } else {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
         }
      }
   }

   public byte[] toBytes() {
      byte[] encoded = new byte[(this.right + 7 >>> 3) * this.left + 8];
      ByteIo.writeInt(this.left, encoded, 0);
      ByteIo.writeInt(this.right, encoded, 4);
      int offset = 8;
      int columns = this.right;
      int fullWords = columns >>> 5;
      int restBits = columns & 31;

      for(int row = 0; row < this.left; ++row) {
         for(int word = 0; word < fullWords; ++word) {
            ByteIo.writeInt(this.rows[row][word], encoded, offset);
            offset += 4;
         }

         // The remaining bits are rounded up to whole bytes, each taken from the last word
         // starting at its lowest byte, matching the decoder.
         for(int bit = 0; bit < restBits; offset = offset + 1) {
            encoded[offset] = (byte)(this.rows[row][fullWords] >>> bit & 255);
            bit += 8;
         }
      }

      return encoded;
   }

   @Override
   public boolean equals(Object object) {
      if (!(object instanceof GfMatrix)) {
         return false;
      } else {
         GfMatrix other = (GfMatrix)object;
         if (this.left == other.left && this.right == other.right && this.wordsPerRow == other.wordsPerRow) {
            for(int row = 0; row < this.left; ++row) {
               if (!IntArrays.areEqual(this.rows[row], other.rows[row])) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = (this.left * 31 + this.right) * 31 + this.wordsPerRow;

      for(int row = 0; row < this.left; ++row) {
         hash = hash * 31 + Arrays.hashCode(this.rows[row]);
      }

      return hash;
   }

   @Override
   public String toString() {
      // Each row prints as "index: ", then its bits from column 0 upward, with a space after each
      // full 32-bit word, then the last word's remaining bits. When right is a multiple of 32,
      // that tail is empty.
      int restBits = this.right & 31;
      int words = this.wordsPerRow;
      int fullWords;
      if (restBits != 0) {
         fullWords = words - 1;
      } else {
         fullWords = words;
      }

      StringBuffer buffer = new StringBuffer();

      for(int row = 0; row < this.left; ++row) {
         buffer.append(String.valueOf(row) + ": ");

         int bit;
         for(int word = 0; word < fullWords; ++word) {
            int value = this.rows[row][word];

            for(bit = 0; bit < 32; ++bit) {
               if ((value >>> bit & 1) == 0) {
                  buffer.append('0');
               } else {
                  buffer.append('1');
               }
            }

            buffer.append(' ');
         }

         int lastWord = this.rows[row][this.wordsPerRow - 1];

         for(bit = 0; bit < restBits; ++bit) {
            if ((lastWord >>> bit & 1) == 0) {
               buffer.append('0');
            } else {
               buffer.append('1');
            }
         }

         buffer.append('\n');
      }

      return buffer.toString();
   }
}
