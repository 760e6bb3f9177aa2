/*
 * Camera scanning runs through the base activity's hooks: createAnalyzer limits decoding to QR
 * codes inside a framed area, and onScanResultCallback stops analysis and returns the text. The
 * album path runs in steps: initUI registers imagePickLauncher, onAlbumClick hands the launcher
 * and handleScanResult to QrImageScanner, and onImagePicked passes the chosen Uri to
 * loadAndDecode. onDestroy clears the scanner's callbacks so none reach the finished activity.
 */
package com.alvonia.cloud.ui.vpn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.cloud.QrImageScanner;
import app.cloud.StatusBarUtils;
import app.cloud.ToastUtil;

import com.alvonia.cloudapp.R;
import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.ScanResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeFormats;
import com.king.zxing.ScanDecodeConfig;
import com.king.zxing.analyze.ScanCodeAnalyzer;

import kotlin.Unit;

/**
 * Camera QR scanner that can also decode an album image. Either way, the decoded text goes back to
 * the caller with RESULT_OK under the CameraScan.SCAN_RESULT extra.
 */
public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void initUI() {
        super.initUI();

        StatusBarUtils.fitStatusBar(this, findViewById(R.id.status_bar));
        ((AppCompatImageView) findViewById(R.id.iv_back)).setOnClickListener(this::onBackClick);
        // The launcher has to exist before onAlbumClick uses it. GetContent delivers null to
        // onImagePicked when the user cancels.
        imagePickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        ((AppCompatTextView) findViewById(R.id.tv_album)).setOnClickListener(this::onAlbumClick);
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onImagePicked(Uri uri) {
        QrImageScanner.INSTANCE.loadAndDecode(getContentResolver(), uri);
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback. A null content means nothing was
     * decoded: a toast is shown and the scanner stays open.
     */
    public final Unit handleScanResult(String content) {
        if (content != null) {
            Intent intent = new Intent();
            intent.putExtra(CameraScan.SCAN_RESULT, content);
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
    public Analyzer createAnalyzer() {
        // Full-area scanning is off, so only the frame of 0.64 of the preview, shifted 100 pixels
        // vertically, is analyzed, and only QR formats are tried.
        ScanDecodeConfig config = new ScanDecodeConfig();
        config.setHints(DecodeFormats.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.64f)
                .setAreaRectVerticalOffset(-100)
                .setAreaRectHorizontalOffset(0);
        return new ScanCodeAnalyzer(config);
    }

    @Override
    public void initCameraScan(CameraScan cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QrImageScanner.INSTANCE.clearCallbacks();
    }

    @Override
    public void onScanResultCallback(ScanResult result) {
        // Analysis stops first so no second result is delivered before finish() takes effect.
        getCameraScan().setAnalyzeImage(false);

        Intent intent = new Intent();
        // The cast assumes the result type produced by the analyzer built in createAnalyzer().
        intent.putExtra(CameraScan.SCAN_RESULT, ((Result) result.getResult()).getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    public ActivityResultLauncher<String> imagePickLauncher;
}
