/*
 * Reads and writes the router's settings through ApiClient. Each call wraps a Method value and its
 * params in a RequestData, sends it with the repository and names the class the reply is parsed
 * into. Loads either store the reply in an ObservableValue that the pages observe or hand it to a
 * callback. Saves mostly go through save, and some of them read the section again afterwards.
 * Calls that use the activity's loading indicator show it right after sending and clear it with
 * resetActivityState in both callbacks. COMBO_CALL requests bundle several methods in one map and
 * get one reply keyed by method name. Because one instance serves the activity and its fragments,
 * a value one page loads, such as wirelessConfig or the channel lists, is what the next page
 * reads.
 */
package app.cloud

import android.app.Application
import android.content.Context
import com.alvonia.cloud.data.AutoRebootConfig
import com.alvonia.cloud.data.CellularConfig
import com.alvonia.cloud.data.ConfigBase
import com.alvonia.cloud.data.DdnsConfig
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.DhcpConfig
import com.alvonia.cloud.data.FirmwareInfo
import com.alvonia.cloud.data.FreqInfo
import com.alvonia.cloud.data.FreqList
import com.alvonia.cloud.data.GetWirelessInfoRes
import com.alvonia.cloud.data.IPTVConfig
import com.alvonia.cloud.data.IPTVConfigs
import com.alvonia.cloud.data.Ipv6Config
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.NetworkConfig
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.OnlineDataRes
import com.alvonia.cloud.data.OnlineDetectConfig
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.SystemConfig
import com.alvonia.cloud.data.UpgradeStatusRes
import com.alvonia.cloud.data.UsbConfig
import com.alvonia.cloud.data.WdsStatusRes
import com.alvonia.cloud.data.WifiSchedule
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WifiSetConfigMulti
import com.alvonia.cloud.data.WirelessConfig
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.service.UpgradeService
import com.alvonia.cloudapp.R
import com.google.gson.reflect.TypeToken

/**
 * The router's settings pages (network, DHCP, IPv6, IPTV, DDNS, online detection, Wi-Fi, schedules,
 * USB, timed reboot, firmware). A settings activity and the fragments it hosts share one instance.
 */
class RouterSettingsViewModel(application: Application) : BaseViewModel(application) {

    /** "lan" or "wan": the mode of the port that can serve either. */
    val wanMode = ObservableValue<String>()

    /**
     * The three are filled together by loadNetworkConfig; isStaticWan reads wan1Status.
     */
    val lanStatus = ObservableValue<NetworkInfo?>()
    val wan1Status = ObservableValue<NetworkInfo?>()
    val wan2Status = ObservableValue<NetworkInfo?>()
    /**
     * loadDhcpConfig assigns this without a null check, so an empty reply clears it; a failed read
     * leaves it as it was.
     */
    val dhcpConfig = ObservableValue<DhcpConfig?>()
    /**
     * Private, so only this class assigns them; pages reach them through the get-style functions
     * below.
     */
    private val ipv6Config = ObservableValue<Ipv6Config?>()
    private val ddnsConfig = ObservableValue<DdnsConfig?>()
    private val onlineDetectConfig = ObservableValue<OnlineDetectConfig?>()
    private val iptvModes = ObservableValue<List<IPTVConfig>?>()
    /**
     * Plain fields rather than observables. loadIptvConfig fills them before iptvModes, so a page
     * that reacts to iptvModes finds them current.
     */
    private var iptvEnabled = false
    private var iptvMode: String? = null
    /**
     * Stays null when loadCellularInfo fails or the section has no i18name.
     */
    private var cellularName: String? = null

    /**
     * Assigned by loadWirelessConfig, loadWifiInfo and loadMultiSsidInfo; none of them clears it
     * on a null reply.
     */
    val wirelessConfig = ObservableValue<WirelessConfig?>()

    /** Interface keys in the device's order, from MULTI_SSID_GET_ALL_IFACE. */
    var multiSsidConfig: List<String>? = null

