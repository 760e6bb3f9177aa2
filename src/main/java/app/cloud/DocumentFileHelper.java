/*
 * Builds Storage Access Framework intents for picking a document to open or naming one to create,
 * and reads or writes a document's whole text as UTF-8 through the ContentResolver. The $default
 * statics fill in omitted arguments from a bitmask and then call the real methods on the shared
 * INSTANCE. readText signals failure with null and writeText with false, after printing the stack
 * trace, so callers never see a thrown Exception from them.
 */
package app.cloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;

public final class DocumentFileHelper {

    /**
     * Single shared instance; the helper keeps no state of its own.
     */
    public static final DocumentFileHelper INSTANCE = new DocumentFileHelper();

    public static Intent createOpenIntent$default(DocumentFileHelper documentFileHelper, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "*/*";
        }
        return documentFileHelper.createOpenIntent(str);
    }

    /**
     * Bit 1 marks mimeType as omitted. The file name has no default and is always passed through.
     */
    public static Intent createSaveIntent$default(DocumentFileHelper documentFileHelper, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = "*/*";
        }
        return documentFileHelper.createSaveIntent(str, str2);
    }

    public final Intent createOpenIntent(String str) {
        Intrinsics.checkNotNullParameter(str, "mimeType");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        // The openable category limits the picker to documents whose content can be opened as a
        // stream.
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(str);
        return intent;
    }

    public final Intent createSaveIntent(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        Intrinsics.checkNotNullParameter(str2, "mimeType");
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(str2);
        // The title extra pre-fills the file name shown in the create dialog; the user may still
        // change it.
        intent.putExtra("android.intent.extra.TITLE", str);
        return intent;
    }

    public final String readText(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            InputStream inputStreamOpenInputStream = context.getContentResolver().openInputStream(uri);
            // A provider that returns no stream gives null, the same result as a failure, so
            // callers cannot tell the two apart.
            if (inputStreamOpenInputStream == null) {
                return null;
            }
            String str;
            try {
                // Reads the whole document into memory through an 8192-character buffer, so very
                // large files cost as much memory as their text.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpenInputStream, Charsets.UTF_8), 8192);
                str = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                // closeFinally closes the stream and attaches any close error as suppressed to the
                // original one. The original is then rethrown and, when it is an Exception, turned
                // into null by the outer catch.
                CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStreamOpenInputStream, null);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean writeText(Context context, Uri uri, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(str, "content");
        try {
            OutputStream outputStreamOpenOutputStream = context.getContentResolver().openOutputStream(uri);
            // Without a stream nothing is written, but the call still counts as done
            if (outputStreamOpenOutputStream != null) {
                try {
                    // The content is encoded as one UTF-8 byte array and written in a single call.
                    byte[] bytes = str.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    outputStreamOpenOutputStream.write(bytes);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStreamOpenOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(outputStreamOpenOutputStream, null);
            }
            // True means no Exception was thrown, which includes the case where no stream was
            // available.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
