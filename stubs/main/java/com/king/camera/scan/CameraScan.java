/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.widget.ImageView;

import com.king.camera.scan.analyze.Analyzer;

/**
 * The scanner of a scan screen: shows each frame in the preview area and, while analysing is on,
 * has the analyzer read it and hands what it finds to the result callback. Frames come from
 * analyzeFrame (no camera here); call it on the main thread.
 */
public class CameraScan<T> {

    /** Intent extra under which a scan screen returns the scanned text. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final ImageView previewView;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> onScanResultCallback;
    private boolean analyzeImage = true;
    private boolean playBeep;
    private ToneGenerator toneGenerator;

    public CameraScan(ImageView previewView) {
        this.previewView = previewView;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> onScanResultCallback) {
        this.onScanResultCallback = onScanResultCallback;
        return this;
    }

    /** Off, frames are still shown but not read; on again, scanning goes on. */
    public CameraScan<T> setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    /** Whether a short beep sounds when something is scanned. */
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /**
     * A camera frame: shown in the preview and, while analysing is on, read by the analyzer.
     * Returns true when the analyzer found something (handed on to the callback).
     */
    public boolean analyzeFrame(Bitmap frame) {
        previewView.setImageBitmap(frame);
        if (!analyzeImage || analyzer == null) {
            return false;
        }
        T result = analyzer.analyze(frame);
        if (result == null) {
            return false;
        }
        deliverResult(result);
        return true;
    }

    /** Hands a result on as if the analyzer had just found it in a frame (while analysing is on). */
    public void deliverResult(T result) {
        if (!analyzeImage) {
            return;
        }
        if (playBeep) {
            beep();
        }
        if (onScanResultCallback != null) {
            onScanResultCallback.onScanResultCallback(new ScanResult<>(result));
        }
    }

    private void beep() {
        try {
            if (toneGenerator == null) {
                // This stub generates a tone; the library's beep plays its own bundled sound
                // through a media player and can also vibrate.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // No audio output: scan without the beep.
            toneGenerator = null;
        }
    }

    /** Frees the beep's audio; called when the scan screen is destroyed. */
    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /** Receives what was scanned. */
    public interface OnScanResultCallback<T> {

        void onScanResultCallback(ScanResult<T> result);
    }
}
