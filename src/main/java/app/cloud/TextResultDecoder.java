/*
 * Decodes text from a bit array by passing an empty buffer and the fixed argument 5 to the
 * inherited field parser.
 */
package app.cloud;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class TextResultDecoder extends BitStreamDecoder {
    public TextResultDecoder(BitArrayInput bts) {
        super(bts);
    }

    @Override
    public final String decode() throws FormatException, NotFoundException {
        StringBuilder sb = new StringBuilder();
        return getFieldParser().parse(sb, 5);
    }
}
