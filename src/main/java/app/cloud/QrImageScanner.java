/*
 * Picks an image through an activity result launcher, decodes it to a Bitmap and reads a QR code
 * from it with ZXing. requestImagePick stores the launcher and the result callback in static
 * fields, then either launches the picker or asks for storage permission. The caller passes the
 * picked Uri to loadAndDecode, which calls the stored callback with the decoded text, or with null
 * if loading or decoding fails. clearCallbacks drops both stored references.
 */
package app.cloud;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvonia.cloudapp.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import kotlin.jvm.functions.Function1;

public final class QrImageScanner {

    /**
     * Single shared instance; all the state it uses lives in static fields.
     */
    public static final QrImageScanner INSTANCE = new QrImageScanner();
    /**
     * Set by requestImagePick and kept until clearCallbacks nulls it.
     */
    public static ActivityResultLauncher<String> pickLauncher;
    public static Function1 resultCallback;

    public final void launchImagePicker() {
        // The field is copied to a local so that the null check and the launch use the same
        // reference.
        ActivityResultLauncher<String> eventDispatcher = pickLauncher;
        if (eventDispatcher != null) {
            // The MIME filter limits the picker to images of any type.
            eventDispatcher.launch("image/*");
        }
    }

    public final void loadAndDecode(ContentResolver contentResolver, Uri uri) {
        Bitmap bitmap;
        // With no Uri the method returns without calling the callback, so the caller gets no
        // result at all.
        if (uri == null) {
            return;
        }
        try {
            // ImageDecoder exists from API 28; older releases fall back to
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT >= 28) {
                ImageDecoder.Source createSource = ImageDecoder.createSource(contentResolver, uri);
                bitmap = ImageDecoder.decodeBitmap(createSource, new ImageDecoder.OnHeaderDecodedListener() {
                    @Override
                    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
                        QrImageScanner.configureDecoder(imageDecoder, imageInfo, source);
                    }
                });
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            }
            // decodeQrText returns null when no QR code is found, so the callback gets null both
            // for "no code" and for a failed load.
            String decodeQrText = decodeQrText(bitmap);
            Function1 callback = resultCallback;
            if (callback != null) {
                callback.invoke(decodeQrText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Function1 callback = resultCallback;
            if (callback != null) {
                callback.invoke(null);
            }
        }
    }

    // Software allocation keeps the decoded bitmap's pixels readable
    public static final void configureDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(1);
        decoder.setMutableRequired(true);
    }

    public final String decodeQrText(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // This allocates one int per pixel: for example, 4000 × 3000 gives 12,000,000 ints, about
        // 48 MB.
        int[] pixels = new int[width * height];
        // With offset 0 and stride equal to width, the pixels fill the array row by row as ARGB
        // values.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Converts the ARGB pixels into the grayscale luminance that the ZXing binarizer works on.
        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(width, height, pixels);
        String str = null;
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        QRCodeReader qrCodeReader = new QRCodeReader();
        try {
            // decode throws when no QR code is found or it cannot be read; the exception is
            // swallowed and null is returned.
            str = qrCodeReader.decode(binaryBitmap).getText();
        } catch (Exception unused) {
        }
        return str;
    }

    public final void requestImagePick(Activity activity, ActivityResultLauncher<String> launcher, Function1<? super String, kotlin.Unit> onResultCallback) {
        pickLauncher = launcher;
        resultCallback = onResultCallback;
        // From API 29 the permission check is skipped; below that, the picker opens only if
        // READ_EXTERNAL_STORAGE is already granted (0 means granted).
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            launchImagePicker();
            return;
        }
        // The picker is not launched on this path; the launcher and callback stay stored, so a
        // later launchImagePicker call can open it.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 101);
        ToastUtil toastUtil = ToastUtil.INSTANCE;
        String string = activity.getString(R.string.storage_permission_tip);
        toastUtil.showToastByLength(activity, string);
    }

    public final void clearCallbacks() {
        // After this, launchImagePicker does nothing, and loadAndDecode decodes but reports to no
        // one.
        resultCallback = null;
        pickLauncher = null;
    }
}
