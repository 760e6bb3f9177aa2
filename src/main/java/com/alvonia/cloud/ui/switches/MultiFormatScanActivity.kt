/*
 * Runs a camera barcode scanner and hands the scanned text back to the calling screen.
 * createAnalyzer, getLayoutId and initCameraScan configure the scan: thorough decoding, inverted
 * codes included, and a beep on each hit. initUI wires a back button and an underlined link that
 * opens the manual add screen. Each result pauses analysis, toasts the text, and then either
 * returns it or resumes scanning.
 */
package com.alvonia.cloud.ui.switches

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.cloud.Analytics
import app.cloud.StatusBarUtils
import com.alvonia.cloudapp.R
import com.google.zxing.Result
import com.king.camera.scan.CameraScan
import com.king.camera.scan.ScanResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeHints
import com.king.zxing.analyze.BarcodeAnalyzer

class MultiFormatScanActivity : BarcodeCameraScanActivity() {
    override fun createAnalyzer(): Analyzer<Result>? {
        // tryHarder spends more time per frame for better decoding, and alsoInverted also tries
        // light-on-dark codes.
        var hints = DecodeHints()
        hints.setTryHarder(true)
        hints.setAlsoInverted(true)
        return BarcodeAnalyzer(hints)
    }

    override fun getLayoutId(): Int {
        return R.layout.c0
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
    }



    override fun initUI() {
        super.initUI()
        StatusBarUtils.adjustForStatusBar(this, findViewById<View>(R.id.U9))
        findViewById<AppCompatImageView>(R.id.C3) .setOnClickListener { finish() }
        val textView = findViewById<TextView>(R.id.j6)
        // Wrapping the string in <u> and passing it through Html.fromHtml renders it underlined.
        val underlinedText = "<u>${getString(R.string.r)}</u>"
        textView.text = Html.fromHtml(underlinedText)
        textView.setOnClickListener {
            Analytics.logEvent("dash_switch_scan_add_sn")
            startActivity(Intent(this@MultiFormatScanActivity, AddSwitchActivity::class.java))
            // Finishing here means pressing back from the add screen does not return to the
            // scanner.
            finish()
        }
    }
    /**
     * Only the latest toast is kept, so a new result replaces the one on screen instead of
     * queueing behind it.
     */
    private var lastToast: Toast? = null

    fun showToast(text: String) {
        // 取消上一个 Toast
        lastToast?.cancel()

        // 创建并显示新的 Toast
        lastToast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        lastToast?.show()
    }

    override fun onScanResultCallback(result: ScanResult<Result>) {
        // Pausing analysis first stops further callbacks while this result is handled. Each branch
        // below must then either finish or resume, or scanning stays stopped.
        getCameraScan().setAnalyzeImage(false)

        showToast(result.result.text)

        // Only texts longer than 12 characters are returned, under CameraScan.SCAN_RESULT. A 13-character
        // code finishes the scan, while a 12-character one keeps the scanner open.
        if (result.result.text.length > 12) {
            val intent = Intent()
            intent.putExtra(CameraScan.SCAN_RESULT, result.result.text)
            // The caller receives RESULT_OK with the text under the SCAN_RESULT key.
            setResult(RESULT_OK, intent)
            finish()
        }else {
            getCameraScan().setAnalyzeImage(true)
        }

    }



}
