/*
 * A Glide cache key that combines the key from AppVersionSignature with the configuration's
 * night-mode bits. As a result, entries cached under one night mode do not match the other.
 */
package app.cloud;

import android.content.Context;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeCacheKey implements Key {
   public final Key baseKey;
   public final int uiMode;

   public UiModeCacheKey(int uiMode, Key baseKey) {
      this.uiMode = uiMode;
      this.baseKey = baseKey;
   }

   public static Key createKey(Context context) {
      Key versionKey = AppVersionSignature.obtain(context);
      // keep only the night-mode bits of the configuration
      int nightMode = context.getResources().getConfiguration().uiMode & 48;
      return new UiModeCacheKey(nightMode, versionKey);
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof UiModeCacheKey) {
         UiModeCacheKey otherKey = (UiModeCacheKey)other;
         boolean result = equal;
         // Equal only when both the mode bits and the base keys match.
         if (this.uiMode == otherKey.uiMode) {
            result = equal;
            if (this.baseKey.equals(otherKey.baseKey)) {
               result = true;
            }
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return ListUtil.combineHash(this.baseKey, this.uiMode);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      this.baseKey.updateDiskCacheKey(digest);
      // Adds the mode after the base key as four big-endian bytes; for example, 32 becomes 00 00
      // 00 20, so keys that differ only in mode give different digests.
      digest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
   }
}
