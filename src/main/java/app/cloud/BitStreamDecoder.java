/*
 * Chooses a decoder subclass for a bit stream and leaves the actual decoding to that subclass's
 * decode(). createDecoder tests two single bits first, then reads ever wider values from the same
 * input, so an earlier test always takes precedence over a later one. Every decoder keeps the
 * input and a FieldParser built over it for its decode step.
 */
package app.cloud;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public abstract class BitStreamDecoder {
    /**
     * Shared with fieldParser, which the constructor builds over this same input, so both see the
     * same bits.
     */
    public final BitArrayInput information;
    public final FieldParser fieldParser;

    public abstract String decode() throws FormatException, NotFoundException;

    public BitStreamDecoder(BitArrayInput bitarrayinput) {
        information = bitarrayinput;
        fieldParser = new FieldParser(bitarrayinput);
    }

    // Picks the decoder from the leading encodation method bits.
    public static BitStreamDecoder createDecoder(BitArrayInput input) {
        if (input.getBit(1)) {
            return new BinaryDecoder(input);
        }
        if (!input.getBit(2)) {
            return new TextResultDecoder(input);
        }

        // Reached only when bit 1 is clear and bit 2 is set; e.g. a value of 5 here yields
        // FiveDigitDecoder and the later reads never happen.
        int i = FieldParser.readBits(input, 1, 4);
        switch (i) {
            case 4:
                return new RawDecoder(input);
            case 5:
                return new FiveDigitDecoder(input);
        }

        i = FieldParser.readBits(input, 1, 5);
        switch (i) {
            case 12:
                return new Ai392Decoder(input);
            case 13:
                return new SelectorDecoder(input);
        }

        i = FieldParser.readBits(input, 1, 7);
        switch (i) {
            case 56:
                return new ValueDecoder(input, "310", "11");
            case 57:
                return new ValueDecoder(input, "320", "11");
            case 58:
                return new ValueDecoder(input, "310", "13");
            case 59:
                return new ValueDecoder(input, "320", "13");
            case 60:
                return new ValueDecoder(input, "310", "15");
            case 61:
                return new ValueDecoder(input, "320", "15");
            case 62:
                return new ValueDecoder(input, "310", "17");
            case 63:
                return new ValueDecoder(input, "320", "17");
        }
        // Any value not matched by the three reads above ends here, with the input's string form
        // in the message.
        throw new IllegalStateException("unknown decoder: " + input);
    }

    public final BitArrayInput getInformation() {
        return information;
    }

    public final FieldParser getFieldParser() {
        return fieldParser;
    }
}
