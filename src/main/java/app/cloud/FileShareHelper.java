/*
 * Writes a string to a file and offers it to other apps through the system share chooser.
 * writeAndShare writes the UTF-8 bytes, turns the file into a content URI with FileProvider and
 * hands it to shareUri. writeAndShareWithDefaults first fills a default MIME type and directory
 * according to bit flags. Exceptions from writing or from resolving the URI are printed rather
 * than thrown.
 */
package app.cloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.Unit;

public final class FileShareHelper {
    public static final FileShareHelper INSTANCE = new FileShareHelper();

    /**
     * Bit 8 replaces mimeType with text/plain and bit 16 replaces directory with the app cache
     * directory. For example, mask 24 replaces both and mask 0 keeps the given values; other bits
     * and the last argument are ignored.
     */
    public static void writeAndShareWithDefaults(FileShareHelper fileShareHelper, Context context, String fileName, String content, String mimeType, File directory, int mask, Object ignored) {
        if ((mask & 8) != 0) {
            mimeType = "text/plain";
        }
        if ((mask & 16) != 0) {
            directory = context.getCacheDir();
        }
        fileShareHelper.writeAndShare(context,
                fileName,
                content,
                mimeType,
                directory);
    }


    public final void writeAndShare(Context context, String fileName, String content, String mimeType, File directory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(directory, "directory");
        try {
            // Opening the stream truncates any existing file with the same name.
            File file = new File(directory, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Throwable throwable = null;
            try {
                byte[] bytes = content.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                fileOutputStream.write(bytes);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable2) {
                throwable = throwable2;
                throw throwable2;
            } finally {
                // Closes the stream whether or not the write failed. A failure is rethrown and
                // reaches the outer catch.
                CloseableKt.closeFinally(fileOutputStream, throwable);
            }
            // The authority is the package name plus .fileprovider. If no matching provider is
            // declared, or the file lies outside its configured paths, this call throws and the
            // exception is caught below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            if (uri != null) INSTANCE.shareUri(context, uri, mimeType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareUri(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The grant flags let the chosen app open the URI through this permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent shareIntent = Intent.createChooser(intent, "分享文件");
        context.startActivity(shareIntent);
    }

}
