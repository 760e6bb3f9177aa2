/*
 * Shows a read-only summary of the choices held in a shared QuickSetupViewModel, then turns the
 * same choices into a QuickSetupConfig. initViews builds a ModeMenu from the current work mode,
 * keeps it in summaryMode, and appends rows to binding.container through createInfoRow: first the
 * mode, then WAN details in router mode, then the uplink AP, then the local Wi-Fi networks.
 * buildSetupConfig reads the same view model fields and summaryMode, so it should run after
 * initViews. If summaryMode is still null, it skips the WAN part and the final join override but
 * still writes wifi. supportMlo comes only from newInstance and changes both the rows shown and
 * how join is filled.
 */
package com.alvonia.cloud.ui.quick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.cloud.InputLayoutBinding
import app.cloud.QuickSetupViewModel
import app.cloud.TitleLayoutBinding
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.QuickSetupConfig
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.data.WorkMode
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R

class QuickSetupSummaryFragment : BaseStepFragment<InputLayoutBinding>() {

    override fun isDirtyCheckEnabled(): Boolean { return true }

    /**
     * Readable from outside but assigned only inside the class. It defaults to false and changes
     * which uplink rows appear and how buildSetupConfig fills join.
     */
    var supportMlo = false
        private set
    /**
     * Null until initViews runs; buildSetupConfig checks for null before using it.
     */
    private var summaryMode: ModeMenu? = null

