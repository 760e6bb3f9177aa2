/*
 * Decodes the twelve explicit digits of an EAN-13 row and derives the leading thirteenth digit
 * from which left-half digits used G rather than L patterns. Decoding runs through the left half,
 * the parity lookup, the middle guard and the right half, reusing one counters array for each
 * digit's bar widths.
 */
package app.cloud;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

public final class EAN13Reader extends UPCEANReader {
    public static final int[] FIRST_DIGIT_ENCODINGS = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    public final int[] counters = new int[4];

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            // Matches of 10 or more count as G patterns below; % 10 yields the digit, and adding
            // 48, the code of '0', makes its character.
            resultString.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 5 - x, so G on digits 2, 4 and 5 gives 8 + 2 + 1 = 11, which
                // determineFirstDigit maps to a leading 1.
                lgPatternFound |= 1 << (5 - x);
            }
        }
        determineFirstDigit(resultString, lgPatternFound);

        int[] middleRange = UPCEANReader.findGuardPattern(row, rowOffset, true, UPCEANReader.MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_PATTERNS);
            resultString.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            // All-L parity (0) yields a leading 0; a pattern that matches no entry throws
            // NotFoundException.
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
