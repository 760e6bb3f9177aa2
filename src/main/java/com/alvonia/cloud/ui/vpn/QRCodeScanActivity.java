package com.alvonia.cloud.ui.vpn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.cloud.DecodeFormats;
import app.cloud.DecodeResult;
import app.cloud.EventDispatcher;
import app.cloud.PickImageContract;
import app.cloud.QrImageScanner;
import app.cloud.ScanCodeAnalyzer;
import app.cloud.ScanDecodeConfig;
import app.cloud.ScanResult;
import app.cloud.StatusBarUtils;
import app.cloud.ToastUtil;
import app.cloud.Unit;

import com.alvonia.cloudapp.R;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;

/**
 * Camera QR scanner that can also decode an album image. Either way, the decoded text goes back to
 * the caller with RESULT_OK under the CameraScan.b extra.
 */
public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public int W() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void Z() {
        super.Z();

        StatusBarUtils.fitStatusBar(this, findViewById(R.id.status_bar));
        ((AppCompatImageView) findViewById(R.id.iv_back)).setOnClickListener(this::onBackClick);
        // The launcher is kept in a field so onAlbumClick can hand it to QrImageScanner.
        imagePickLauncher = registerForActivityResult(new PickImageContract(), this::onImagePicked);
        ((AppCompatTextView) findViewById(R.id.tv_album)).setOnClickListener(this::onAlbumClick);
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onImagePicked(Uri uri) {
        QrImageScanner.INSTANCE.loadAndDecode(getContentResolver(), uri);
    }

    /**
     * Callback for album decoding. Null content means no code was found; a toast is shown and the
     * scanner stays open. It returns Unit to fit a Kotlin function type.
     */
    public final Unit handleScanResult(String content) {
        if (content != null) {
            Intent intent = new Intent();
            intent.putExtra(CameraScan.b, content);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.INSTANCE.showToastByLength(QRCodeScanActivity.this, getString(R.string.qr_code_not_found));
        }
        return Unit.INSTANCE;
    }

    public final void onAlbumClick(View view) {
        QrImageScanner.INSTANCE.requestImagePick(this, imagePickLauncher, this::handleScanResult);
    }

    @Override
    public Analyzer S() {
        // Decoding is limited to QR hints and to a frame of ratio 0.64 with a vertical offset of
        // -100, not the full preview.
        ScanDecodeConfig config = new ScanDecodeConfig();
        config.setHints(DecodeFormats.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.64f)
                .setAreaRectVerticalOffset(-100)
                .setAreaRectHorizontalOffset(0);
        return new ScanCodeAnalyzer(config);
    }

    @Override
    public void Y(CameraScan cameraScan) {
        super.Y(cameraScan);
        cameraScan.f(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // QrImageScanner is a singleton, so its callbacks are cleared to stop it holding onto this
        // destroyed activity.
        QrImageScanner.INSTANCE.clearCallbacks();
    }

    @Override
    public void onScanResultCallback(ScanResult result) {
        U().c(false);

        Intent intent = new Intent();
        // The cast assumes the result type produced by the analyzer built in S().
        intent.putExtra(CameraScan.b, ((DecodeResult) result.getResult()).getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    public EventDispatcher imagePickLauncher;
}
