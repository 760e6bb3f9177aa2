/*
 * Decodes one Code 93 barcode row. findStartGuard slides a six-element window along the row until
 * its width pattern equals the '*' encoding. decodeRow then reads six-element characters one after
 * another, mapping each packed width pattern to ALPHABET through CHARACTER_ENCODINGS, until it
 * meets the next '*'. The two check characters are then verified and removed, and the shift pairs
 * are expanded into the final text. The counters array and the decodeRowResult builder are
 * instance state that each call resets and reuses, so one instance handles one row at a time.
 */
package app.cloud;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader
  extends OneDReader
{
  /**
   * Index i of ALPHABET pairs with index i of CHARACTER_ENCODINGS, and the same index is the
   * character's value in the checksums; since k % 47 ranges over 0-46, '*' at index 47 is never a
   * check character.
   */
  public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
  
  public static final int[] CHARACTER_ENCODINGS = { 276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350 };
  
  /**
   * Encoding paired with '*' at index 47, which findStartGuard compares each window against.
   */
  public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
  
  /**
   * Scratch widths for the six elements of one character; findStartGuard and decodeRow both use it
   * and clear it first.
   */
  public final int[] counters = new int[6];
  public final StringBuilder decodeRowResult = new StringBuilder(20);
  
  // The last two characters are the C and K check characters.
  public static void checkChecksums(CharSequence result)
    throws ChecksumException
  {
    // Requires at least two characters, or the positions turn negative; decodeRow checks this
    // before calling. The K check at the last position also sums the C character before it.
    int i = result.length();
    checkOneChecksum(result, i - 2, 20);
    checkOneChecksum(result, i - 1, 15);
  }
  
  public static void checkOneChecksum(CharSequence result, int checkPosition, int weightMax)
    throws ChecksumException
  {
    // The weight j starts at 1 next to the check position, grows leftward and wraps to 1 after
    // weightMax. Example: for "12" followed by its check at index 2 with weightMax 20, '2' adds
    // 2*1 and '1' adds 1*2, so k = 4 and the check must be ALPHABET[4], '4'.
    int j = 1;
    int k = 0;
    for (int i = checkPosition - 1; i >= 0; i--)
    {
      // The literal is the same sequence as ALPHABET, so indexOf yields the index shared with
      // CHARACTER_ENCODINGS.
      k += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i)) * j;
      j += 1;
      if (j > weightMax) {
        j = 1;
      }
    }
    // Any mismatch rejects the whole row with a ChecksumException.
    if (result.charAt(checkPosition) != ALPHABET[(k % 47)]) {
      throw ChecksumException.getChecksumInstance();
    }
  }
  
  // Resolves the shift characters a-d of full ASCII mode together with the following letter.
  private static String decodeExtendedCode(CharSequence encoded)
    throws FormatException
  {
    int length = encoded.length();
    StringBuilder decoded = new StringBuilder(length);
    for (int i = 0; i < length; i++)
    {
      char shift = encoded.charAt(i);
      // The only lower-case characters ALPHABET can produce are a-d, and here each acts as a shift
      // that consumes the character after it.
      if ((shift >= 'a') && (shift <= 'd'))
      {
        // A shift in the last position has no character to modify and is a format error.
        if (i >= length - 1) {
          throw FormatException.getFormatInstance();
        }
        i++;
        int next = encoded.charAt(i);
        char c;
        switch (shift)
        {
        // 'a' maps A-Z to codes 1-26; for example 'a' followed by 'A' (65) gives 65-64 = 1.
        case 'a':
          if ((next < 65) || (next > 90)) {
            throw FormatException.getFormatInstance();
          }
          c = (char)(next - 64);
          break;
        // 'b' maps A-E to 27-31, F-J to 59-63, K-O to 91-95 and P-T to 123-127; U gives 0, V gives
        // '@', W gives '`', and X, Y and Z all give 127.
        case 'b':
          if ((next >= 65) && (next <= 69)) {
            c = (char)(next - 38);
          } else if ((next >= 70) && (next <= 74)) {
            c = (char)(next - 11);
          } else if ((next >= 75) && (next <= 79)) {
            c = (char)(next + 16);
          } else if ((next >= 80) && (next <= 84)) {
            c = (char)(next + 43);
          } else if (next == 85) {
            c = '\000';
          } else if (next == 86) {
            c = '@';
          } else if (next == 87) {
            c = '`';
          } else if ((next >= 88) && (next <= 90)) {
            c = '\177';
          } else {
            throw FormatException.getFormatInstance();
          }
          break;
        case 'c':
          // 'c' maps A-O to 33-47, so 'c' followed by 'A' gives '!'; Z gives ':' and any other
          // letter fails.
          if ((next >= 65) && (next <= 79)) {
            c = (char)(next - 32);
          } else if (next == 90) {
            c = ':';
          } else {
            throw FormatException.getFormatInstance();
          }
          break;
        case 'd':
          // 'd' adds 32 to A-Z, giving lower case, so 'd' followed by 'A' gives 'a'.
          if ((next < 65) || (next > 90)) {
            throw FormatException.getFormatInstance();
          }
          c = (char)(next + 32);
          break;
        default:
          c = '\000';
          break;
        }
        decoded.append(c);
      }
      else
      {
        // Any character outside a-d is copied unchanged.
        decoded.append(shift);
      }
    }
    return decoded.toString();
  }
  
  private static char patternToChar(int pattern)
    throws NotFoundException
  {
    // Linear search over the 48 encodings; the matching index selects the character, and no match
    // throws NotFoundException.
    int i = 0;
    while (i < CHARACTER_ENCODINGS.length)
    {
      if (CHARACTER_ENCODINGS[i] == pattern) {
        return ALPHABET[i];
      }
      i += 1;
    }
    throw NotFoundException.getNotFoundInstance();
  }
  
  // Scales the six element widths to nine modules and packs them into a bit pattern; -1 if a width is out of range.
  public static int toNarrowWidePattern(int[] counters)
  {
    // If every counter is 0, the sum is 0, the division gives NaN, Math.round gives 0, and the
    // method returns -1.
    int sum = 0;
    for (int counter : counters) {
      sum += counter;
    }
    int max = counters.length;
    int pattern = 0;
    for (int n = 0; n < max; n++)
    {
      // Each width is scaled to its share of nine modules and must round to 1-4. Example:
      // {1,1,1,1,1,4} sums to 9, so every width stays as it is.
      int scaled = Math.round(counters[n] * 9.0F / sum);
      if ((scaled < 1) || (scaled > 4)) {
        return -1;
      }
      // Even indexes are bars and append 1 bits, odd indexes are spaces and append 0 bits; the
      // example gives binary 101010000, which is 336.
      if ((n & 1) == 0) {
        for (int i = 0; i < scaled; i++) {
          pattern = pattern << 1 | 0x1;
        }
      } else {
        pattern <<= scaled;
      }
    }
    return pattern;
  }
  
  @Override
  public DecodeResult decodeRow(int rowNumber, BitArrayInput row, Map hints)
    throws ChecksumException, FormatException, NotFoundException
  {
    // The returned pair is the start and end of the leading '*'; the next set bit after the end is
    // the first bar of the first data character.
    int[] start = findStartGuard(row);
    int nextStart = row.getNextSet(start[1]);
    int end = row.getSize();
    int[] theCounters = this.counters;
    // findStartGuard filled the same array, so it is cleared before characters are read.
    Arrays.fill(theCounters, 0);
    StringBuilder result = this.decodeRowResult;
    result.setLength(0);
    for (;;)
    {
      // The six counters left by recordPattern at nextStart are read as element widths; if they do
      // not scale to 1-4 modules each, the row is rejected.
      OneDReader.recordPattern(row, nextStart, theCounters);
      int pattern = toNarrowWidePattern(theCounters);
      if (pattern < 0) {
        throw NotFoundException.getNotFoundInstance();
      }
      char c = patternToChar(pattern);
      result.append(c);
      // Keeps where this character began, so the end point can be placed in the middle of the stop
      // pattern.
      int lastStart = nextStart;
      for (int counter : theCounters) {
        nextStart += counter;
      }
      // Moves past the character's total width, then to the next set bit, skipping any gap before
      // the next character.
      nextStart = row.getNextSet(nextStart);
      if (c == '*')
      {
        // The stop '*' is not part of the data.
        result.deleteCharAt(result.length() - 1);
        int lastPatternSize = 0;
        for (int counter : theCounters) {
          lastPatternSize += counter;
        }
        // A bar must follow the stop pattern inside the row; reaching the row end or finding a
        // white pixel rejects the row.
        if ((nextStart == end) || (!row.get(nextStart))) {
          throw NotFoundException.getNotFoundInstance();
        }
        // Two characters are needed for the C and K checks, which also keeps checkChecksums from
        // using negative positions.
        if (result.length() < 2) {
          throw NotFoundException.getNotFoundInstance();
        }
        checkChecksums(result);
        // After verification the two check characters are dropped, before the shift pairs are
        // expanded.
        result.setLength(result.length() - 2);
        String resultString = decodeExtendedCode(result);
        // The result points are the centre of the start guard and the centre of the stop pattern,
        // both on rowNumber.
        float left = (start[1] + start[0]) / 2.0F;
        float rowPosition = rowNumber;
        DecodeResult decodeResult = new DecodeResult(resultString, null, new ResultPoint[] { new ResultPoint(left, rowPosition), new ResultPoint(lastStart + lastPatternSize / 2.0F, rowPosition) }, BarcodeFormat.CODE_93);
        decodeResult.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]G0");
        return decodeResult;
      }
    }
  }
  
  public final int[] findStartGuard(BitArrayInput row)
    throws NotFoundException
  {
    int width = row.getSize();
    // Scanning starts at the first white pixel. With isWhite false, that white run is counted in
    // slot 1 while slot 0 stays 0, so the first window scales to -1 and slides away.
    int rowOffset = row.getNextUnset(0);
    Arrays.fill(this.counters, 0);
    int[] theCounters = this.counters;
    int patternLength = theCounters.length;
    int patternStart = rowOffset;
    boolean isWhite = false;
    int counterPosition = 0;
    for (int i = rowOffset; i < width; i++)
    {
      // A pixel of the colour being counted extends the current run; a colour change closes it.
      if (row.get(i) != isWhite)
      {
        theCounters[counterPosition] += 1;
      }
      else
      {
        if (counterPosition == patternLength - 1)
        {
          // Six closed runs form a window; on a match the guard spans from patternStart to i, the
          // first pixel after it.
          if (toNarrowWidePattern(theCounters) == ASTERISK_ENCODING) {
            return new int[] { patternStart, i };
          }
          // Otherwise the window slides by one bar-space pair: the two dropped widths are added to
          // patternStart, slots 2-5 move to 0-3, and counting resumes at slot 4.
          patternStart += theCounters[0] + theCounters[1];
          int last = counterPosition - 1;
          System.arraycopy(theCounters, 2, theCounters, 0, last);
          theCounters[last] = 0;
          theCounters[counterPosition] = 0;
          counterPosition--;
        }
        else
        {
          counterPosition++;
        }
        // The run that just began starts at width 1, and the counted colour flips.
        theCounters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    // No window matched before the row ended.
    throw NotFoundException.getNotFoundInstance();
  }
}
