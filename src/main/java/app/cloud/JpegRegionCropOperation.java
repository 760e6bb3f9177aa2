/*
 * Crops an encoded JPEG held in an x23 by decoding only the Rect that b() returns, then wraps the
 * decoded Bitmap with the input's other values into a new x23.
 */
package app.cloud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Operation;

import app.cloud.ep4;
import app.cloud.x23;
import app.cloud.xe1;

import java.io.IOException;
import java.util.Objects;

public final class JpegRegionCropOperation implements Operation<x23, x23> {
   @Override
   public x23 apply(x23 input) throws ImageCaptureException {
      Rect saveRect = input.b();
      byte[] saveBytes = (byte[])input.c();
      Bitmap saveBitmap = this.decodeRegion(saveBytes, saveRect);
      xe1 exif = input.d();
      Objects.requireNonNull(exif);
      // The new crop rect starts at 0,0 because the bitmap already is the region: a region 300
      // wide and 200 tall gives Rect(0, 0, 300, 200).
      return x23.j(saveBitmap, exif, new Rect(0, 0, saveBitmap.getWidth(), saveBitmap.getHeight()), input.f(), ep4.u(input.g(), saveRect), input.a());
   }

   public final Bitmap decodeRegion(byte[] data, Rect rect) throws ImageCaptureException {
      try {
         BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length, false);
         return regionDecoder.decodeRegion(rect, new BitmapFactory.Options());
      } catch (IOException e) {
         String message = "Failed to decode JPEG.";
         throw new ImageCaptureException(ImageCapture.ERROR_FILE_IO, message, e);
      }
   }

}