    /**
     * The state of the Wi-Fi forms. For the 5 GHz form: ipv6Enabled (the band is on),
     * guestEnabled (open network), guestConfig (the selected mode), modes5g (its channel widths).
     * For the 2.4 GHz form: wpsEnabled, meshEnabled, usbConfig and modes2g, in the same roles.
     * On the dual-band page: checkingUpdate (both bands combined), radioEnabled (the combined
     * network is on) and tetheringEnabled (it is open).
     */
    val ipv6Enabled = ObservableValue<Boolean?>(false)
    val wpsEnabled = ObservableValue<Boolean?>(false)
    val guestEnabled = ObservableValue<Boolean?>(false)
    val meshEnabled = ObservableValue<Boolean?>(false)
    val guestConfig = ObservableValue<SelectItem?>()
    val usbConfig = ObservableValue<SelectItem?>()
    val modes5g = ObservableValue<List<SelectItem>?>()
    val modes2g = ObservableValue<List<SelectItem>?>()
    val checkingUpdate = ObservableValue<Boolean?>(false)
    val radioEnabled = ObservableValue<Boolean?>(false)
    val tetheringEnabled = ObservableValue<Boolean?>(false)

    /** Transmit power options. */
    val wpsState = ObservableValue<List<SelectItem>?>()

    /** Channel options per band; the first entry, value "0", is the automatic choice. */
    val channels2g = ObservableValue<List<SelectItem>?>()
    /**
     * Lacks the restricted channels when loadFreqList ran with dfsDisabled. channelList5g is taken
     * from it in the same step, minus the automatic entry.
     */
    val channels5g = ObservableValue<List<SelectItem>?>()

    /** The 6 GHz form of the advanced page: its channels, selected mode and channel widths. */
    val channels6g = ObservableValue<List<SelectItem>?>()
    val wdsStatus = ObservableValue<SelectItem?>()
    val modes6g = ObservableValue<List<SelectItem>?>()

    /** Every 6 GHz channel the device offers, without the automatic choice. */
    var allChannels: List<SelectItem> = emptyList()

    /** The multi-SSID lists by band: 2.4 GHz, 5 GHz, 6 GHz and MLO. */
    val loadingState = ObservableValue<List<WirelessItem>>()
    val firmwareInfo = ObservableValue<List<WirelessItem>>()
    val resetStatus = ObservableValue<List<WirelessItem>>()
    val upgradeStatus = ObservableValue<List<WirelessItem>>()

    val schedules = ObservableValue<List<WifiSchedule>?>()
    val autoRebootConfig = ObservableValue<AutoRebootConfig>()

    /**
     * Posted by loadSystemConfig, and only when the reply has mesh nodes.
     */
    val meshClients = ObservableValue<List<Mesh>?>()
    /**
     * Both are posted by applyUpgradeSettings and set directly by setAutoUpgrade once the device
     * accepts a change.
     */
    val autoUpgradeEnabled = ObservableValue<Boolean?>()
    /** The hour the automatic upgrade starts, "0" to "23". */
    val upgradeTime = ObservableValue<String?>()

    /**
     * Null until setUpgradeService is called; while null, startUpgradeCheck and
     * startUpgradeDownload start nothing.
     */
    private var upgradeService: UpgradeService.UpgradeImpl? = null

    fun getIpv6Config() = ipv6Config

    fun getDdnsConfig() = ddnsConfig

    fun getOnlineDetectConfig() = onlineDetectConfig

    fun getIptvModes() = iptvModes

    /**
     * Plain values, current only after loadIptvConfig or loadCellularInfo has called back.
     */
    fun isIptvEnabled() = iptvEnabled

    fun getIptvMode() = iptvMode

    fun getCellularName() = cellularName

    /** The 5 GHz channels the device offers, without the automatic choice: what each width narrows. */
    private var channelList5g: List<SelectItem>? = null

    fun getChannelList5g(): List<SelectItem>? = channelList5g

    /**
     * Hands out the same wpsState object as getTxPowerOptions, so both names see one list.
     */
    fun getTxpowerList() = wpsState

    /** The channels of the radio's band. */
    fun getChannelsLiveData(radio: RadioItem?) = if (radio?.is5G() == true) channels5g else channels2g

    /** The channel widths of the radio's band. */
    fun getModesLiveData(radio: RadioItem?) = if (radio?.is5G() == true) modes5g else modes2g

    // The names the Wi-Fi band form's binding reads: the 5 GHz form and (Mlr) the 2.4 GHz one.
    fun getTxPowerOptions() = wpsState
    /**
     * Each getter returns the very field that the state comment above assigns to that form, so the
     * binding and this class share one observable.
     */
    fun getGroupHidden() = checkingUpdate
    fun getGroupVisible() = ipv6Enabled
    fun getMlrGroupVisible() = wpsEnabled
    fun getSsidOption() = guestEnabled
    fun getMlrSsidOption() = meshEnabled
    fun getSelection() = guestConfig
    fun getMlrSelection() = usbConfig
    fun getBandwidthOptions() = modes5g
    fun getMlrBandwidthOptions() = modes2g
    fun getChannelOptions() = channels5g
    fun getMlrChannelOptions() = channels2g

