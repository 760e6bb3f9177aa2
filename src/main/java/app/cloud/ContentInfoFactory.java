/*
 * Wraps creation of an Android ContentInfo.Builder from a ClipData and an int argument.
 */
package app.cloud;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoFactory {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }
}
