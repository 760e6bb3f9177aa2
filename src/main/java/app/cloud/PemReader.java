/*
 * Reads PEM blocks from text. readPemObject skips lines until one starts with "-----BEGIN " and
 * takes the type that runs up to the first '-'. readPemBody then reads the rest of the block.
 * Lines that contain ':' become headers, and the other lines are collected as base64 until the END
 * marker. The collected base64 is then decoded into a PemObject.
 */
package app.cloud;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public abstract class PemReader extends BufferedReader
{
    public PemReader(
            Reader reader)
    {
        super(reader);
    }

    public final PemObject readPemBody(
            String type)
            throws IOException
    {
        String endMarker = "-----END " + type;

        String line;
        StringBuffer buf  = new StringBuffer();
        List  headers = new ArrayList();

        while ((line = this.readLine()) != null)
        {
            // The header check runs before the END check, so any line containing ':' is stored as
            // a header.
            if (line.indexOf(":") >= 0)
            {
                int index = line.indexOf(':');
                String hdr = line.substring(0, index);
                String value = line.substring(index + 1).trim();

                headers.add(new PemHeader(hdr, value));

                continue;
            }

            if (line.indexOf(endMarker) != -1)
            {
                break;
            }

            // Trimmed lines are joined with no separator, so the base64 is decoded as one string.
            buf.append(line.trim());
        }

        // Reaching end of input without the END marker throws an IOException.
        if (line == null)
        {
            throw new IOException(endMarker + " not found");
        }

        return new PemObject(type, headers, Base64Codec.decode(buf.toString()));
    }

    public PemObject readPemObject() throws IOException {
        String line = this.readLine();

        while (line != null && !line.startsWith("-----BEGIN ")) {
            line = this.readLine();
        }

        if (line != null) {
            // 11 is the length of "-----BEGIN ". For example, "-----BEGIN CERTIFICATE-----" leaves
            // "CERTIFICATE-----", so index is 11 and the type is "CERTIFICATE".
            line = line.substring(11);
            int index = line.indexOf('-');
            // When the type is empty, index is 0 and the method falls through to return null.
            if (index > 0) {
                String type = line.substring(0, index);
                return this.readPemBody(type);
            }
        }

        // The method returns null when no BEGIN line with a type is found before end of input.
        return null;
    }

}