    /**
     * False while wan1Status is unset or null, as it is before loadNetworkConfig has answered.
     */
    fun isStaticWan() = wan1Status.value?.proto == "static"

    /**
     * The modes the radio supports (its hwmodes, such as "11b,11g,11n,11ax"); each option's index
     * is the Wi-Fi generation: 1 for a/b, 2 for g, 3 for n, 4 for ac, 5 for ax and 6 for be.
     */
    fun listModeOptions(radio: RadioItem?): List<SelectItem> {
        // A null radio or null hwmodes gives no options; empty pieces, as in "11a,,11n", are
        // dropped after trimming.
        val modes = radio?.hwmodes?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return emptyList()
        return modes.map { mode ->
            val index = when {
                mode.endsWith("be") -> 6
                mode.endsWith("ax") -> 5
                mode.endsWith("ac") -> 4
                mode.endsWith("n") -> 3
                mode.endsWith("g") -> 2
                else -> 1
            }
            // The key keeps the raw mode, while the label swaps a leading "11" for "802.11", so
            // "11ax" is shown as "802.11ax".
            SelectItem(mode, mode.removePrefix("11").let { "802.11$it" }, index)
        }
    }

    /** Transmit power options, from full power down. */
    fun loadBandOptions(context: Context) {
        // Keys are the bare numbers and labels add a percent sign, so the key "75" is shown as
        // "75%".
        wpsState.value = listOf("100", "75", "50", "25").map { SelectItem(it, "$it%") }
        // The automatic channel keeps its label when the lists are loaded again.
        autoChannelLabel = context.getString(R.string.channel_auto)
    }

    /**
     * Until loadBandOptions runs, channelOptions labels the automatic entry with its own key.
     */
    private var autoChannelLabel = "0"

