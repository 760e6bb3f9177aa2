package app.cloud;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Arrays;
import java.util.Map;

/**
 * Decodes one Codabar row into text, keeping run lengths and table offsets in instance fields, so
 * one instance must not decode two rows at once.
 */
public final class CodabarReader extends OneDReader {

   public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
   /**
    * Index matches ALPHABET. Each value is a 7-bit mask of wide elements, bar first, with the
    * first element in bit 6 (0x40).
    */
   public static final int[] CHARACTER_ENCODINGS = new int[]{0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, 0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E};
   public static final char[] START_END_CHARS = new char[]{'A', 'B', 'C', 'D'};
   /**
    * Holds table offsets as chars until decodeRow maps them through ALPHABET.
    */
   public final StringBuilder result = new StringBuilder(20);
   /**
    * Run lengths of alternating white and black runs. Grows in storeCounter, so the field may
    * point to a new array after setCounters.
    */
   public int[] counters = new int[80];
   public int counterLength = 0;

   public static boolean contains(char[] array, char key) {
      if (array != null) {
         for (char c : array) {
            if (c == key) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public DecodeResult decodeRow(int rowNumber, BitArrayInput row, Map hints) throws NotFoundException {
      // Clears values left over from the previous row.
      Arrays.fill(counters, 0);
      setCounters(row);
      int startOffset = findStartPattern();

      result.setLength(0);
      int nextStart = startOffset;
      int i;
      while (true) {
         int charOffset = toNarrowWidePattern(nextStart);
         if (charOffset == -1) {
            throw NotFoundException.getNotFoundInstance();
         }
         result.append((char) charOffset);
         // Seven elements per character plus the gap that follows it.
         nextStart += 8;
         // Stop as soon as we see the end character.
         if (result.length() > 1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
            break;
         }

         if (nextStart >= counterLength){
            break;
         }
      }
      // The run after the last decoded character, i.e. the space following the end pattern.
      int trailingWhitespace = counters[nextStart - 1];

      // Unless the row ends here, require a quiet zone after the barcode at least half as wide
      // as the end pattern.
      int end = 0;
      // Sums the seven elements of the last character, from nextStart - 8 through nextStart - 2.
      for (i = -8; i < -1; i++) {
         end += counters[nextStart + i];
      }
      if (nextStart < counterLength && trailingWhitespace < end / 2) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Check every bar and space width against its narrow or wide class.
      validatePattern(startOffset);

      // Translate character table offsets to actual characters.
      for (i = 0; i < result.length(); i++) {
         // The stored char is a table index, so it can be used directly as an ALPHABET subscript.
         result.setCharAt(i, ALPHABET[result.charAt(i)]);
      }
      // Ensure a valid start and end character
      char startchar = result.charAt(0);
      if (!contains(START_END_CHARS, startchar)) {
         throw NotFoundException.getNotFoundInstance();
      }
      char endchar = result.charAt(result.length() - 1);
      if (!contains(START_END_CHARS, endchar)) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Require start, stop and at least one character in between
      if (result.length() <= 3) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Start and stop characters are dropped unless RETURN_CODABAR_START_END is present in hints.
      if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
         result.deleteCharAt(result.length() - 1);
         result.deleteCharAt(0);
      }

      // setCounters starts at the first black pixel, so X coordinates begin at that offset in the
      // row.
      int runningCount = row.getNextSet(0);
      for (i = 0; i < startOffset; i++) {
         runningCount += counters[i];
      }
      float left = runningCount;
      // Stops before nextStart - 1, so the trailing space is not part of the right edge.
      for (i = startOffset; i < nextStart - 1; i++) {
         runningCount += counters[i];
      }
      float right = runningCount;

      String resultString = result.toString();
      float fRowNumber = rowNumber;
      ResultPoint[] resultPoints = new ResultPoint[] { new ResultPoint(left, fRowNumber),
                                                       new ResultPoint(right, fRowNumber) };
      DecodeResult decodeResult =
          new DecodeResult(resultString, null, resultPoints, BarcodeFormat.CODABAR);
      decodeResult.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]F0");
      return decodeResult;
   }

   /**
    * After each store at least one slot stays free, so the next write never overflows. At 80
    * entries the array becomes 160.
    */
   public final void storeCounter(int counter) {
      this.counters[this.counterLength] = counter;
      this.counterLength = this.counterLength + 1;
      if (this.counterLength >= this.counters.length) {

         int[] temp = new int[this.counterLength * 2];

         System.arraycopy(this.counters, 0, temp, 0, this.counterLength);
         this.counters = temp;
      }
   }

   /**
    * Tries only odd indices, because counters[0] is always a zero-width white run and bars sit at
    * odd indices.
    */
   public final int findStartPattern() throws NotFoundException {
      int sum = 0;
      for (int i = 1; i < counterLength; i += 2) {
         int charOffset = toNarrowWidePattern(i);
         if (charOffset != -1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
            // Look for whitespace before start pattern, >= 50% of width of start pattern
            // We make an exception if the whitespace is the first element.
            sum = 0;
            for (int j = i; j < i + 7; j++) {
               sum += counters[j];
            }
            // At i == 1 the preceding run is the zero-width counters[0], so the quiet-zone check
            // is skipped.
            if (i == 1 || counters[i - 1] >= sum / 2) {
               return i;
            }
         }
      }
      throw NotFoundException.getNotFoundInstance();
   }

   /**
    * Produces counters[0] = 0 and then alternating black and white run lengths. For example, bits
    * 1 1 0 1 give 0, 2, 1, 1.
    */
   public final void setCounters(BitArrayInput row) throws NotFoundException {
      counterLength = 0;
      // Start from the first black bit.
      int i = row.getNextSet(0);
      int end = row.getSize();
      if (i >= end) {
         // A row with no set bit has nothing to decode.
         throw NotFoundException.getNotFoundInstance();
      }
      boolean isWhite = true;
      int count = 0;
      while (i < end) {
         if (row.get(i) != isWhite) {
            count++;
         } else {
            storeCounter(count);
            count = 1;
            isWhite = !isWhite;
         }
         i++;
      }
      // The final run has no colour change after it, so it is stored here.
      storeCounter(count);
   }

   /**
    * Convert the bar length pattern to the results pattern
    * @param size the start position
    * @return the index into the character table, or -1 if no character matches
    */
   public final int toNarrowWidePattern(int size) {
      // Requires the run after the seven elements to exist as well, so a character touching the
      // row end returns -1.
      int end = size + 7;
      if (end >= counterLength) {
         return -1;
      }

      int[] theCounters = counters;

      int minBar = Integer.MAX_VALUE;
      int maxBar = 0;
      for (int k = size; k < end; k += 2) {
         int currentCounter = theCounters[k];
         if (currentCounter < minBar) {
            minBar = currentCounter;
         }
         if (currentCounter > maxBar) {
            maxBar = currentCounter;
         }
      }
      // When all bars are equal the threshold equals that width, no bar exceeds it, and every bar
      // reads as narrow.
      int thresholdBar = (minBar + maxBar) / 2;

      int minSpace = Integer.MAX_VALUE;
      int maxSpace = 0;

      for (int k = size + 1; k < end; k += 2) {
         int currentCounter = theCounters[k];
         if (currentCounter < minSpace) {
            minSpace = currentCounter;
         }
         if (currentCounter > maxSpace) {
            maxSpace = currentCounter;
         }
      }
      int thresholdSpace = (minSpace + maxSpace) / 2;

      int bitmask = 1 << 7;
      int pattern = 0;
      // Example: runs 1,1,1,1,1,3,3 give bar and space thresholds of 2. Only k = 5 and k = 6 are
      // wide, giving pattern 0x03.
      for (int k = 0; k < 7; k++) {
         int threshold = (k & 1) == 0 ? thresholdBar : thresholdSpace;
         bitmask >>= 1;
         if (theCounters[size + k] > threshold) {
            pattern |= bitmask;
         }
      }

      for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
         if (CHARACTER_ENCODINGS[i] == pattern) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Checks every element against per-category limits. Categories are 0 narrow bar, 1 narrow
    * space, 2 wide bar, 3 wide space.
    */
   public final void validatePattern(int start) throws NotFoundException {
      // First, sum up the total size of our four categories of stripe elements:
      int[] sizes = { 0, 0, 0, 0 };
      int[] counts = { 0, 0, 0, 0 };
      int end = result.length() - 1;

      int pos = start; // position
      for (int i = 0; i <= end; i++) {

         int pattern = CHARACTER_ENCODINGS[result.charAt(i)];
         // Walks j downward because the low bit of the pattern belongs to the last element, j = 6.
         for (int j = 6; j >= 0; j--) {
            int kind = (j & 1) + (pattern & 1) * 2;
            sizes[kind] += counters[pos + j];
            counts[kind]++;
            pattern >>= 1;
         }
         // Counters[pos...pos+6] should be the following bars and spaces
         pos += 8;
      }


      // Calculate our allowable size thresholds.
      float[] maxes = new float[4];
      float[] mins = new float[4];
      // Define the threshold of each size category
      for (int i = 0; i < 2; i++) {
         mins[i] = 0.0f; // Accept arbitrarily small "short" bars
         // The wide minimum is the midpoint of the narrow and wide averages. Example: bar averages
         // 2 and 6 give 4.
         mins[i + 2] = ((float) sizes[i] / counts[i] + (float) sizes[i + 2] / counts[i + 2]) / 2.0f;
         maxes[i] = mins[i + 2];
         // Roughly twice the average wide width. Example: wide bars summing to 12 over 2 give (24
         // + 1.5) / 2 = 12.75.
         maxes[i + 2] = (sizes[i + 2] * 2.0f + 1.5f) / counts[i + 2];
      }



      // Now verify that all of the stripes are within the thresholds.
      for (int i = 0; i <= end; i++) {
         int pattern = CHARACTER_ENCODINGS[result.charAt(i)];
         for (int j = 6; j >= 0; j--) {
            int kind = (j & 1) + (pattern & 1) * 2;
            if (counters[start + j] < mins[kind] || counters[start + j] > maxes[kind]) {
               throw NotFoundException.getNotFoundInstance();
            }
            pattern >>= 1;
         }
         // Advances the parameter itself, in step with pos in the summing loop.
         start += 8;
      }
   }
}
