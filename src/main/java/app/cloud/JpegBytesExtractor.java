/*
 * Copies a captured JPEG image into a byte array, using the conversion of CameraX's
 * IncorrectJpegMetadataQuirk when that quirk was obtained.
 */
package app.cloud;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class JpegBytesExtractor {

    public final IncorrectJpegMetadataQuirk mQuirk;

    public JpegBytesExtractor(QuirkSource quirkSource) {
        mQuirk = (IncorrectJpegMetadataQuirk) quirkSource.getQuirk(IncorrectJpegMetadataQuirk.class);
    }

    public byte[] extractJpegBytes(ImageProxy imageProxy) {
        if (mQuirk == null) {
            // Without the quirk, the first plane's buffer is rewound and read from position 0 for
            // its full capacity.
            ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            return bytes;
        }
        return mQuirk.jpegImageToJpegByteArray(imageProxy);
    }
}