    /**
     * 构建创建一个摘要信息展示页的行视图。
     * @param titleText：行标题文本。
     * @param subtitleText：行副标题文本。
     * @return View：生成好的行视图根布局元素。
     */
    fun createInfoRow(titleText: String, subtitleText: String?): View {
        // Each call inflates a new, unattached row and returns its root; the caller adds it to the
        // container.
        val rowBinding = TitleLayoutBinding.inflate(layoutInflater)
        rowBinding.titleView.text = titleText
        // A null or empty subtitle gives a title-only row with 16sp text, another color and no
        // subtitle view. The uplink header rows below pass "" to get this style.
        if (subtitleText.isNullOrEmpty()) {
            rowBinding.titleView.textSize = 16f
            rowBinding.titleView.setTextColor(resources.getColor(R.color.colorLowerB))
            rowBinding.subtitleView.visibility = View.GONE
        } else {
            rowBinding.subtitleView.text = subtitleText
        }
        // The check is on the shown title text, so only rows whose title contains "SSID" keep
        // their compound drawables.
        if (!titleText.contains("SSID")) {
            rowBinding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        return rowBinding.root
    }

    override fun getTitleResId(): Int? {
        return R.string.stringUpperAb
    }

    override fun createBinding(inflater: LayoutInflater): InputLayoutBinding {
        return InputLayoutBinding.inflate(inflater)
    }

    /**
     * Rows are added in a fixed order, and each block depends on summaryMode flags. The !! uses
     * below rely on summaryMode being set on the first line here.
     */
    override fun initViews() {
        // 根据当前工作模式创建模式菜单。
        summaryMode = ModeMenu((viewModel as QuickSetupViewModel).workModeLive.value?.mode, false)
        // 模式信息行。
        binding.container.addView(
            createInfoRow(
                getString(R.string.stringLowerV7),
                ModeMenu.getWorkModeLabel(
                    requireContext(),
                    (viewModel as QuickSetupViewModel).workModeLive.value ?: WorkMode()
                )
            )
        )

        // 路由模式下显示外网信息。
        if (summaryMode!!.isRouterMode) {
            // 判断是否为蜂窝配置，需要显示蜂窝数据相关参数。
            if ((viewModel as QuickSetupViewModel).cellularConfig.value != null) {
                // An isp of "manual" selects one subtitle string; any other isp, including null,
                // selects the other.
                binding.container.addView(
                    createInfoRow(
                        getString(R.string.stringUpperN),
                        if ((viewModel as QuickSetupViewModel).cellularConfig.value?.isp == "manual")
                            getString(R.string.stringUpperY6)
                        else
                            getString(R.string.stringUpperS)
                    )
                )
            } else {
                /////////////////// 外网信息行 ///////////////////
                binding.container.addView(
                    createInfoRow(
                        getString(R.string.stringUpperQ1),
                        (viewModel as QuickSetupViewModel).typeState.value?.name
                    )
                )
                // Only "pppoe" and "static" add detail rows. Any other WAN type shows just the
                // type row above.
                if ((viewModel as QuickSetupViewModel).typeState.value?.value == "pppoe") {
                    // PPPoE 账号和密码。
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringLowerQe),
                            (viewModel as QuickSetupViewModel).wanInfo?.username
                        )
                    )
                    // The password is shown as stored in wanInfo.
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperO8),
                            (viewModel as QuickSetupViewModel).wanInfo?.password
                        )
                    )
                } else if ((viewModel as QuickSetupViewModel).typeState.value?.value == "static") {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperP5),
                            (viewModel as QuickSetupViewModel).wanInfo?.ipaddr
                        )
                    )
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperN7),
                            (viewModel as QuickSetupViewModel).wanInfo?.netmask
                        )
                    )
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperI2),
                            (viewModel as QuickSetupViewModel).wanInfo?.gateway
                        )
                    )
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperU2),
                            (viewModel as QuickSetupViewModel).wanInfo?.static_dns1 + " " +
                                    (viewModel as QuickSetupViewModel).wanInfo?.static_dns2
                        )
                    )
                }
                // A secondary connection row appears only when proto2 is "dhcp" or "static". Its
                // title depends on whether the main type is PPPoE, and its subtitle is one string
                // for dhcp and another for static.
                if (((viewModel as QuickSetupViewModel).wanInfo?.proto2 == "dhcp" ||
                            (viewModel as QuickSetupViewModel).wanInfo?.proto2 == "static")
                ) {
                    binding.container.addView(
                        createInfoRow(
                            if ((viewModel as QuickSetupViewModel).typeState.value?.value == "pppoe")
                                getString(R.string.stringLowerSa)
                            else getString(R.string.stringUpperB),
                            if ((viewModel as QuickSetupViewModel).wanInfo?.proto2 == "dhcp")
                                getString(R.string.stringUpperH2)
                            else
                                getString(R.string.stringLowerMb)
                        )
                    )
                }
            }
        }

        // 判断是否为中继模式，用于在列表首部先显示第一个无线参数。
        if (summaryMode!!.isFeatureVisible && (!summaryMode!!.isReMode || supportMlo)) {
            // This block and the next can never both run. This one needs isReMode false or
            // supportMlo true; the next needs isReMode true and supportMlo false.
            val sta11 = (viewModel as QuickSetupViewModel).selectedAp
            // 如果选中的 AP 为空直接不显示。
            sta11?.let {
                binding.container.addView(
                    createInfoRow(
                        getString(R.string.stringLowerR5),
                        sta11.ssid
                    )
                )
                // An empty or null key adds no password row, so an open network shows only its
                // SSID.
                if (!sta11.key.isNullOrEmpty()) {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperO8),
                            sta11.key
                        )
                    )
                }
            }
        }

        // Repeater mode without MLO lists both uplink APs between two title-only header rows.
        if (summaryMode!!.isReMode && !supportMlo) {
            binding.container.addView(
                createInfoRow(
                    getString(R.string.stringLowerM5),
                    ""
                )
            )
            var sta51 = (viewModel as QuickSetupViewModel).selectedAp
            sta51?.let {
                // The label depends on the band string. Only "5G" and "2.4G" match, so any other
                // band adds no row for the first AP.
                if (sta51.band == "5G") {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringLowerU5),
                            sta51.ssid
                        )
                    )
                } else if (sta51.band == "2.4G") {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringLowerT5),
                            sta51.ssid
                        )
                    )
                }
            }
            // The second AP always uses the same label string as the "2.4G" case above, whatever
            // its band is.
            var sta52 = (viewModel as QuickSetupViewModel).secondAp
            sta52?.let{
                binding.container.addView(
                    createInfoRow(
                        getString(R.string.stringLowerT5),
                        sta52.ssid
                    )
                )
            }
            binding.container.addView(
                createInfoRow(
                    getString(R.string.stringLowerQ4),
                    ""
                )
            )
        }

        // 判断工作模式不为路由客户端，需要显示本机的无线信息。
        if (!summaryMode!!.isClientMode) {
            // Wi-Fi 名称行。
            binding.container.addView(
                createInfoRow(
                    getString(
                        if ((viewModel as QuickSetupViewModel).wdsCombined)
                            R.string.stringUpperP7
                        else
                            R.string.stringLowerCb
                    ),
                    (viewModel as QuickSetupViewModel).devInfo?.wlan00?.ssid
                )
            )
            // The key row needs a non-null, non-empty key. The !! cannot fail because the left
            // side of && has already checked for null.
            if (((viewModel as QuickSetupViewModel).devInfo?.wlan00?.key != null) && ((viewModel as QuickSetupViewModel).devInfo?.wlan00?.key!!.isNotEmpty())) {
                binding.container.addView(
                    createInfoRow(
                        getString(R.string.stringUpperO8),
                        (viewModel as QuickSetupViewModel).devInfo?.wlan00?.key
                    )
                )
            }

            // When wdsCombined is set, wlan00 is labelled as the combined network and wlan10
            // gets no rows. wlan20 is still listed.
            if (!(viewModel as QuickSetupViewModel).wdsCombined) {
                // If wlan10 is absent, this branch adds no rows.
                if ((viewModel as QuickSetupViewModel).devInfo?.wlan10 != null) {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringLowerDb),
                            (viewModel as QuickSetupViewModel).devInfo?.wlan10?.ssid
                        )
                    )
                    if (((viewModel as QuickSetupViewModel).devInfo?.wlan10?.key != null) && ((viewModel as QuickSetupViewModel).devInfo?.wlan10?.key!!.isNotEmpty())) {
                        binding.container.addView(
                            createInfoRow(
                                getString(R.string.stringUpperO8),
                                (viewModel as QuickSetupViewModel).devInfo?.wlan10?.key
                            )
                        )
                    }
                }
            }

            // wlan20 rows appear whenever wlan20 exists, whatever wdsCombined is. The title comes
            // from getStringSafe rather than getString.
            if ((viewModel as QuickSetupViewModel).devInfo?.wlan20 != null) {
                binding.container.addView(
                    createInfoRow(
                        getStringSafe(R.string.stringLowerEb),
                        (viewModel as QuickSetupViewModel).devInfo?.wlan20?.ssid
                    )
                )
                // Same rule as for wlan00: the password row needs a non-empty key.
                if (((viewModel as QuickSetupViewModel).devInfo?.wlan20?.key != null) && ((viewModel as QuickSetupViewModel).devInfo?.wlan20?.key!!.isNotEmpty())) {
                    binding.container.addView(
                        createInfoRow(
                            getString(R.string.stringUpperO8),
                            (viewModel as QuickSetupViewModel).devInfo?.wlan20?.key
                        )
                    )
                }
            }
        }
    }

    // 构建好配置数据后返回此配置集。
    fun buildSetupConfig(): QuickSetupConfig {
        // Each call builds a new config. Fields are filled in order, and a later section may
        // overwrite join set by an earlier one.
        val setupConfig = QuickSetupConfig()
        ///////////////////////// 基本参数 /////////////////////////
        setupConfig.workmode = (viewModel as QuickSetupViewModel).workModeLive.value?.mode
        // 有时区值时写入时区，否则写入时区名称。
        (viewModel as QuickSetupViewModel).timezone.value?.let {
            // Elvis binds tighter than >, so a null value counts as length 0. For example, value
            // "8" sets timezone; value "" or null sets zonename from name instead.
            if (it.value?.length ?: 0 > 0) {
                setupConfig.timezone = it.value
            } else {
                setupConfig.zonename = it.name
            }
        }
        setupConfig.auto_upgrade = (viewModel as QuickSetupViewModel).currentIface
        ///////////////////////// 外网参数 /////////////////////////
        // 路由模式下写入外网参数。
        if (summaryMode != null && summaryMode!!.isRouterMode) {
            // 判断是否为蜂窝配置，需要写入蜂窝数据相关参数。
            if ((viewModel as QuickSetupViewModel).cellularConfig.value != null) {
                // Cellular and WAN are mutually exclusive. When cellular is set, wan and iptv keep
                // whatever QuickSetupConfig defaults to.
                setupConfig.cellular = (viewModel as QuickSetupViewModel).cellularConfig.value
            } else {
                // 将相关参数写入修改配置。
                setupConfig.wan = (viewModel as QuickSetupViewModel).wanInfo
                setupConfig.iptv = (viewModel as QuickSetupViewModel).iptvConfig
            }
        }

        ///////////////////////// 无线参数 /////////////////////////
        // 判断当前工作模式不为路由客户端，需要写入本机无线参数。
        if (summaryMode == null || !summaryMode!!.isClientMode) {
            // 将相关参数写入修改配置。
            setupConfig.wifi = (viewModel as QuickSetupViewModel).devInfo
        }
        ///////////////////////// 中继配置写入提交配置 /////////////////////////
        if ((viewModel as QuickSetupViewModel).isCurrentModeCapable) {
            // With MLO, the selected AP goes into one slot chosen by its band, with auth copied:
            // 6G gives wlan21, 5G gives wlan11, and any other or null band gives wlan01. With no
            // selected AP, join is an empty DevInfo.
            if (supportMlo) {
                var join21 = DevInfo()
                if ((viewModel as QuickSetupViewModel).selectedAp != null) {
                    val extend =
                        WirelessInfo(ssid = ((viewModel as QuickSetupViewModel).selectedAp)?.ssid, key = ((viewModel as QuickSetupViewModel).selectedAp)?.key, auth = ((viewModel as QuickSetupViewModel).selectedAp)?.auth)
                    if (((viewModel as QuickSetupViewModel).selectedAp)?.band == WlanType.WLAN6G.band) {
                        join21.wlan21 = extend
                    } else if (((viewModel as QuickSetupViewModel).selectedAp)?.band == WlanType.WLAN5G.band) {
                        join21.wlan11 = extend
                    } else {
                        join21.wlan01 = extend
                    }
                }
                setupConfig.join = join21
            } else {
                // Without MLO, slots are fixed rather than chosen by band: the selected AP always
                // goes to wlan11 and the second AP to wlan01. The two-argument WirelessInfo
                // constructor does not pass auth.
                var join21 = DevInfo()
                if ((viewModel as QuickSetupViewModel).selectedAp != null) {
                    val extend =
                        WirelessInfo(((viewModel as QuickSetupViewModel).selectedAp)?.ssid, ((viewModel as QuickSetupViewModel).selectedAp)?.key)
                    join21.wlan11 = extend
                }
                if ((viewModel as QuickSetupViewModel).secondAp != null) {
                    val extend =
                        WirelessInfo(((viewModel as QuickSetupViewModel).secondAp)?.ssid, ((viewModel as QuickSetupViewModel).secondAp)?.key)
                    join21.wlan01 = extend
                }
                setupConfig.join = join21
            }
        }

        ///////////////////////// 选中 AP 的中继参数 /////////////////////////
        if ((summaryMode != null && summaryMode!!.isFeatureVisible)) {
            // 非 ReMode 模式下，用选中的 AP 覆盖中继配置。
            if ((summaryMode == null || !summaryMode!!.isReMode)) {
                // When the feature is visible and the mode is not RE, this replaces any join set
                // above. The AP always goes into wlan11, and the band-derived slot name is
                // recorded in from. For example, a 6G AP gives wlan11 with from = "wlan21". With
                // no selected AP, wlan11 has null ssid, key and auth, and from is "wlan01".
                var sta51 = (viewModel as QuickSetupViewModel).selectedAp
                val band = if (sta51?.band == WlanType.WLAN6G.band) {
                    "wlan21"
                } else if (sta51?.band == WlanType.WLAN5G.band) {
                    "wlan11"
                } else {
                    "wlan01"
                }
                var join21 = DevInfo(
                    wlan11 = WirelessInfo(ssid = sta51?.ssid, key = sta51?.key, auth = if (sta51 != null) sta51.auth else null, from = band)
                )
                // Assigned last, so it wins over the join built from isCurrentModeCapable.
                setupConfig.join = join21
            }
        }

        return setupConfig
    }

    companion object {
        // 创建页面实例，并从参数中读取是否支持 MLO。
        fun newInstance(bundle: Bundle?): QuickSetupSummaryFragment {
            val fragment = QuickSetupSummaryFragment()
            fragment.arguments = bundle
            // A null bundle or a missing "support_mlo" key both give false, because getBoolean
            // returns false for an absent key.
            fragment.supportMlo = bundle?.getBoolean("support_mlo") ?: false
            return fragment
        }
    }
}
