/*
 * Copies an existing ContentInfo into a new builder so a modified instance can be built.
 */
package app.cloud;

import android.view.ContentInfo;

public abstract class ContentInfoHelper {
    public static ContentInfo.Builder toBuilder(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }
}
