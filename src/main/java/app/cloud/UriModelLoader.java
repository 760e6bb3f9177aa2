/*
 * Glide model loader for Uri models. It handles only Uris that MediaStoreHelper.isSupportedUri
 * accepts and yields load data only for sizes that isThumbnailSize accepts. The Factory builds a
 * new loader from its context on every build call.
 */
package app.cloud;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class UriModelLoader implements ModelLoader {
    public final Context appContext;

    public static class Factory implements ModelLoaderFactory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
            return new UriModelLoader(this.context);
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public void teardown() {
        }
    }

    public UriModelLoader(Context context) {
        // Stores the application context rather than the context passed in.
        this.appContext = context.getApplicationContext();
    }

    public ModelLoader.LoadData loadDataForUri(Uri uri, int width, int height, DecodeOptions options) {
        // Other sizes return null, which tells Glide this loader supplies nothing for that
        // request; matches are keyed by a ModelKey of the Uri.
        if (MediaStoreHelper.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData(new ModelKey(uri), com.bumptech.glide.load.data.mediastore.a.b(this.appContext, uri));
        }
        return null;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        // The cast requires Glide to pass only Uri models here.
        return loadDataForUri((Uri) model, width, height, options);
    }

    public boolean canHandleUri(Uri uri) {
        return MediaStoreHelper.isSupportedUri(uri);
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public boolean handles(Object model) {
        return canHandleUri((Uri) model);
    }
}
