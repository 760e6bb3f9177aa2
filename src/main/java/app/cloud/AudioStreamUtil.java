/*
 * Provides a static callback hook for an audio stream, and its body ignores both arguments.
 */
package app.cloud;

import androidx.camera.video.internal.audio.AudioStream;

public abstract class AudioStreamUtil {
    public static void setStreamCallback(AudioStream.AudioStreamCallback audioStreamCallback, boolean z) {
    }
}
