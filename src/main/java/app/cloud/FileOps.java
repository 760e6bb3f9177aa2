/*
 * Wraps java.io.File construction, the existence check and the byte length as instance methods.
 */
package app.cloud;

import java.io.File;

public class FileOps {

    public File fileFrom(String path) {
        return new File(path);
    }

    public boolean fileExists(File f) {
        return f.exists();
    }

    public long fileLength(File f) {
        return f.length();
    }
}