    fun loadWanMode() {
        // No loading indicator here: a failed read only logs, and a null mode leaves wanMode
        // unchanged.
        val requestData = RequestData<Any>(null, Method.NET_GET_LANWAN.value, null)
        ApiClient.request(repository, requestData, String::class.java, { mode ->
            if (mode != null) {
                wanMode.value = mode
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /** Turns the port to the other mode. */
    fun switchLanWan(success: () -> Unit) {
        // Only an exact "lan" turns into "wan"; "wan" or an unset mode gives "lan".
        val target = if (wanMode.value == "lan") "wan" else "lan"
        val requestData = RequestData(null, Method.NET_SET_LANWAN.value, listOf(target))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            // wanMode changes only after the device accepts, so a refused switch keeps showing the
            // old mode.
            wanMode.value = target
            success.invoke()
        }, { i, s ->
            resetActivityState()
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }

    fun rebootDevice(success: () -> Unit) {
        // A failure is both logged and shown as a toast; success only reports to the caller.
        val requestData = RequestData<Any>(null, Method.SYS_REBOOT.value, null)
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }

    /** Restores the factory settings. */
    fun resetDevice(success: () -> Unit) {
        // Same flow as rebootDevice, except that a failure is shown but not logged.
        val requestData = RequestData<Any>(null, Method.SYS_RESET.value, null)
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }

    /** The address and Wi-Fi names the router has after a factory reset (its def_ values). */
    fun loadDefaults(success: (DevInfo) -> Unit) {
        // The wireless read is sent only from the LAN read's success callback, so both replies are
        // at hand when DevInfo is built. A failure at either step logs and never calls success.
        val lanRequest = RequestData(null, Method.CONF_GETALL.value, listOf("network", "lan"))
        ApiClient.request(repository, lanRequest, NetworkInfo::class.java, { lan ->
            val wifiRequest = RequestData(null, Method.CONF_GETALL.value, listOf("wireless"))
            ApiClient.request(repository, wifiRequest, WirelessConfig::class.java, { wifi ->
                resetActivityState()
                success.invoke(DevInfo(
                    ipaddr = lan?.def_ipaddr,
                    wlan00 = wifi?.wlan00?.let { WirelessInfo(it.def_ssid) },
                    wlan10 = wifi?.wlan10?.let { WirelessInfo(it.def_ssid) },
                    wlan20 = wifi?.wlan20?.let { WirelessInfo(it.def_ssid) }
                ))
            }, { i, s ->
                resetActivityState()
                Logger2.d("$i - $s")
            })
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    fun setSimPin(pin: String, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        // The params name the cellular section "4g" before the PIN; the device's code and message
        // reach failed.
        val requestData = RequestData(null, Method.CELLULAR_SET_SIM_PIN.value, listOf("4g", pin))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    /** LAN, WAN and second WAN of the network config. */
    fun loadNetworkConfig() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("network"))
        ApiClient.request(repository, requestData, NetworkConfig::class.java, { config ->
            resetActivityState()
            // A null reply keeps the previous values of all three.
            if (config != null) {
                lanStatus.value = config.lan
                wan2Status.value = config.wan2
                // Set last: the pages observe it and read wan2Status when it arrives.
                wan1Status.value = config.wan
            }
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    fun setWanConfig(data: Any, success: () -> Unit) {
        save(Method.NET_SET_WAN, data) {
            // The network config is read again so the status observables show what the device now
            // holds. success is called right after that read is sent, not after it answers.
            loadNetworkConfig()
            success.invoke()
        }
    }

    fun loadDhcpConfig() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("dhcp"))
        // Runs without the loading indicator; a failure only logs.
        ApiClient.request(repository, requestData, DhcpConfig::class.java, { config ->
            dhcpConfig.value = config
        }, { i, s -> Logger2.d("$i - $s") })
    }

    fun setDhcpConfig(data: Any, success: () -> Unit) {
        // No reload after this save, unlike the WAN and IPv6 saves; success runs as soon as the
        // device accepts.
        save(Method.DHCP_SET_CONF, data, success)
    }

    /** The cellular interface's name, shown for its IPv6 WAN. */
    fun loadCellularInfo(success: () -> Unit) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("network", "4g"))
        ApiClient.request(repository, requestData, CellularConfig::class.java, { config ->
            cellularName = config?.i18name
            // success is called on both outcomes, so a page waiting on it goes on even without the
            // name.
            success.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
            success.invoke()
        })
    }

    fun loadIpv6Config() {
        val requestData = RequestData<Any>(null, Method.CONF_IPV6.value, null)
        ApiClient.request(repository, requestData, Ipv6Config::class.java, { config ->
            resetActivityState()
            ipv6Config.value = config
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    fun setIpv6Config(data: Any, success: () -> Unit) {
        save(Method.CONF_SET_IPV6, data) {
            // Read again after the save so that ipv6Config shows the stored values.
            loadIpv6Config()
            success.invoke()
        }
    }

    /** The ISP profiles; failed is called when they could not be read. */
    fun loadIptvConfig(failed: (Int?, String?) -> Unit) {
        val requestData = RequestData<Any>(null, Method.IPTV_GET_CONF.value, null)
        ApiClient.request(repository, requestData, IPTVConfigs::class.java, { config ->
            resetActivityState()
            // A null reply leaves the IPTV state as it was and does not call failed.
            if (config != null) {
                // Enabled only when the field is exactly "1".
                iptvEnabled = config.enabled == "1"
                iptvMode = config.mode
                iptvModes.value = config.modes
            }
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    fun setIptvConfig(data: Any, success: () -> Unit) {
        save(Method.IPTV_SET_CONF, data, success)
    }

    fun loadDdnsConfig() {
        val requestData = RequestData<Any>(null, Method.CONF_GET_DDNS.value, null)
        ApiClient.request(repository, requestData, DdnsConfig::class.java, { config ->
            resetActivityState()
            ddnsConfig.value = config
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    fun setDdnsConfig(data: Any, success: () -> Unit) {
        save(Method.CONF_SET_DDNS, data, success)
    }

    fun loadOnlineDetect() {
        val requestData = RequestData<Any>(null, Method.CONF_GET_ONLINE_DETECT.value, null)
        ApiClient.request(repository, requestData, OnlineDetectConfig::class.java, { config ->
            resetActivityState()
            onlineDetectConfig.value = config
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    fun setPingCheck(data: Any, success: () -> Unit) {
        save(Method.CONF_SET_ONLINE_DETECT, data, success)
    }

    /** The status of an interface ("wan", "wisp" ...). */
    fun loadIfaceStatus(iface: String?, success: (OnlineDataRes?) -> Unit, failed: () -> Unit) {
        // iface is sent as given, null included; neither callback touches the loading indicator.
        val requestData = RequestData(null, Method.NET_IFACE_STATUS.value, listOf(iface))
        ApiClient.request(repository, requestData, OnlineDataRes::class.java, {
            success.invoke(it)
        }, { i, s ->
            Logger2.d("$i - $s")
            failed.invoke()
        })
    }

    /**
     * The dial-up connection of the WAN (PPPoE, L2TP, PPTP). Devices that take combined calls are
     * asked through COMBO_CALL.
     */
    fun loadDeviceStatus(comboCall: Boolean, success: (OnlineDataRes?) -> Unit, failed: () -> Unit) {
        // Without combined calls, this is the plain status request for "wan".
        if (!comboCall) {
            loadIfaceStatus("wan", success, failed)
            return
        }
        // The combined call carries a map from method name to its params, and the reply is a map
        // keyed the same way.
        val comboMap = mapOf(Method.NET_IFACE_STATUS.value to listOf("wan"))
        val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
        ApiClient.request(repository, requestData, Map::class.java, { res ->
            val status = res?.get(Method.NET_IFACE_STATUS.value)
            success.invoke(status?.let {
                // The map value arrives untyped, so it is written back to JSON and parsed as
                // OnlineDataRes; a missing key passes null to success.
                GsonHelper.instance.fromJson(GsonHelper.instance.toJson2(it), OnlineDataRes::class.java)
            })
        }, { i, s ->
            Logger2.d("$i - $s")
            failed.invoke()
        })
    }

    /** The upstream network the router repeats (WDS). */
    fun loadWdsStatus(success: (WdsStatusRes?) -> Unit, failed: () -> Unit) {
        // Sent with "wds" as its only param; a failure logs and calls failed.
        val requestData = RequestData(null, Method.WIFI_GET_WDS_STATUS.value, listOf("wds"))
        ApiClient.request(repository, requestData, WdsStatusRes::class.java, {
            success.invoke(it)
        }, { i, s ->
            Logger2.d("$i - $s")
            failed.invoke()
        })
    }

    fun loadWirelessConfig() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("wireless"))
        ApiClient.request(repository, requestData, WirelessConfig::class.java, { config ->
            resetActivityState()
            if (config != null) {
                wirelessConfig.value = config
            }
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    /** The channel options of the single-band page. */
    fun loadWirelessState() {
        // dfsDisabled false keeps every 5 GHz channel, restricted ones included, and nothing runs
        // after the lists arrive.
        loadFreqList(false) {}
    }

    /** The channel options of both bands of the dual-band page. */
    fun loadAll() {
        loadFreqList(false) {}
    }

    /** The wireless config, then the channels its 5 GHz radio allows. */
    fun loadWifiInfo(success: () -> Unit) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("wireless"))
        ApiClient.request(repository, requestData, WirelessConfig::class.java, { config ->
            if (config != null) {
                wirelessConfig.value = config
            }
            // A dfs of "0" on radio1 makes loadFreqList leave out restricted channels; a null
            // config or a missing radio1 keeps them. The channel read is sent even when the config
            // reply was null.
            loadFreqList(config?.radio1?.dfs == "0", success)
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * The channels of each band; with dfsDisabled, the 5 GHz channels that need radar detection
     * (restricted) are left out.
     */
    fun loadFreqList(dfsDisabled: Boolean, success: () -> Unit) {
        // Read without params; a failure is logged and shown as a toast.
        val requestData = RequestData<Any>(null, Method.WIFI_GET_FREQLIST.value, null)
        ApiClient.request(repository, requestData, FreqList::class.java, { list ->
            resetActivityState()
            if (list != null) {
                channels2g.value = channelOptions(list.wlan00)
                // Example with dfsDisabled: channels 36 and a restricted 52 give [auto, 36];
                // without it they give [auto, 36, 52].
                channels5g.value = channelOptions(list.wlan10?.filter { !dfsDisabled || !it.restricted })
                // drop(1) removes the automatic entry that channelOptions put first, so [auto, 36,
                // 40] becomes [36, 40].
                channelList5g = channels5g.value?.drop(1)
                // The 6 GHz list gets no automatic entry, and a reply without wlan20 empties it.
                allChannels = list.wlan20?.map { SelectItem(it.channel.toString(), it.channel.toString()) } ?: emptyList()
            }
            // Called after any successful reply, even a null one that changed no list.
            success.invoke()
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }

    private fun channelOptions(freqs: List<FreqInfo>?): List<SelectItem> {
        // The automatic entry comes first whatever freqs holds, so a null list still yields one
        // option.
        val options = arrayListOf(SelectItem("0", autoChannelLabel))
        freqs?.forEach { options.add(SelectItem(it.channel.toString(), it.channel.toString())) }
        return options
    }

    /** Saves the Wi-Fi settings (a WifiSetConfig). */
    fun setWifiConfig(data: Any, success: () -> Unit) {
        save(Method.WIFI_SET_CONF, data) {
            // Read again so that wirelessConfig holds what the device stored.
            loadWirelessConfig()
            success.invoke()
        }
    }

    fun setGuestWifi(config: WifiSetConfig, success: () -> Unit) {
        // Typed as WifiSetConfig, unlike the other saves, and saved without a reload.
        save(Method.WIFI_SET_GUEST, config, success)
    }

    /** The guest network's access filter: "1" when guests are kept off the LAN. */
    fun loadGuestNetwork(success: (String?) -> Unit) {
        val requestData = RequestData<Any>(null, Method.WIFI_GET_GUEST.value, null)
        ApiClient.request(repository, requestData, WifiSetConfig::class.java, { config ->
            success.invoke(config?.access_filter?.toString())
        }, { i, s ->
            Logger2.d("$i - $s")
            success.invoke(null)
        })
    }

    /** The wireless config and the order of the multi-SSID interfaces. */
    fun loadMultiSsidInfo() {
        // Both reads happen in one round trip, and the reply is parsed as a single
        // GetWirelessInfoRes.
        val comboMap = mapOf(
            Method.CONF_GETALL.value to listOf("wireless"),
            Method.MULTI_SSID_GET_ALL_IFACE.value to emptyList()
        )
        val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
        ApiClient.request(repository, requestData, GetWirelessInfoRes::class.java, { res ->
            resetActivityState()
            if (res != null) {
                multiSsidConfig = res.multiSsidConfig
                // multiSsidConfig is replaced even by null, while a reply without the wireless
                // part keeps the old wirelessConfig.
                res.getWirelessConfig?.let { wirelessConfig.value = it }
            }
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }

    /** Every wireless interface by its key (wlan00, wlan05, mld0 ...). */
    fun loadWirelessList(success: (Map<String, WirelessItem?>) -> Unit) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("wireless"))
        // Read as a raw Map first, then written back to JSON and parsed with a TypeToken so that
        // every value becomes a WirelessItem.
        ApiClient.request(repository, requestData, Map::class.java, { res ->
            if (res != null) {
                val type = object : TypeToken<Map<String, WirelessItem?>>() {}.type
                @Suppress("UNCHECKED_CAST")
                val items = GsonHelper.gson.fromJson(GsonHelper.instance.toJson2(res), type) as Map<String, WirelessItem?>
                // Only the interface sections; the radios are not SSIDs.
                success.invoke(items.filterKeys { it.startsWith("wlan") || it.startsWith("mld") })
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /** The interface of the first key. */
    fun loadWirelessItems(keys: Array<String>, success: (WirelessItem) -> Unit) {
        // The keys are spread after "wireless", so ["wlan00"] sends ["wireless", "wlan00"]; the
        // reply is parsed as one WirelessItem.
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("wireless", *keys))
        ApiClient.request(repository, requestData, WirelessItem::class.java, { item ->
            resetActivityState()
            // A null item skips success, though the loading indicator is still cleared.
            item?.let(success)
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    /**
     * Adds or changes an SSID; mldAllowed lets it join an MLO link. The device's error code reaches
     * failed (INVALID_METHOD when the band holds no more SSIDs).
     */
    fun saveWifi(mldAllowed: Boolean, config: WifiSetConfigMulti, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        // mldAllowed travels as 1 or 0 after the config.
        val requestData = RequestData(null, Method.MULTI_SSID_SET_IFACE.value, listOf(config, if (mldAllowed) 1 else 0))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    fun deleteWifi(config: WifiSetConfigMulti, success: () -> Unit) {
        // Goes through save, so a refused delete is logged and shown as a toast, and nothing is
        // reloaded.
        save(Method.MULTI_SSID_DEL_IFACE, config, success)
    }

    fun loadWifiSchedules() {
        val requestData = RequestData<Any>(null, Method.WIFI_GET_SCHEDULE.value, null)
        // requestList parses the reply as a list of WifiSchedule, which replaces schedules even
        // when null.
        ApiClient.requestList(repository, requestData, WifiSchedule::class.java, { list ->
            resetActivityState()
            schedules.value = list
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
        })
        showActivityLoading()
    }

    /** Adds, changes or (with only the name set) deletes a schedule by its name. */
    fun setWifiSchedule(config: WifiSchedule, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        val requestData = RequestData(null, Method.WIFI_SET_SCHEDULE.value, listOf(config))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
            // The caller hears of success first; then the list is read again so that schedules
            // shows the device's copy.
            loadWifiSchedules()
        }, { i, s ->
            resetActivityState()
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    /** failed tells the page why the config could not be read. */
    fun loadAutoReboot(failed: (Int?, String?) -> Unit) {
        val requestData = RequestData<Any>(null, Method.SYS_GET_AUTO_REBOOT.value, null)
        ApiClient.request(repository, requestData, AutoRebootConfig::class.java, { config ->
            resetActivityState()
            // An empty reply becomes AutoRebootConfig("0"), so a successful load never leaves
            // autoRebootConfig null.
            autoRebootConfig.value = config ?: AutoRebootConfig("0")
        }, { i, s ->
            resetActivityState()
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    fun setAutoReboot(config: AutoRebootConfig?, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        // config is sent as the only param, null included.
        val requestData = RequestData(null, Method.SYS_SET_AUTO_REBOOT.value, listOf(config))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            failed.invoke(i, s)
        })
        showActivityLoading()
    }

    /** The USB port's tethering section; its enable is "1" when on. */
    fun loadTetheringConfig(success: (ConfigBase?) -> Unit) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("usb"))
        ApiClient.request(repository, requestData, UsbConfig::class.java, { config ->
            success.invoke(config?.cfg01c00f)
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /** result tells whether the device took the change. */
    fun setUsbEnabled(enabled: Boolean, result: (Boolean) -> Unit) {
        // enabled goes out as 1 or 0; on failure, the toast shows the device's code and message
        // before result(false).
        val requestData = RequestData(null, Method.USB_SET_TETHERING.value, listOf(if (enabled) 1 else 0))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            result.invoke(true)
        }, { i, s ->
            resetActivityState()
            ToastUtil.showToastByLength(appContext, "$i - $s")
            result.invoke(false)
        })
        showActivityLoading()
    }

    fun setUpgradeService(service: UpgradeService.UpgradeImpl?) {
        // Can be set back to null, which makes the upgrade start methods do nothing.
        upgradeService = service
    }

    /**
     * Hands the upgrade watch to the upgrade service. Needs a device id; does nothing without the
     * service.
     */
    fun startUpgradeCheck(upgradeNow: Boolean) {
        // The second argument is the negation of repository.isLocal(), so it is true when the
        // session is not local.
        val devId = repository.deviceId()
        if (!devId.isNullOrEmpty()) {
            upgradeService?.startCheck(devId, !repository.isLocal(), repository.sessionInfo(), upgradeNow)
        }
    }

    /**
     * Starts the firmware download of the router ("000000000000") or of a mesh node through the
     * upgrade service, which reports it (UpgradeEvent) and follows it to the upgrade. Needs a
     * device id; does nothing without the service.
     */
    fun startUpgradeDownload(meshId: String?) {
        val devId = repository.deviceId()
        // Without both a device id and a mesh id, nothing starts and nothing reports back.
        if (!devId.isNullOrEmpty() && !meshId.isNullOrEmpty()) {
            upgradeService?.startDownload(devId, !repository.isLocal(), repository.sessionInfo(), meshId)
        }
    }

    /** Asks the device to look for new firmware; lang picks the language of the release notes. */
    fun checkSystemUpdate(lang: String?, onSuccess: () -> Unit, onFailure: (Int?, String?) -> Unit) {
        // No loading indicator here; the two callbacks are the caller's only signal.
        val requestData = RequestData(null, Method.SYS_UPDATE_CHECK.value, listOf(lang ?: ""))
        ApiClient.request(repository, requestData, Any::class.java, {
            onSuccess.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
            onFailure.invoke(i, s)
        })
    }

    /** The check or download status of a device ("checkdone", "download" ...). */
    fun checkUpdateStatus(deviceId: String, onSuccess: (String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val requestData = RequestData(null, Method.SYS_UPDATE_CHECK_STATUS.value, listOf(deviceId))
        // A failure is passed on without logging, and the status string may be null.
        ApiClient.request(repository, requestData, String::class.java, {
            onSuccess.invoke(it)
        }, { i, s -> onFailure.invoke(i, s) })
    }

    fun loadFirmwareInfo(success: (FirmwareInfo) -> Unit) {
        // Asks with the router's id from startUpgradeDownload's comment; a null reply skips
        // success and a failure only logs.
        val requestData = RequestData(null, Method.SYS_UPGRADE_FWINFO.value, listOf("000000000000"))
        ApiClient.request(repository, requestData, FirmwareInfo::class.java, { info ->
            info?.let(success)
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * The router's upgrade status, firmware info and system config in one combined call, with the
     * mesh nodes when meshRouter is set.
     */
    fun loadUpdateStatus(sysConfig: Boolean, meshRouter: Boolean, success: (UpgradeStatusRes) -> Unit) {
        // Mutable so the optional methods can be added: sysConfig true and meshRouter false send
        // three methods in one call.
        val comboMap = mutableMapOf(
            Method.SYS_UPDATE_CHECK_STATUS.value to listOf("000000000000"),
            Method.SYS_UPGRADE_FWINFO.value to listOf("000000000000")
        )
        if (sysConfig) {
            comboMap[Method.CONF_SYS.value] = emptyList()
        }
        if (meshRouter) {
            comboMap[Method.MESH_CLIENTS.value] = emptyList()
        }
        val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
        ApiClient.request(repository, requestData, UpgradeStatusRes::class.java, { res ->
            if (res != null) {
                // Upgrade settings from the system config are posted before success runs.
                res.getSystemConfig?.let { applyUpgradeSettings(it) }
                success.invoke(res)
            }
        }, { i, s ->
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
    }

    /** The automatic upgrade settings and the mesh nodes with their firmware. */
    fun loadSystemConfig() {
        // Both methods go without params and are answered together as UpgradeStatusRes; nothing
        // here shows a loading indicator or a toast.
        val comboMap = mapOf(
            Method.CONF_SYS.value to emptyList<String>(),
            Method.MESH_CLIENTS.value to emptyList()
        )
        val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
        ApiClient.request(repository, requestData, UpgradeStatusRes::class.java, { res ->
            res?.getSystemConfig?.let { applyUpgradeSettings(it) }
            // A reply without mesh nodes keeps the previous meshClients.
            res?.getMeshes?.let { meshClients.postValue(it) }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    fun loadAutoUpgradeSettings() {
        val requestData = RequestData<Any>(null, Method.CONF_SYS.value, null)
        // The same settings without the combined call; a null config changes nothing.
        ApiClient.request(repository, requestData, SystemConfig::class.java, { config ->
            config?.let { applyUpgradeSettings(it) }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    // Posted: loadSystemConfig runs on a timer thread's request as well.
    private fun applyUpgradeSettings(config: SystemConfig) {
        // Only an exact "1" turns it on; any other value, null included, posts false.
        autoUpgradeEnabled.postValue(config.auto_upgrade == "1")
        upgradeTime.postValue(config.upgrade_time)
    }

    /** Turns the automatic upgrade on or off, at the given hour. */
    fun setAutoUpgrade(enabled: Boolean, hour: Int, success: () -> Unit) {
        // enabled goes out as 1 or 0, followed by the hour.
        val requestData = RequestData(null, Method.SYS_AUTO_UPGRADE.value, listOf(if (enabled) 1 else 0, hour))
        ApiClient.request(repository, requestData, Any::class.java, {
            // Local state follows only after the device accepts; for example, enabled true and
            // hour 3 leave upgradeTime at "3".
            autoUpgradeEnabled.value = enabled
            upgradeTime.value = hour.toString()
            success.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
    }

    /** Sends data with method; success runs when the device took it. */
    private fun save(method: Method, data: Any, success: () -> Unit) {
        // data is wrapped as the only param, and every save reports a failure as a log line and a
        // toast.
        val requestData = RequestData(null, method.value, listOf(data))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { i, s ->
            resetActivityState()
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$i - $s")
        })
        showActivityLoading()
    }
}
