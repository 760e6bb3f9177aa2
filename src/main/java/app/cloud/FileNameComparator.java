/*
 * Orders files by name as plain strings, so "10.bin" sorts before "9.bin".
 */
package app.cloud;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileNameComparator implements Comparator<File> {
    @Override
    public final int compare(File file, File file2) {
        return ComparisonsKt.compareValues(file.getName(), file2.getName());
    }
}
