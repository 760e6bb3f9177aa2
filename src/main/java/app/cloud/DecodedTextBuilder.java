/*
 * Collects decoded text as raw bytes first and turns them into characters only when a segment is
 * flushed. Each byte is held as one char from 0 to 255 in currentSegment. flushSegment converts
 * that segment back to bytes and decodes them with the active charset into completedText. setEci
 * and appendBuilder flush before they change anything, so earlier bytes decode under the charset
 * that applied to them. toString and length also flush first.
 */
package app.cloud;

import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DecodedTextBuilder {

    /**
     * Pending bytes, one char per byte, all in the range 0–255; they have no charset applied until
     * flushSegment runs.
     */
    public StringBuilder currentSegment;
    public StringBuilder completedText;
    public Charset encoding;

    public DecodedTextBuilder() {
        this.encoding = StandardCharsets.ISO_8859_1;
        this.currentSegment = new StringBuilder();
    }

    public DecodedTextBuilder(int capacity) {
        this.encoding = StandardCharsets.ISO_8859_1;
        this.currentSegment = new StringBuilder(capacity);
    }

    public void appendByte(byte b) {
        // Masking turns a signed byte such as -61 (0xC3) into char 195, so flushSegment's
        // ISO-8859-1 re-encoding gives back the same byte.
        this.currentSegment.append((char) (b & 255));
    }

    public void appendChar(char c) {
        // Only the low 8 bits are kept, so a char such as 0x263A is stored as 0x3A.
        this.currentSegment.append((char) (c & 255));
    }

    public void appendInt(int i) {
        this.appendString(String.valueOf(i));
    }

    public void appendString(String text) {
        this.currentSegment.append(text);
    }

    /**
     * Flushing first keeps pending bytes ahead of this text; the builder's contents go straight
     * into completedText and are never decoded with the charset.
     */
    public void appendBuilder(StringBuilder text) {
        flushSegment();
        if (this.completedText == null)
            this.completedText = new StringBuilder();
        this.completedText.append(text);
    }

    /**
     * The flush runs before the lookup, so bytes read under the old charset are decoded with it
     * even when the new value is rejected. An unknown ECI value throws FormatException and leaves
     * encoding as it was.
     */
    public void setEci(int encoding) throws FormatException {
        flushSegment();
        CharacterSetECI charsetECI = CharacterSetECI.c(encoding);
        if (charsetECI == null)
            throw FormatException.a();

        this.encoding = charsetECI.d();
    }

    // Moves the pending segment into the completed text, re-decoding its bytes when a non-Latin-1 ECI is active.
    public final void flushSegment() {
            // In the Latin-1 case each char already equals its byte, so the segment is moved or
            // appended without decoding. When completedText is null, the segment builder itself is
            // adopted rather than copied.
            if (this.encoding.equals(StandardCharsets.ISO_8859_1)) {
                if (currentSegment.length() > 0) {
                    if (completedText == null) {
                        completedText = currentSegment;
                        currentSegment = new StringBuilder();
                    } else {
                        completedText.append(currentSegment);
                        currentSegment = new StringBuilder();
                    }
                }
            } else if (currentSegment.length() > 0) {
                // Example with UTF-8 active: segment chars 195 and 169 become bytes C3 A9, which
                // decode to the single character "é".
                byte[] bytes = currentSegment.toString().getBytes(StandardCharsets.ISO_8859_1);
                currentSegment = new StringBuilder();
                if (completedText == null)
                    completedText = new StringBuilder(new String(bytes, encoding));
                else {
                    completedText.append(new String(bytes, encoding));
                }
            }
        }

    public boolean isEmpty() {
        // This check does not flush, so pending bytes count as content before they are decoded.
        return currentSegment.length() == 0 && (completedText == null || completedText.length() == 0);
    }

    public int length() {
        // The length is that of the decoded text, so the two UTF-8 bytes C3 A9 give 1, not 2.
        return toString().length();
    }

    @Override
    public String toString() {
        flushSegment();
        if (completedText == null)
            return "";
        return completedText.toString();
    }
}
