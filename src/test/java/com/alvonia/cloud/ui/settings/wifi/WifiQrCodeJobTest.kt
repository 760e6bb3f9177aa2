/*
 * Checks that an SSID's QR code, on a router set up with several SSIDs, holds that network's name
 * and password. The path starts at the home page's Wi-Fi tile, whose started intent builds
 * MultiSsidWifiActivity. The first row's U0 view then opens DeviceSettingActivity, where a
 * WifiInfoFragment draws the code into an image view. The test decodes that bitmap with ZXing.
 * Lists are measured and laid out by hand at 1080 pixels wide, because under Robolectric a
 * RecyclerView creates no row views until it has been laid out.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.Fragment
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.cloud.QuickAdapter
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.ui.settings.DeviceSettingActivity
import com.alvonia.cloudapp.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An SSID's QR code, opened from its row on the multi-SSID page (router_multi_ssid), read back with ZXing. */
@RunWith(RobolectricTestRunner::class)
class WifiQrCodeJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_multi_ssid") }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The router's home page once its tiles are drawn, and the page its Wi-Fi tile opens. */
    private fun openWifiFromHome(): Intent {
        val home = router.open(DeviceHomeActivity::class.java, "router")
        val tiles = home.findViewById<RecyclerView>(R.id.quick_list)
        // Waits both for the view model's multi-SSID flag and for the "wifi" tile's row to be laid
        // out. indexOfFirst gives -1 until a "wifi" item exists, and laidOut turns that into null.
        router.until { home.viewModel.getMultiSsidFlag() && laidOut(tiles, (tiles.adapter as QuickAdapter).items.indexOfFirst { it.id == "wifi" }) != null }
        laidOut(tiles, (tiles.adapter as QuickAdapter).items.indexOfFirst { it.id == "wifi" })!!.performClick()
        // Returns the intent rather than a page, so the caller builds MultiSsidWifiActivity from
        // it.
        return shadowOf(home).nextStartedActivity
    }

    /** Row [position] of [list], laid out as the page shows it. */
    private fun laidOut(list: RecyclerView, position: Int): View? {
        // An exact width of 1080 pixels and a height of at most 4000. The layout call then creates
        // holders for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A negative position, which indexOfFirst returns when nothing matches, gives null without
        // a lookup.
        return if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The fragments shown and those they hold. */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun theQrCodeOfAnSsidHoldsItsNameAndPassword() {
        val page = Robolectric.buildActivity(MultiSsidWifiActivity::class.java, openWifiFromHome()).setup().get()
        // The fragment stored under modeFive holds the SSID list; the code read below belongs to
        // its first row.
        val rows = (page.mFragments[WifiAdvancedBaseFragment.modeFive] as MultiSsidWifiSettingFragment).binding.rvWifiList
        router.until { laidOut(rows, 0) != null }
        laidOut(rows, 0)!!.findViewById<View>(R.id.U0).performClick()
        val shown = router.follow(page, DeviceSettingActivity::class.java)
        var info: WifiInfoFragment? = null
        // Re-reads info on each round until the fragment exists, has a view and its icon holds a
        // bitmap, which means the code has been drawn.
        router.until {
            info = all(shown.supportFragmentManager.fragments).filterIsInstance<WifiInfoFragment>().firstOrNull()
            info?.view != null && info!!.binding.iconView.drawable is BitmapDrawable
        }
        assertEquals("Home-5G", info!!.binding.detailView.text.toString())
        val bitmap = (info!!.binding.iconView.drawable as BitmapDrawable).bitmap
        // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The text follows the common Wi-Fi QR format: security type, SSID, password and a hidden
        // flag set to false.
        assertEquals("WIFI:T:WPA;S:Home-5G;P:wifi-pass-5g;H:false;", code.text)
    }
}
