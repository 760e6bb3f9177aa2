/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

/**
 * A barcode scan screen: the screen's layout over a preview area, and a CameraScan that reads the
 * frames with the screen's analyzer and hands what it decodes to onScanResultCallback.
 */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity
        implements CameraScan.OnScanResultCallback<Result> {

    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    /** The screen's layout. */
    public abstract int getLayoutId();

    /** The analyzer that reads each frame. */
    public abstract Analyzer<Result> createAnalyzer();

    /** Puts the preview area under the layout's views and sets up the scanner. */
    public void initUI() {
        // Unlike the library's scan screen, which finds its camera preview view in the layout and
        // asks for the camera permission before starting the camera, this stub builds the preview
        // area here, and nothing asks for a permission or starts a camera.
        ImageView previewView = new ImageView(this);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewGroup content = findViewById(android.R.id.content);
        // Inside a plain FrameLayout root (over its background); else behind the root.
        View root = content.getChildAt(0);
        ViewGroup host = root != null && root.getClass() == FrameLayout.class ? (ViewGroup) root : content;
        host.addView(previewView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraScan = new CameraScan<>(previewView);
        initCameraScan(cameraScan);
    }

    /** Gives the scanner its analyzer and this screen as its result callback. */
    public void initCameraScan(CameraScan<Result> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    @Override
    protected void onDestroy() {
        if (cameraScan != null) {
            cameraScan.release();
        }
        super.onDestroy();
    }
}
