/*
 * Shows one wireless network's label, SSID, password state and a join QR code, all taken from the
 * fragment arguments. initViews reads a type code and a serialized WirelessInfo from those
 * arguments and picks the label. It then either wires a toggle between the masked and plain
 * password or shows a no-password or special-encryption hint, and finally starts QR generation.
 * The QR bitmap is built inside an RxJava chain and set on iconView when it is emitted.
 * passwordHidden is the state shared by the click handler and updatePasswordVisibility.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.reactivex.observers.DisposableObserver
import app.cloud.ClickUtils
import app.cloud.DensityHelper
import app.cloud.DeviceStatusBinding
import io.reactivex.Observable
import app.cloud.QrCodeBitmapUtil
import app.cloud.ThreadSwitcher
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class WifiInfoFragment : BaseSettingFragment<DeviceStatusBinding>() {

    private var wirelessType: Int? = null
    private var wirelessInfo: WirelessInfo? = null
    private var passwordHidden = true

    companion object {
        val TYPE_KEY = "type"
        val WIRELESS_ITEM_KEY = "wireless_item"
        fun newInstance(bundle: Bundle?): WifiInfoFragment {
            val wirelessFragment = WifiInfoFragment()
            wirelessFragment.arguments = bundle
            return wirelessFragment
        }
    }

    override fun createBinding(inflater: LayoutInflater): DeviceStatusBinding {
        return DeviceStatusBinding.inflate(inflater)
    }

    override fun initViews() {
        // If the key is absent, Bundle.getInt yields 0; wirelessType is null only when there are
        // no arguments at all.
        wirelessType = arguments?.getInt(TYPE_KEY)
        wirelessInfo = arguments?.getSerializable(WIRELESS_ITEM_KEY) as WirelessInfo?

        val isDualBand = wirelessType == WifiAdvancedBaseFragment.modeSecond ||
                wirelessType == WifiAdvancedBaseFragment.modeFive ||
                wirelessType == WifiAdvancedBaseFragment.modeSix
        // Only these three mode values prefix the label with i18name, so an i18name of "Guest"
        // gives "Guest Wi-Fi"; every other type shows plain "Wi-Fi".
        if (isDualBand) {
            if (!wirelessInfo?.i18name.isNullOrEmpty()) {
                binding.labelView.text = "${wirelessInfo?.i18name} Wi-Fi"
            } else {
                binding.labelView.text = "Wi-Fi"
            }
        } else {
            binding.labelView.text = "Wi-Fi"
        }
        binding.detailView.text = wirelessInfo?.ssid

        // With a null wirelessInfo, encryptionIsNone() is null and passes the first test, but the
        // null key then makes hasPassword false.
        val hasPassword = wirelessInfo?.encryptionIsNone() != true && wirelessInfo?.key != null

        if (hasPassword) {
            updatePasswordVisibility()
            binding.statusIcon.setOnClickListener {
                // When isFastClick reports true, the click is dropped and passwordHidden stays as
                // it was.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                passwordHidden = !passwordHidden
                updatePasswordVisibility()
            }
        } else {
            binding.statusIcon.visibility = View.GONE
            if (wirelessInfo?.encryption == Constant.Encryption.special) {
                binding.valueView.text = getString(R.string.special_encryption_hint)
            } else {
                binding.valueView.text = getString(R.string.no_password)
            }
        }

        wirelessInfo?.let { loadQrCode(it) }
    }

    private fun buildWifiQrContent(wlan: WirelessInfo): String {
        // For ssid "a;b", key "x", WPA, not hidden, this gives WIFI:T:WPA;S:a\;b;P:x;H:false;
        return "WIFI:T:" + (if (wlan.encryptionIsNone()) "nopass" else "WPA") + ";S:" + escapeQrValue(wlan.ssid) + ";P:" + escapeQrValue(wlan.key) + ";H:" + (wlan.hidden == "1") + ";"
    }

    private fun escapeQrValue(value: String?): String? {
        // Backslashes are escaped first so the backslashes added for the other characters are not
        // doubled.
        return value?.replace("\\", "\\\\")?.replace(";", "\\;")?.replace(",", "\\,")?.replace(":", "\\:")
    }

    private fun loadQrCode(wlan: WirelessInfo) {
        val content = buildWifiQrContent(wlan)
        Observable.just(content)
            .map { text ->
                val size = DensityHelper.dp2px(requireContext(), 208)
                QrCodeBitmapUtil.createQrCode(text, size, size)
            }
            .compose(ThreadSwitcher())
            .subscribe(object : DisposableObserver<Bitmap>() {
                // Errors are only printed, so iconView keeps whatever image it already had.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}

                override fun onNext(result: Bitmap) {
                    binding.iconView.setImageBitmap(result)
                }
            })
    }

    /**
     * Called once from initViews and again after each accepted toggle, so the text and icon always
     * follow passwordHidden.
     */
    private fun updatePasswordVisibility() {
        if (passwordHidden) {
            binding.valueView.text = "********"
            binding.statusIcon.setImageResource(R.mipmap.ic_password_hidden)
        } else {
            binding.valueView.text = wirelessInfo?.key
            binding.statusIcon.setImageResource(R.mipmap.ic_password_shown)
        }
    }

    override fun computeInitialValue(): Any? {
        return null
    }

    override fun onDataReceived(data: Any?) {

    }


}
