/*
 * Shows one Wi‑Fi settings page per enabled band taken from the serialized DevInfo in the
 * arguments, with a radio group to switch between them. showBands adds a WifiInfoFragment for each
 * of wlan00, wlan10 and wlan20 that is present and not disabled, all into the same container in
 * one transaction, and records each under its mode key. showType then shows the chosen page and
 * hides the rest, and the radio group is hidden when there is only one page or none. With smart
 * connect on, wlan10 is skipped, the wlan00 button reads smart connect, and its page gets no type
 * argument. The page map and the current type last only as long as the view and are reset in
 * onDestroyView.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.cloud.WifiBandSettingBinding
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

/**
 * Wi‑Fi band selector: one settings page per band ([WifiInfoFragment]).
 *
 * With smart connect on, the second band gets no page of its own.
 */
class WifiBandSettingFragment : BaseSettingFragment<WifiBandSettingBinding>() {

    /**
     * Pages keyed by mode, kept in insertion order (modeSecond, modeFive, modeSix); showBands is
     * the only place that fills it, and showType walks it to show one page and hide the rest.
     */
    private val fragmentsByType: MutableMap<Int, WifiInfoFragment> = LinkedHashMap()
    /** Currently visible band type; null before first show. */
    private var currentType: Int? = null

    override fun createBinding(inflater: LayoutInflater): WifiBandSettingBinding {
        return WifiBandSettingBinding.inflate(inflater)
    }

    override fun computeInitialValue(): Any? = null

    override fun onDataReceived(data: Any?) {
        // Band data comes from the fragment arguments
    }

    override fun initViews() {
        val wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up uses the typed lookup, older versions use the cast; both yield null
            // when the arguments or the key are missing.
            arguments?.getSerializable("wifi_info", DevInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("wifi_info") as DevInfo?
        }
        // Without a "wifi_info" argument no page is built; if arguments is null the flag is null
        // too, which every later check (== true) treats as smart connect off.
        wifiInfo?.let { showBands(it, arguments?.getBoolean("wifi_smart_connect")) }
    }

    private fun showBands(wifiInfo: DevInfo, smartConnect: Boolean?) {
        var transaction = childFragmentManager.beginTransaction()
        // Pages kept or restored by the child manager from an earlier view are replaced.
        childFragmentManager.fragments.filter { it.id == R.id.fragment_container }
            .forEach { transaction = transaction.remove(it) }

        // A band whose disabled value is 1 is treated as absent; a null disabled value counts as
        // enabled.
        val wlan00 = wifiInfo.wlan00?.takeIf { (it.disabled ?: 0) != 1 }
        val wlan10 = wifiInfo.wlan10?.takeIf { (it.disabled ?: 0) != 1 }
        val wlan20 = wifiInfo.wlan20?.takeIf { (it.disabled ?: 0) != 1 }

        wlan00?.let { band ->
            val fragment = createBandFragment(WifiAdvancedBaseFragment.modeSecond, band, smartConnect == true)
            transaction = transaction.add(R.id.fragment_container, fragment)
            binding.rbWlan00.text = if (smartConnect == true) {
                getStringSafe(R.string.smart_connect)
            } else {
                band.i18name
            }
            fragmentsByType[WifiAdvancedBaseFragment.modeSecond] = fragment
        }

        // Under smart connect wlan10 gets no page and no label, even when it is present and
        // enabled.
        if (smartConnect != true) {
            wlan10?.let { band ->
                val fragment = createBandFragment(WifiAdvancedBaseFragment.modeFive, band, false)
                transaction = transaction.add(R.id.fragment_container, fragment)
                binding.rbWlan10.text = band.i18name
                fragmentsByType[WifiAdvancedBaseFragment.modeFive] = fragment
            }
        }

        wlan20?.let { band ->
            val fragment = createBandFragment(WifiAdvancedBaseFragment.modeSix, band, false)
            transaction = transaction.add(R.id.fragment_container, fragment)
            binding.rbWlan20.text = band.i18name
            fragmentsByType[WifiAdvancedBaseFragment.modeSix] = fragment
        }

        // showType commits its own transaction later, and that one runs after this one, so the
        // pages exist before they are shown or hidden.
        transaction.commit()

        // With a single page nothing is hidden, so it stays visible without any showType call.
        if (fragmentsByType.size <= 1) {
            binding.rgBand.visibility = View.GONE
        } else {
            binding.rgBand.visibility = View.VISIBLE
            // Any other checked id, rb_wlan00 included, falls back to modeSecond.
            binding.rgBand.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_wlan10 -> showType(WifiAdvancedBaseFragment.modeFive)
                    R.id.rb_wlan20 -> showType(WifiAdvancedBaseFragment.modeSix)
                    else -> showType(WifiAdvancedBaseFragment.modeSecond)
                }
            }
            binding.rbWlan20.visibility = if (fragmentsByType.containsKey(WifiAdvancedBaseFragment.modeSix)) View.VISIBLE else View.GONE
            binding.rbWlan10.visibility = if (fragmentsByType.containsKey(WifiAdvancedBaseFragment.modeFive)) View.VISIBLE else View.GONE
            binding.rbWlan00.visibility = if (fragmentsByType.containsKey(WifiAdvancedBaseFragment.modeSecond)) View.VISIBLE else View.GONE

            // With at least two of the three keys present, modeSix or modeFive is always there, so
            // one branch always runs; six wins over five, and wlan00 is never chosen first here.
            when {
                fragmentsByType.containsKey(WifiAdvancedBaseFragment.modeSix) -> {
                    showType(WifiAdvancedBaseFragment.modeSix)
                    // Checking the button fires the listener with the same type, and showType
                    // returns early because currentType already matches.
                    binding.rbWlan20.isChecked = true
                }
                fragmentsByType.containsKey(WifiAdvancedBaseFragment.modeFive) -> {
                    showType(WifiAdvancedBaseFragment.modeFive)
                    binding.rbWlan10.isChecked = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both lets a rebuilt view start fresh, and currentType being null keeps the
        // first showType after a rebuild from being skipped.
        fragmentsByType.clear()
        currentType = null
    }

    private fun showType(type: Int) {
        if (currentType != null && type == currentType) return
        currentType = type
        val tx = childFragmentManager.beginTransaction()
        for ((bandType, fragment) in fragmentsByType) {
            if (bandType == type) tx.show(fragment) else tx.hide(fragment)
        }
        tx.commit()
    }

    private fun createBandFragment(
        type: Int,
        wirelessItem: WirelessInfo,
        smartConnect: Boolean,
    ): WifiInfoFragment {
        val bundle = Bundle().apply {
            // In smart connect mode the page gets no TYPE_KEY at all.
            if (!smartConnect) putInt(WifiInfoFragment.TYPE_KEY, type)
            putSerializable(WifiInfoFragment.WIRELESS_ITEM_KEY, wirelessItem)
        }
        return WifiInfoFragment.newInstance(bundle)
    }

    companion object {
        fun newInstance(bundle: Bundle?): WifiBandSettingFragment =
            WifiBandSettingFragment().apply { arguments = bundle }
    }
}
