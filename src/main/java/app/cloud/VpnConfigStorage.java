/*
 * Keeps files in a "vpn_config" folder under the app cache directory: it builds time-stamped .bin
 * paths, streams HTTP response bodies into them, lists and deletes them by name, and turns names
 * back into display strings. ResponseBodyWriter lets an RxJava chain save a body through the
 * shared instance. getConfigDirectory creates the folder on demand, whereas listConfigs and
 * deleteConfig only read it. getDisplayName separately reads a content URI's display name.
 */
package app.cloud;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class VpnConfigStorage {
    /**
     * Holds no state; ResponseBodyWriter routes every write through it via saveResponseBody.
     */
    public static final VpnConfigStorage instance = new VpnConfigStorage();

    /**
     * RxJava Function that writes each ResponseBody it receives to its fixed file and maps it to
     * "success"; IOExceptions propagate from apply, and an argument of another type fails the
     * cast.
     */
    public static final class ResponseBodyWriter implements Function {
        public final File file;

        public ResponseBodyWriter(File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        public String writeToFile(ResponseBody responseBody) throws IOException {
            Intrinsics.checkNotNullParameter(responseBody, "res");
            saveResponseBody(instance, responseBody, file);
            return "success";
        }

        @Override
        public Object apply(Object obj) throws IOException {
            return writeToFile((ResponseBody) obj);
        }
    }

    public static final void saveResponseBody(VpnConfigStorage vpnConfigStorage, ResponseBody responseBody, File file) throws IOException {
        vpnConfigStorage.writeResponseBody(responseBody, file);
    }

    public final File getConfigDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ensureDirectory(context, "vpn_config");
    }

    /**
     * Creates missing directories with mkdirs but does not use its result, returning the path
     * whether or not creation succeeded.
     */
    public final File ensureDirectory(Context context, String str) {
        File file = new File(context.getCacheDir(), str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // Both streams are closed; a failure while copying is kept as the primary exception.
    public final void writeResponseBody(ResponseBody responseBody, File file) throws IOException {
        // Opening the output creates the file or empties an existing one before any of the body is
        // read.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        Throwable th = null;
        try {
            InputStream inputStream = responseBody.byteStream();
            try {
                ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
            } catch (Throwable th2) {
                CloseableKt.closeFinally(inputStream, th2);
                throw th2;
            }
            CloseableKt.closeFinally(inputStream, null);
        } catch (Throwable th3) {
            th = th3;
            // Recording th makes the finally block attach a close failure to it instead of
            // throwing that failure alone.
            throw th3;
        } finally {
            CloseableKt.closeFinally(fileOutputStream, th);
        }
    }

    public final File createConfigFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File configDirectory = getConfigDirectory(context);
        // Only the path is built and no file is created; two calls within the same millisecond
        // return the same path, e.g. 12345.bin.
        return new File(configDirectory, System.currentTimeMillis() + ".bin");
    }

    /**
     * Unlike getConfigDirectory this never creates the folder: null means it is missing or cannot
     * be listed, and an empty folder gives an empty list.
     */
    public final List<File> listConfigs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "vpn_config");
        if (!file.exists()) {
            return null;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return null;
        }
        return ArraysKt.sortedWith(listFiles, new FileNameComparator());
    }

    /**
     * Deletes the first entry whose name equals str exactly, extension included; a missing folder,
     * a null or unmatched name, or a failed delete all end without error.
     */
    public final void deleteConfig(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "vpn_config");
        if (!file.exists()) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        int length = listFiles.length;
        int i = 0;
        File file2;
        while (true) {
            if (i >= length) {
                file2 = null;
                break;
            }
            file2 = listFiles[i];
            if (Intrinsics.areEqual(file2.getName(), str)) {
                break;
            }
            i++;
        }
        if (file2 != null) {
            file2.delete();
        }
    }

    public final String getDisplayName(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Queries every column but reads only the first row's _display_name, so an empty result
        // gives null and a missing column throws IllegalArgumentException after the cursor is
        // closed.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String string = null;
        if (cursor != null) {
            try {
                string = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_display_name")) : null;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(cursor, th2);
                throw th2;
            }
            CloseableKt.closeFinally(cursor, null);
        }
        return string;
    }

    // Config files are named by their creation time; show that time when the name parses as one.
    public final String formatConfigName(String str) {
        String withoutBin;
        String baseName;
        String result;
        if (str == null) {
            withoutBin = null;
        } else {
            // replace removes every case-sensitive occurrence, not just a suffix: "12345.bin"
            // becomes 12345 and is formatted, "notes.conf" becomes "notes" and is returned as is,
            // and null gives an empty string.
            withoutBin = StringsKt.replace(str, ".bin", "", false);
        }
        if (withoutBin == null) {
            baseName = null;
        } else {
            baseName = StringsKt.replace(withoutBin, ".conf", "", false);
        }
        Long n = baseName == null ? null : StringsKt.toLongOrNull(baseName);
        if (n == null) {
            if (baseName == null) {
                result = "";
            } else {
                result = baseName;
            }
            return result;
        }
        return AppUtils.INSTANCE.formatLocalTime(n, "yyyy-MM-dd-HH-mm");
    }
}
