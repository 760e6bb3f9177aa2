/*
 * Abstract writer to a WriteTarget, with a mutable static defaultInstance slot shared by all
 * callers.
 */
package app.cloud;

import java.io.IOException;

public abstract class StreamWriter {
    public static StreamWriter defaultInstance;

    public abstract void write(WriteTarget target)
                                 throws IOException;
}
