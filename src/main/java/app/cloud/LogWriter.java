/*
 * Adapts a character Writer to Android debug logging: write buffers characters and emits each
 * completed line, split on '\n', as one Log.d entry under the given tag. Text after the last
 * newline stays buffered until flush or close.
 */
package app.cloud;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final String tag;
    public StringBuilder buffer;

    public LogWriter(String tag) {
        buffer = new StringBuilder(128);
        this.tag = tag;
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        for (int i = 0; i < count; ++i) {
            char c = chars[offset + i];
            // The newline itself is never logged, and a blank line produces no entry because
            // flushLine skips an empty buffer.
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }

    // Emits the buffered text as one debug log line
    public final void flushLine() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
