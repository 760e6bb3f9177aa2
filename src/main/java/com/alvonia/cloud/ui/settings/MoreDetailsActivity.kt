/*
 * Shows a screen of status rows for one router interface, the WAN link or the wisp link, chosen by
 * the "type_detail" intent extra stored in detailType. When MQTT is ready, onMqttReady first
 * fetches WDS status for wisp, then loadDetails fetches interface status and hands it to
 * showWanDetails or showWispDetails. For pppoe, l2tp and pptp WAN links, a second request adds
 * dial-up rows below the WAN rows. Each show method builds label/value SelectItem pairs, and
 * showDetailRows turns them into divided rows inside layoutDetail, sized with maxValueWidth.
 */
package com.alvonia.cloud.ui.settings

import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.cloud.AppUtils
import app.cloud.ContentContainer
import app.cloud.DataBindingBaseLite
import app.cloud.DensityHelper
import app.cloud.ProtoItem
import app.cloud.RouterSettingsViewModel
import app.cloud.SelectItem
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.OnlineDataRes
import com.alvonia.cloud.data.WdsStatusRes
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class MoreDetailsActivity : BaseActivity<RouterSettingsViewModel, DataBindingBaseLite>() {

    /**
     * 24 hours in milliseconds divided by 1000 gives 86,400 seconds; formatUptime splits uptimes
     * on this value.
     */
    val secondsPerDay = 24 * DateUtils.HOUR_IN_MILLIS / 1000
    var detailType: String? = null
    /**
     * Pixel width shared by a row's label and value; it stays 0 until initDeviceControl sets it.
     */
    var maxValueWidth = 0f

    /**
     * Set only on the wisp path. If the WDS request fails it stays null, so the SSID, channel,
     * mode and bandwidth rows render as the text "null" and showDetailRows drops them.
     */
    var wdsStatus: WdsStatusRes? = null

    override fun getTitleBarBackground() = defaultTitleBarBackground

    /*获取网络状态*/
    fun loadDetails(deviceId: String?) {
        // onMqttReady passes either "wisp" or detailType as deviceId. A null result on success
        // draws nothing; only the failure callback shows the error view.
        viewModel.loadIfaceStatus(deviceId, {
            if (it != null) {
                when {
                    detailType == "wan" -> {
                        showWanDetails(it)
                        // 仅对访问型协议（Dial up）查询拨号连接状态
                        val proto = it.proto
                        // The dial-up rows come from a separate status request. They are appended
                        // after the WAN rows already in layoutDetail.
                        if (isPointToPointProto(proto)) {
                            // Comparing with true treats a null supportComboCall as false. The
                            // failure callback is empty, so a failed dial-up request leaves the
                            // WAN rows unchanged.
                            viewModel.loadDeviceStatus(App.currentDevice().supportComboCall == true, { dial ->
                                if (dial != null) {
                                    showDialUpDetails(proto, dial)
                                }
                            }, {})
                        }
                    }

                    detailType == "wisp" -> {
                        showWispDetails(it)
                    }
                }
            }
        }, {
            // On failure the loading view is hidden and the error view shows a load-failed
            // message; contentView is not made visible.
            binding.loadingBinding.root.visibility = View.GONE
            binding.errorBinding.root.visibility = View.VISIBLE
            binding.errorBinding.messageView.text = getString(R.string.load_failed)
        })
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Only "wan" and "wisp" produce rows; any other value loads status and then draws nothing.
        detailType = intent.getStringExtra("type_detail")
    }

    override fun createBinding(): DataBindingBaseLite {
        return DataBindingBaseLite.inflate(layoutInflater)
    }

    override fun createViewModel(): RouterSettingsViewModel {
        val model: RouterSettingsViewModel by viewModels()
        return model
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Screen width minus 66 dp, as a float, for the label-plus-value budget used in
        // createDetailRow.
        maxValueWidth = (DensityHelper.screenWidth(this) - DensityHelper.dp(this, 66)) * 1f
    }

    override fun onMqttReady() {
        super.onMqttReady()
        val deviceType = detailType
        if (!deviceType.isNullOrEmpty()) {
            // For wisp, both the success and failure callbacks go on to loadDetails, so the
            // interface rows appear even when WDS status is missing.
            if (detailType == "wisp") {
                viewModel.loadWdsStatus({
                    wdsStatus = it
                    loadDetails("wisp")
                }, {
                    loadDetails("wisp")
                })
            } else {
                loadDetails(deviceType)
            }
        }
    }

    /*显示WIFI状态*/
    fun showWispDetails(it: OnlineDataRes) {
        binding.loadingBinding.root.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        // Signal strength is shown as rssi minus 100, so an rssi of 60 becomes "-40dBm". A null
        // rssi gives an empty value, so that row is skipped.
        val items = arrayListOf<SelectItem>()
        //SSID
        items.add(SelectItem("${wdsStatus?.ssid}", getString(R.string.ssid)))
        //流量
        items.add(
            SelectItem(
                formatTrafficBytes(it.tx_bytes, it.rx_bytes),
                "${getString(R.string.upload)}/${getString(R.string.download)}"
            )
        )
        //信道
        items.add(SelectItem("${wdsStatus?.channel}", getString(R.string.channel)))
        //协议
        items.add(SelectItem("${wdsStatus?.mode}", getString(R.string.wifi_mode)))
        //频宽
        items.add(SelectItem("${wdsStatus?.htbw}", getString(R.string.bandwidth)))
        //信号强度
        items.add(SelectItem("${wdsStatus?.rssi?.let { "${it - 100}dBm" } ?: ""}", getString(R.string.signal_strength)))
        //IP地址
        items.add(SelectItem("${it.ipaddr}", getString(R.string.ip_address)))
        //DNS 解析
        items.add(SelectItem(it.dnsaddrs.joinDnsAddresses(), "DNS"))
        //这个是wisp接口的运行时长，而不是ap（WiFi）连接的长时间
        // 接口在线时间
        items.add(SelectItem(formatUptime(it.uptime), getString(R.string.online_time)))
        showDetailRows(items)
    }

    //协议类型为pppoe，l2tp，pptp就是拨号类型
    fun isPointToPointProto(proto: String?): Boolean {
        // Only these three protocol strings trigger the dial-up query; the check is
        // case-sensitive.
        return proto == "pppoe" || proto == "l2tp" || proto == "pptp"
    }

    //上网拨号
    fun showDialUpDetails(proto: String?, dialUpConnectionStatus: OnlineDataRes) {
        val items = arrayListOf<SelectItem>()
        //上网方式
        val connection: ProtoItem? =
            Constant.Protocols.getProtoItems(this).firstOrNull {
                // The match uses the protocol reported by the dial-up status, not the proto passed
                // in from the interface status.
                it.value == dialUpConnectionStatus.proto
            }
        // If no protocol item matches, or its name is empty, no dial-up rows are added at all.
        connection?.name?.let { name ->
            if (name.isNotEmpty()) {
                // pppoe and pptp are labelled as a dial-up type; l2tp falls to the else branch and
                // is labelled as a connection type.
                when (proto) {
                    "pppoe", "pptp" -> items.add(SelectItem(name, getString(R.string.dial_up_type)))
                    else -> items.add(SelectItem(name, getString(R.string.connection_type)))
                }
                //接口在线时间
                items.add(
                    SelectItem(
                        formatUptime(dialUpConnectionStatus.uptime),
                        getString(R.string.online_time)
                    )
                )
                //IP地址
                items.add(SelectItem("${dialUpConnectionStatus.ipaddr}", getString(R.string.ip_address)))
                //子网掩码
                items.add(SelectItem("${dialUpConnectionStatus.netmask}", getString(R.string.subnet_mask)))
                //网关
                items.add(SelectItem("${dialUpConnectionStatus.gwaddr}", getString(R.string.gateway)))
                //DNS
                items.add(SelectItem(dialUpConnectionStatus.dnsaddrs.joinDnsAddresses(), "DNS"))
                showDetailRows(items)
            }
        }
    }

    /*显示接口状态*/
    fun showWanDetails(it: OnlineDataRes) {
        binding.loadingBinding.root.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        // The description and MAC address fall back to "", so those rows vanish when absent. Null
        // IP, netmask and gateway become "null" and are dropped the same way.
        val items = arrayListOf<SelectItem>()
        //描述
        items.add(SelectItem(it.desc ?: "", getString(R.string.description)))
        //接口在线时间
        items.add(SelectItem(formatUptime(it.uptime), getString(R.string.online_time)))
        //流量
        items.add(
            SelectItem(
                formatTrafficBytes(it.tx_bytes, it.rx_bytes),
                "${getString(R.string.upload)}/${getString(R.string.download)}"
            )
        )
        //接口MAC地址
        items.add(SelectItem(it.getMacAddress() ?: "", getString(R.string.mac_address)))
        //IP地址
        items.add(SelectItem("${it.ipaddr}", getString(R.string.ip_address)))
        //子网掩码
        items.add(SelectItem("${it.netmask}", getString(R.string.subnet_mask)))
        //网关
        items.add(SelectItem("${it.gwaddr}", getString(R.string.gateway)))
        //DNS
        items.add(SelectItem(it.dnsaddrs.joinDnsAddresses(), "DNS"))
        showDetailRows(items)
    }

    /*格式化连接时长*/
    fun formatUptime(uptime: Long?): String {
        var log = "0"
        if (uptime != null) {
            // Example: an uptime of 90,061 seconds gives 1 day and a remainder of 3,661 seconds,
            // which is passed on as 3,661,000 ms with the HH:mm:ss pattern. With 0 days the result
            // still starts with the space appended below. A null uptime returns "0".
            val days = uptime / secondsPerDay
            val remainingSeconds = uptime % secondsPerDay
            //x天 HH:mm:ss
            log = buildString {
                if (days > 1) {
                    append("$days ").append(getString(R.string.days))
                } else if (days > 0) {
                    append("$days ").append(getString(R.string.day))
                }
                append(" ")
                append(AppUtils.formatUtcTime(remainingSeconds * 1000, "HH:mm:ss"))
            }
        }
        return log
    }

    /*格式化流量*/
    fun formatTrafficBytes(
        txBytes: Long?, rxBytes: Long?
    ): String {
        // Null byte counts are treated as 0. Upload is placed before download to match the
        // "upload/download" label.
        return "${AppUtils.formatBinarySize(txBytes ?: 0)}/${AppUtils.formatBinarySize(rxBytes ?: 0)}"
    }

    /*显示接口信息*/
    fun showDetailRows(items: MutableList<SelectItem>) {
        if (items.isNotEmpty()) {
            items.forEachIndexed { index, it ->
                if (it.value.isNotEmpty() && it.value != "null") {
                    // A 1 dp divider goes before each shown row except the first one in the
                    // layout. Checking childCount means a later batch, such as the dial-up rows,
                    // gets a divider before its first row.
                    if (index > 0 || binding.layoutDetail.childCount > 0) {
                        val ruleBinding = View(this)
                        ruleBinding.background = getDrawable(R.color.divider)
                        val params =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.dp(this, 1))
                        params.marginStart = DensityHelper.dp(this, 16)
                        params.marginEnd = DensityHelper.dp(this, 16)
                        binding.layoutDetail.addView(ruleBinding, params)
                    }
                    binding.layoutDetail.addView(createDetailRow(it))
                }
            }
            // Applied after every row is added, so the contrast change reaches all new children.
            binding.layoutDetail.applyContrastRecursive()
        }
    }

    /*格式化DNS地址*/
    fun List<String>?.joinDnsAddresses(): String {
        return if (this.isNullOrEmpty()) {
            return ""
        } else {
            this.joinToString(separator = "/")
        }
    }

    /*生成接口信息行*/
    fun createDetailRow(item: SelectItem): View {
        val contentBinding = ContentContainer.inflate(layoutInflater)
        contentBinding.setFlag(false)
        contentBinding.setTitle(item.name)
        contentBinding.setValue(item.value)
        contentBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        contentBinding.labelText.setTextColor(resources.getColor(R.color.detail_label))
        contentBinding.valueText.setTextColor(resources.getColor(R.color.detail_value))
        // The label is measured after its size is set to 14 sp, so the width matches what is
        // drawn. With a budget of 1000 px and a 200 px label, the value may use up to 800 px.
        val textWidth = contentBinding.labelText.paint.measureText(item.name)
        contentBinding.valueText.maxWidth = (maxValueWidth - textWidth).toInt()
        return contentBinding.root
    }
}
