/*
 * Renders text as a QR code bitmap. ZXing's QRCodeWriter builds a bit matrix at the requested
 * size, then each set module gets the foreground color and each clear one the background color in
 * an ARGB_8888 bitmap.
 */
package app.cloud;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public abstract class QrCodeBitmapUtil {
    public static Bitmap createQrCode(String str, int widthPix, int heightPix) {
        // Uses UTF-8, error-correction level H and a margin of 1, with fixed foreground and
        // background colors.
        return createQrCodeWithColors(str, widthPix, heightPix, "UTF-8", "H", "1", -16777216, -1);
    }

    public static Bitmap createQrCodeWithColors(String str, int i, int i2, String str2, String str3, String str4, int i3, int i4) {
        // Empty text or a negative size gives null instead of a bitmap.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (i < 0 || i2 < 0) {
            return null;
        }
        try {
            Hashtable hashtable = new Hashtable();
            // An empty hint string is left out, so the writer uses its own default for that hint.
            if (!TextUtils.isEmpty(str2)) {
                hashtable.put(EncodeHintType.CHARACTER_SET, str2);
            }
            if (!TextUtils.isEmpty(str3)) {
                hashtable.put(EncodeHintType.ERROR_CORRECTION, str3);
            }
            if (!TextUtils.isEmpty(str4)) {
                hashtable.put(EncodeHintType.MARGIN, str4);
            }
            BitMatrix encode = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, i, i2, hashtable);
            // Pixels are stored row by row at index y * width + x, which matches the stride given
            // to setPixels.
            int[] iArr = new int[i * i2];
            for (int i5 = 0; i5 < i2; i5++) {
                for (int i6 = 0; i6 < i; i6++) {
                    if (encode.get(i6, i5)) {
                        iArr[(i5 * i) + i6] = i3;
                    } else {
                        iArr[(i5 * i) + i6] = i4;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(iArr, 0, i, 0, 0, i, i2);
            return createBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
