/*
 * Base for the Wi-Fi advanced-settings screens. It binds to the activity-scoped
 * RouterSettingsViewModel and turns a radio's capabilities and the view model's 5 GHz channel list
 * into option lists. buildBandwidthOptions picks bandwidth entries from the band, mode index and
 * radio flags, and buildChannelWidthOptions then filters channels by the chosen bandwidth key.
 * Subclasses keep the edited item, radio, channel and encryption in public mutable fields, and can
 * also range-check a number and show or hide an encryption tip.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.SelectItem
import app.cloud.RouterSettingsViewModel
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

abstract class WifiAdvancedBaseFragment<VB : ViewDataBinding> :
    BaseBindingFragment<RouterSettingsViewModel, VB>() {

    /**
     * Obtained through activityViewModels, so every fragment of this kind in the same activity
     * shares one instance and its channel lists.
     */
    override fun createViewModel(): RouterSettingsViewModel {
        val activityViewModel: RouterSettingsViewModel by activityViewModels()
        return activityViewModel
    }

    var wirelessItem: WirelessItem? = null
    var radioItem: RadioItem? = null
    var channelId: Int? = null
    var selectedEncryption: String? = null
    /**
     * This var already produces setAdvancedEnabled on the JVM, so the setter of isAdvancedEnabled
     * is renamed to avoid a clashing signature; both read and write this one flag.
     */
    var advancedEnabled = false
    var showAdvanced = false
    /** The device's work mode, handed on as "device_workmode" (kept in selectedEncryption). */
    fun encryptionKey(): String? = selectedEncryption

    /** Whether the device repeats another network over WISP ("device_wisp_enable"). */
    @set:JvmName("assignAdvancedEnabled")
    var isAdvancedEnabled: Boolean
        get() = advancedEnabled
        set(value) {
            advancedEnabled = value
        }

    /**
     * Null until buildChannelWidthOptions first scans the channel list, then true or false for the
     * rest of the fragment's life, even if the list changes later.
     */
    private var has144Channel: Boolean? = null
    private var has120Channel: Boolean? = null

    companion object {
        val wirelessItemKey = "wireless_item"
        val radioItemKey = "radio_item"
        val typeKey = "type"
        val mloIfaceKey = "mlo_iface"
        val ifaceKey = "iface"

        val modeFive = 5
        val modeSix = 6
        val modeSecond = 2
        val modeZero = 0
        val modeOne = 1
        val modeDefault = 1
        val modeTwo = 2
        val modeFiveAlt = 5
    }

    fun buildBandwidthOptions(mode: SelectItem?, radioItem: RadioItem?): List<SelectItem> {
        val options = ArrayList<SelectItem>()
        // Without a context, getString and requireContext would throw, so an empty list is
        // returned instead.
        if (context == null) return options
        if (radioItem?.is6G() == true) {
            options.add(SelectItem("auto", getString(R.string.auto)))
            options.add(SelectItem("ht80", "80MHz"))
            options.add(SelectItem("ht160", "160MHz"))
            // 6 GHz offers auto, 80 and 160 MHz, plus 320 MHz only when the mode index is 6 and
            // the radio's ht320 flag is "1".
            if (mode?.index == 6 && radioItem.ht320 == "1") {
                options.add(SelectItem("ht320", "320MHz"))
            }
        } else if (radioItem?.is5G() == true) {
            val channelList = viewModel.getChannelList5g()
            // An empty or null 5 GHz channel list leaves only the auto entry.
            if (!channelList.isNullOrEmpty()) {
                options.addAll(Constant.Wifi.getWifiBandwidthOptions(requireContext()))
                if ((mode?.index ?: 0) > 3) {
                    options.add(SelectItem("ht80", "80MHz"))
                    if (radioItem.ht160 == "1") {
                        // Requires exactly two channel entries whose value is 36 or 64, or failing
                        // that 100 or 128. For example, a list holding 36 and 64 adds 160 MHz
                        // once.
                        if (viewModel.getChannelList5g()
                                ?.filter { it.value == "36" || it.value == "64" }?.size == 2
                        ) {
                            options.add(SelectItem("ht160", "160MHz"))
                        } else if (viewModel.getChannelList5g()
                                ?.filter { it.value == "100" || it.value == "128" }?.size == 2
                        ) {
                            options.add(SelectItem("ht160", "160MHz"))
                        }
                    }

                    if (radioItem.ht240 == "1" && mode?.index == 6) {
                        if (viewModel.getChannelList5g()
                                ?.filter { it.value == "100" || it.value == "128" || it.value == "144" || it.value == "149" }?.size == 4
                        ) {
                            // This 240 MHz entry uses the key "ht320", so buildChannelWidthOptions
                            // treats it through its "ht320" branch.
                            options.add(SelectItem("ht320", "240MHz"))
                        }
                    }
                }
            } else {
                options.add(SelectItem("auto", getString(R.string.auto)))
            }
        } else {
            // Bands that are neither 6 nor 5 GHz get only the shared option list.
            options.addAll(Constant.Wifi.getWifiBandwidthOptions(requireContext()))
        }
        return options
    }

    fun buildChannelWidthOptions(
        mode: SelectItem?,
        selectedBandwidth: String?,
    ): List<SelectItem> {
        val options = ArrayList<SelectItem>()
        // The auto entry with key "0" is always first, even when no channels exist.
        options.add(SelectItem("0", getString(R.string.auto)))
        val baseList = viewModel.getChannelList5g()
        if (baseList.isNullOrEmpty()) {
            return options
        }
        // Mode index 1 returns every channel unfiltered, before the 120/144 scan runs.
        if (mode?.index == 1) {
            options.addAll(viewModel.getChannelList5g()!!)
            return options
        }
        // Detected once: whether channels 120 and 144 are offered
        if (has120Channel == null && has144Channel == null) {
            viewModel.getChannelList5g()?.forEach { item ->
                if (item.value == "120") {
                    has120Channel = true
                } else if (item.value == "144") {
                    has144Channel = true
                }
            }
            if (has120Channel == null) has120Channel = false
            if (has144Channel == null) has144Channel = false
        }
        when (selectedBandwidth) {
            "auto", "ht20" -> {
                options.addAll(viewModel.getChannelList5g()!!)
                return options
            }

            "ht160" -> {
                // Values are parsed as numbers, and a non-numeric value becomes 0 and is dropped.
                // Ranges are inclusive, so 36, 64, 100 and 128 all stay.
                viewModel.getChannelList5g()?.forEach { item ->
                    val value = item.value.toIntOrNull() ?: 0
                    if ((value in 36..64) || (value in 100..128)) {
                        options.add(item)
                    }
                }
                return options
            }

            "ht320" -> {
                // Only channel 100 is offered, and nothing beyond auto if the list lacks it.
                val preferred =
                    viewModel.getChannelList5g()?.find { it.value == "100" }
                if (preferred != null) {
                    options.add(preferred)
                }
                return options
            }
        }

        // Other keys, including ht40 and ht80, drop 165. They drop 140 unless 144 exists and 116
        // unless 120 exists. A non-numeric value becomes 0 and is kept.
        viewModel.getChannelList5g()?.forEach { item ->
            val value = item.value.toIntOrNull() ?: 0
            if (value != 165) {
                if (value == 140 && has144Channel != true) {
                    return@forEach
                }
                if (value == 116 && has120Channel != true) {
                    return@forEach
                }
                // Without 144, channels 132 and 136 survive only for ht40. With ht80 they are
                // skipped.
                if ((value == 132 || value == 136) && has144Channel != true) {
                    if (selectedBandwidth == "ht40") {
                        options.add(item)
                    }
                    return@forEach
                }
                options.add(item)
            }
        }
        return options
    }

    fun validateRange(input: String?): String? {
        // Null or non-numeric input gives no error. For example, "0.5" returns the range hint,
        // while "512" returns null.
        val value = input?.toFloatOrNull()
        if (value != null && value !in 1f..512f) {
            return String.format(
                getString(R.string.value_range_hint),
                1,
                512
            )
        }
        return null
    }

    fun findModeForRadio(radioItem: RadioItem?): SelectItem? {
        val modes = viewModel.listModeOptions(radioItem)
        val hmhwmode = radioItem?.hwmode ?: ""
        // The probe carries the radio's hwmode and an empty label, so a match depends on
        // SelectItem equality. The method returns null when no entry matches.
        val index = modes.indexOf(SelectItem(hmhwmode, ""))
        return if (index != -1) modes[index] else null
    }

    /**
     * When a tip exists, tipsView must be an AppCompatTextView, or the cast throws.
     */
    fun showEncryptionTip(encryption: String, tipsView: View) {
        val tip = Constant.Wifi.getWifiEncryptionTip(requireContext(), encryption)
        if (tip == null) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            (tipsView as AppCompatTextView).text = tip
        }
    }
}
