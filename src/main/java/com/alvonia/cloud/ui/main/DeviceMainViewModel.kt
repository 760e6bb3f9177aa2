/*
 * Keeps a router's state for its main screens: it sends requests through ApiClient and publishes
 * the answers in observable values that the screens watch. There are two kinds of request: local
 * RequestData calls chosen by a Method value, and CloudRequestData calls chosen by a path.
 * loadHomeCombo is the main entry point. One combo call fetches system, online, wireless, mesh,
 * cellular, parental and multi-SSID data. It sets multiSsid and multiSsidConfig before
 * applyWirelessSettings reads them, then starts loadMainInfo and getCmagent. Several loaders read
 * deviceDetail, change one field and write it back, so one DeviceDetailInfo collects answers from
 * separate requests. Methods that show the loading indicator send their request first and call
 * resetActivityState in each callback.
 */
package com.alvonia.cloud.ui.main

import android.app.Application
import android.content.Context
import app.cloud.ApiClient
import app.cloud.AppUtils
import app.cloud.BaseViewModel
import app.cloud.BooleanObservableValue
import app.cloud.DismissableDialog
import app.cloud.GsonHelper
import app.cloud.InputDialogFragment
import app.cloud.Logger2
import app.cloud.ObservableValue
import app.cloud.PasswordEncryptor
import app.cloud.ToastUtil
import com.alvonia.cloud.data.BindTokenRes
import com.alvonia.cloud.data.CellularDetail
import com.alvonia.cloud.data.CmsdConfig
import com.alvonia.cloud.data.DetectRes
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.DeviceDetailInfo
import com.alvonia.cloud.data.DeviceHomeRes
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.EthPortInfo
import com.alvonia.cloud.data.GetDevList
import com.alvonia.cloud.data.HostNetworkInfo
import com.alvonia.cloud.data.Iface
import com.alvonia.cloud.data.MainInfo
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.Mqtt
import com.alvonia.cloud.data.NetworkConfig
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.OnlineCheck
import com.alvonia.cloud.data.OnlineDataRes
import com.alvonia.cloud.data.SystemConfig
import com.alvonia.cloud.data.SystemInfo
import com.alvonia.cloud.data.WdsStatusRes
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessConfig
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.data.WispNetworkRes
import com.alvonia.cloud.data.cloud.BindRes
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.service.UpgradeService
import com.alvonia.cloudapp.R

open class DeviceMainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Set to true only by loadMainInfo, when the main configuration's wizard is "1"; nothing here
     * sets it back to false.
     */
    private val wizard = BooleanObservableValue<Boolean?>(false)
    /**
     * Holds the fuuid from the router's bind token, written by bindDevice before the cloud bind is
     * tried; it stays null until then.
     */
    private var fuuid: String? = null
    /**
     * Written by applySystemSettings and by setLeds through switchOnOff, which puts back the old
     * value when the request fails.
     */
    private val ledsOn = BooleanObservableValue<Boolean?>(false)
    private val ledCtlOn = BooleanObservableValue<Boolean?>(false)
    private val deviceName = BooleanObservableValue<String?>(null)
    /**
     * Plain copy returned by getOnlineInterfaces. loadHomeCombo writes only this field, while
     * onlineCheck also updates onlineInterfacesLive.
     */
    private var onlineInterfaces: ArrayList<String>? = null
    private val onlineInterfacesLive = BooleanObservableValue<List<String>?>()
    /**
     * Starts as true, so screens read the device as online until an online check or traffic answer
     * says otherwise.
     */
    private val online = BooleanObservableValue<Boolean?>(true)
    private val meshClients = BooleanObservableValue<List<Mesh>?>()
    /**
     * Stays null until loadDeviceList or its fallback loadDevices gets an answer.
     */
    private val devCount = BooleanObservableValue<Int?>(null)
    private var devListLoaded = false
    /**
     * Written by getSystemInfo, while workModeValue is written by loadHomeCombo;
     * getCurrentWorkMode prefers this one when both are set.
     */
    private val workMode = ObservableValue<String?>(null)
    private val workModeValue = BooleanObservableValue<String?>(null)
    private val guestWifiOn = BooleanObservableValue<Boolean?>(false)

    private var country: String? = null
    /**
     * Rebuilt on each applyWirelessSettings call; its mlo entry may be marked disabled afterwards
     * by the be-mode check.
     */
    private var wifiConfig: WifiConfig? = null
    /**
     * Holds only SSIDs for each interface, so it can be compared with edited settings without keys
     * or other fields.
     */
    private var mergedWifiConfig: WifiConfig? = null
    private var hostNetwork: HostNetworkInfo? = null
    private val combineRadio = BooleanObservableValue<Boolean?>(false)

    private val devInfo = BooleanObservableValue<DevInfo?>(null)
    private val wifiDevInfo = BooleanObservableValue<DevInfo?>(null)
    private val wdsStatus = BooleanObservableValue<WdsStatusRes?>(null)
    private val cellularDetail = BooleanObservableValue<CellularDetail?>(null)

    /**
     * WAN status published by loadWanStatus and by loadEthStatus, which adds the computed is_up.
     */
    private val ifaceStatus = ObservableValue<OnlineDataRes?>(null)
    private val usbIfaceStatus = BooleanObservableValue<OnlineDataRes?>(null)

    private val revision = BooleanObservableValue<String?>(null)
    private var uptime = BooleanObservableValue<Long?>(null)

    private var ethStatus = ObservableValue<List<EthPortInfo>?>(null)

    private var deviceDetail = ObservableValue<DeviceDetailInfo?>(null)

    private var model: String? = null
    private var upgrade: String? = null
    private var sms: String? = null

    /**
     * hasWlan20, hasMld and wlan00Only are set only by applyWirelessSettings and read by
     * setGuestWifi and the screens.
     */
    private var hasWlan20 = false
    private var hasMld = false

    /**
     * Set by loadHomeCombo before it calls applyWirelessSettings, which uses it to decide whether
     * the per-interface map and list are built.
     */
    private var multiSsid = false
    private var wlan00Only = false

    /**
     * Interface keys in the router's multi-SSID order; wirelessComparator sorts by position in
     * this list.
     */
    private var multiSsidConfig: List<String>? = null

    /**
     * Supplied from outside through setUpgradeImpl; while it is null, startUpgradeCheck has no
     * effect.
     */
    private var upgradeImpl: UpgradeService.UpgradeImpl? = null

    private val mqttEnabled = BooleanObservableValue<Boolean?>(false)
    private val cloudEnabled = BooleanObservableValue<Boolean?>(null)

    /**
     * Turned on by loadHomeCombo when the combo answer has parental groups; nothing here turns it
     * off.
     */
    private var parentalSupported = false

    private val simLocked = BooleanObservableValue<Boolean?>(null)

    private var modeName: String? = null

    /**
     * Orders items by the position of their ifaceKey in multiSsidConfig. Keys that are not listed
     * get -1 and sort first. With a null list every item gets -1, and sortedWith keeps the
     * incoming order because it is stable. Example: for ["wlan05","wlan00"], wlan05 has 0 and
     * wlan00 has 1, so wlan05 comes first.
     */
    private val wirelessComparator = Comparator<WirelessItem> { o1, o2 ->
        val i1 = multiSsidConfig?.indexOf(o1.ifaceKey) ?: -1
        val i2 = multiSsidConfig?.indexOf(o2.ifaceKey) ?: -1
        i1 - i2
    }

    /**
     * Reads the cmagent mqtt section. mqttEnabled becomes true unless disabled is exactly "1", so
     * a null answer also gives true. The callback gets the parsed Mqtt or null, and only on
     * success; failures are only logged.
     */
    fun getCmagent(callback: ((Mqtt?) -> Unit)? = { mqttenable -> }) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("cmagent", "mqtt"))
        ApiClient.request(repository, requestData, Mqtt::class.java, { mqttenable ->
            mqttEnabled.value = ("1" != mqttenable?.disabled)
            callback?.invoke(mqttenable)
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * The router answered with its MQTT settings, so its cloud agent runs: its cloud (cmsd)
     * settings are read next.
     */
    fun onMqttAvailable() {
        loadCmsdConfig()
    }

    /** The router gave no MQTT settings: it is not reached over MQTT. */
    fun onMqttUnavailable() {
        mqttEnabled.value = false
    }

    fun getMeshClients() = meshClients

    /**
     * Asks the cloud to unbind devid. The answer body is ignored and success runs on any
     * successful reply.
     */
    fun unbindDevice(devid: String, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        val req = CloudRequestData(
            path = "device/unbind",
            params = mapOf("devid" to devid)
        )
        ApiClient.requestCloud(repository, req, Any::class.java, { _ ->
            success.invoke()
        }, { i, s -> failed.invoke(i, s) })
    }

    /**
     * Prefers the mode read by getSystemInfo and falls back to the mode from the last home combo;
     * gives null when neither has arrived.
     */
    fun getCurrentWorkMode(): String? {
        return if (workMode.value != null) workMode.value as String
        else if (workModeValue.value != null) workModeValue.value as String
        else null
    }

    /**
     * Sends the id together with 1 for disabled or 0 for enabled. A failure also shows the error
     * code and message as a toast.
     */
    fun setMeshDisabled(id: String, disabled: Boolean,
                        success: () -> Unit, failed: () -> Unit) {
        val requestData = RequestData(null, Method.MESH_SET_DISABLED.value, listOf(id, if(disabled) 1 else 0))
        ApiClient.request(repository, requestData, Any::class.java, { o ->
            resetActivityState()
            success.invoke()
        }, { i, s1 ->
            resetActivityState()
            failed.invoke()
            Logger2.d("$i - $s1")
            ToastUtil.showToastByLength(appContext, "$i - $s1")
        })

        showActivityLoading()
    }

    /**
     * Each name gets its own loadIfaceIp request, and each answer is merged into deviceDetail on
     * its own as it arrives.
     */
    fun refreshMoreIfaces(moreIfaces: List<String>) {
        if (moreIfaces.isNotEmpty()) {
            moreIfaces.forEach { name ->
                loadIfaceIp(name)
            }
        }
    }

    /**
     * cloudEnabled is true only when cloud.enabled is exactly "1"; a null answer or a missing
     * section gives false.
     */
    fun loadCmsdConfig() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("cmsd"))
        ApiClient.request(repository, requestData, CmsdConfig::class.java, { cmsd ->
            cloudEnabled.value = ("1" == cmsd?.cloud?.enabled)
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * Passes the answer straight to the caller without touching any state of this class.
     */
    fun loadIfaceStatus(iface: String, success: ((OnlineDataRes?) -> Unit)?, failed: (() -> Unit)?) {
        val requestData = RequestData(null, Method.NET_IFACE_STATUS.value, listOf(iface))
        ApiClient.request(repository, requestData, OnlineDataRes::class.java, { res ->
            success?.invoke(res)
        }, { i, s ->
            Logger2.d("$i - $s")
            failed?.invoke()
        })
    }

    /**
     * Tells the router that the cloud bind went through; a failure is ignored.
     */
    fun notifyBindSuccess() {
        val requestData = RequestData<Any>(null, Method.SYS_BIND_SUCCESS.value, null)
        ApiClient.request(repository, requestData, Any::class.java, {
            Logger2.d("notify device bind success!")
        }, { i, s -> })
    }

    fun getWorkMode() = workMode

    fun getModeName() = modeName

    fun getWorkModeValue() = workModeValue

    fun getCountry() = country

    fun getDeviceDetail() = deviceDetail

    fun getFuuid() = fuuid

    fun getOnline() = online

    fun getUptime() = uptime

    fun getSimLocked() = simLocked

    fun getCombineRadio() = combineRadio

    fun getSms() = sms

    fun getRevision() = revision

    fun isDevListLoaded() = devListLoaded

    fun getGuestWifiOn() = guestWifiOn

    fun isMldSupported() = hasMld

    fun getWifiDevInfo() = wifiDevInfo

    fun isWlan20Supported() = hasWlan20

    fun isParentalSupported() = parentalSupported

    fun getOnlineInterfacesLive() = onlineInterfacesLive

    fun getIfaceStatus() = ifaceStatus

    fun getLedsOn() = ledsOn

    fun getLedCtlOn() = ledCtlOn

    fun getDeviceName() = deviceName

    fun getCellularDetail() = cellularDetail

    fun getWdsStatus() = wdsStatus

    fun getDevInfo() = devInfo

    fun getMqttEnabled() = mqttEnabled

    fun getWifiConfig() = wifiConfig

    fun getDevCount() = devCount

    fun getCloudEnabled() = cloudEnabled

    /**
     * Fetches the network section for callers such as buildNetworkIfaces; failed defaults to doing
     * nothing.
     */
    fun getNetworkConfig(success: (NetworkConfig?) -> Unit, failed: () -> Unit = {}) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("network"))
        ApiClient.request(repository, requestData, NetworkConfig::class.java, {
            success.invoke(it)
        }, { i, s ->
            Logger2.d("$i - $s")
            failed.invoke()
        })
    }

    /**
     * On a non-null answer this updates onlineInterfaces, onlineInterfacesLive, online and
     * deviceDetail.onlineIfaces. callback runs after any successful reply, even an empty one, and
     * is not called on failure.
     */
    fun onlineCheck(callback: (() -> Unit)? = null) {
        val requestData = RequestData<Any>(null, Method.ONLINE_CHECK.value, null)

        ApiClient.request(repository, requestData, OnlineCheck::class.java, { onlineCheck ->
            if (onlineCheck != null) {
                onlineInterfaces = onlineCheck.online_interfaces
                onlineInterfacesLive.value = onlineCheck.online_interfaces
                online.value = onlineCheck.isStatusOnline()
                val deviceDetailInfo = deviceDetail.value as DeviceDetailInfo? ?: DeviceDetailInfo()
                deviceDetailInfo.onlineIfaces = onlineInterfaces
                deviceDetail.value = deviceDetailInfo
            }
            callback?.invoke()
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * Asks for the extended device list with the arguments 1 and 1; a null devcnt counts as 0.
     * Only a NO_SUCH_METHOD error falls back to the older loadDevices. Other errors leave devCount
     * and devListLoaded unchanged.
     */
    fun loadDeviceList() {
        val requestData = RequestData(null, Method.DEVICE_GET_DEVLIST_EX.value, listOf(1, 1))
        ApiClient.request(repository, requestData, GetDevList::class.java, { result ->
            if (result != null) {
                devCount.value = result.devcnt ?: 0
                devListLoaded = true
            }
        }, { i, s ->
            if (i == Error.NO_SUCH_METHOD.code) {
                loadDevices()
            }
        })
    }

    fun getOnlineInterfaces(): ArrayList<String>? = onlineInterfaces

    /**
     * LED control is on only for "1", while LEDs count as on unless leds is "0", so a missing
     * value reads as on. devname falls back to hostname.
     */
    fun applySystemSettings(sysInfo: SystemConfig) {
        ledCtlOn.value = ("1" == sysInfo.ledctl)
        ledsOn.value = ("0" != sysInfo.leds)
        deviceName.value = sysInfo.devname ?: sysInfo.hostname
        upgrade = sysInfo.upgrade
        sms = sysInfo.sms
        model = sysInfo.model
    }

    /**
     * Counts only non-null entries for which isReal is true. Example: three items, one null and
     * one not real, give 1.
     */
    fun loadDevices() {
        val requestData = RequestData<Any>(null, Method.DEVICE_GET_DEVLIST.value, null)

        ApiClient.requestList(repository, requestData, DeviceItem::class.java, {
            resetActivityState()
            if (it != null) {
                devCount.value = it.filter { item -> item != null && item.isReal() }.size
            }
        }, { i, s ->
            resetActivityState()
        })
    }

    /**
     * Turns a parsed wireless section into the observable DevInfo values, the stored wifiConfig,
     * mergedWifiConfig and hostNetwork. It must run after multiSsid and multiSsidConfig are set,
     * because both decide the per-interface map and its order.
     */
    fun applyWirelessSettings(wifiConfig: WirelessConfig) {
        // True only when the 2.4 GHz-style first interface wlan00 exists and wlan10 does not.
        wlan00Only = (wifiConfig.wlan00 != null && wifiConfig.wlan10 == null)
        hasWlan20 = (wifiConfig.wlan20 != null)
        hasMld = (wifiConfig.mld0 != null)

        // True only when radio0 is present and its combine is 1.
        combineRadio.value = wifiConfig.radio0?.combine == 1 && wifiConfig.radio0 != null
        hostNetwork = buildHostNetwork(wifiConfig)

        // The per-interface map is built only in multi-SSID mode; otherwise DevInfo gets a null
        // map and a null list.
        var ifaceConfig: Map<String, WirelessItem?>? = null
        if (multiSsid) {
            ifaceConfig = mapOf(
                Pair("wlan00", wifiConfig.wlan00),
                Pair("wlan05", wifiConfig.wlan05),
                Pair("wlan06", wifiConfig.wlan06),
                Pair("wlan07", wifiConfig.wlan07),
                Pair("wlan10", wifiConfig.wlan10),
                Pair("wlan15", wifiConfig.wlan15),
                Pair("wlan16", wifiConfig.wlan16),
                Pair("wlan17", wifiConfig.wlan17),
                Pair("wlan20", wifiConfig.wlan20),
                Pair("wlan25", wifiConfig.wlan25),
                Pair("wlan26", wifiConfig.wlan26),
                Pair("wlan27", wifiConfig.wlan27),
                Pair("mld0", wifiConfig.mld0),
                Pair("mld3", wifiConfig.mld3),
                Pair("mld4", wifiConfig.mld4),
                Pair("mld5", wifiConfig.mld5),
                Pair("mld6", wifiConfig.mld6),
                Pair("mld7", wifiConfig.mld7)
            )
        }
        // Main DevInfo built from the wlan00, wlan10 and wlan20 entries; the arguments are
        // positional, so the nulls must stay in place.
        devInfo.value = DevInfo(
            null, null, combineRadio.value as Boolean?,
            wifiConfig.wlan00?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            wifiConfig.wlan10?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            wifiConfig.wlan20?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            null, null, null,
            null, null, null,
            null, null, null, null,
            @Suppress("UNCHECKED_CAST") (ifaceConfig as Map<String, WirelessItem>?),
            if (multiSsid) buildIfaceList(ifaceConfig!!) else null
        )
        // Carries the wlan02, wlan12 and wlan22 entries, the same interfaces that setGuestWifi
        // switches on and off.
        wifiDevInfo.value = DevInfo(
            null, null,
            null, null, null, null,
            wifiConfig.wlan02?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            wifiConfig.wlan12?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            wifiConfig.wlan22?.run { WirelessInfo(ssid, key, disabled, encryption, hidden.toString(), i18name) },
            null, null, null, null, null,
            null, null, null, null
        )
        // wlan20, radio2 and wlan22 are copied, while the other entries are the same objects as in
        // the parsed input; in multi-SSID mode the map items are shared too.
        wifiConfig.run {
            this@DeviceMainViewModel.wifiConfig = WifiConfig(
                wlan00, wlan10, wlan20?.copy(),
                radio0, radio1, radio2?.copy(), combineRadio.value as Boolean?,
                wlan02, wlan12, wlan22?.copy(),
                mld0, ifaceConfig
            )
        }
        // Every slot gets a WirelessItem, even for a missing interface, in which case its ssid is
        // null.
        mergedWifiConfig = WifiConfig(
            WirelessItem(wifiConfig.wlan00?.ssid),
            WirelessItem(wifiConfig.wlan10?.ssid),
            WirelessItem(wifiConfig.wlan20?.ssid),
            null, null, null, null,
            WirelessItem(wifiConfig.wlan02?.ssid),
            WirelessItem(wifiConfig.wlan12?.ssid),
            WirelessItem(wifiConfig.wlan22?.ssid),
            WirelessItem(wifiConfig.mld0?.ssid), if (multiSsid) mapOf(
                Pair("wlan00", WirelessItem(wifiConfig.wlan00?.ssid)),
                Pair("wlan05", WirelessItem(wifiConfig.wlan05?.ssid)),
                Pair("wlan06", WirelessItem(wifiConfig.wlan06?.ssid)),
                Pair("wlan07", WirelessItem(wifiConfig.wlan07?.ssid)),
                Pair("wlan10", WirelessItem(wifiConfig.wlan10?.ssid)),
                Pair("wlan15", WirelessItem(wifiConfig.wlan15?.ssid)),
                Pair("wlan16", WirelessItem(wifiConfig.wlan16?.ssid)),
                Pair("wlan17", WirelessItem(wifiConfig.wlan17?.ssid)),
                Pair("wlan20", WirelessItem(wifiConfig.wlan20?.ssid)),
                Pair("wlan25", WirelessItem(wifiConfig.wlan25?.ssid)),
                Pair("wlan26", WirelessItem(wifiConfig.wlan26?.ssid)),
                Pair("wlan27", WirelessItem(wifiConfig.wlan27?.ssid)),
                Pair("mld0", WirelessItem(wifiConfig.mld0?.ssid)),
                Pair("mld3", WirelessItem(wifiConfig.mld3?.ssid)),
                Pair("mld4", WirelessItem(wifiConfig.mld4?.ssid)),
                Pair("mld5", WirelessItem(wifiConfig.mld5?.ssid)),
                Pair("mld6", WirelessItem(wifiConfig.mld6?.ssid)),
                Pair("mld7", WirelessItem(wifiConfig.mld7?.ssid))
            ) else null
        )


        // When the MLO entry is present and not disabled, it is marked disabled in the stored copy
        // if its interface sits on a radio without "be". An empty iface matches none of the names,
        // so isBeModeUnsupported returns false and nothing changes.
        if (this@DeviceMainViewModel.wifiConfig?.mlo != null) {
            val disabled = this@DeviceMainViewModel.wifiConfig?.mlo?.disabled
            if (disabled == null || disabled != 1) {
                val iface = this@DeviceMainViewModel.wifiConfig?.mlo?.iface ?: ""
                if (isBeModeUnsupported(iface, this@DeviceMainViewModel.wifiConfig)) {
                    this@DeviceMainViewModel.wifiConfig?.mlo?.disabled = 1
                }
            }
        }
    }

    // True when the interface sits on a radio whose hwmode does not include "be"
    fun isBeModeUnsupported(iface: String, config: WifiConfig?): Boolean {
        // A missing radio or hwmode makes the safe-call chain give null, which is not true, so the
        // interface counts as unsupported. Example: "wlan04" with a null radio0 gives true, and
        // "wlan04" with hwmode "11be" goes on to the later checks.
        if (iface.contains("wlan04") && config?.radio0?.hwmode?.contains("be") != true) {
            return true
        }
        if (iface.contains("wlan14") && config?.radio1?.hwmode?.contains("be") != true) {
            return true
        }
        if (!iface.contains("wlan24")) {
            return false
        }
        return config?.radio2?.hwmode?.contains("be") != true
    }

    /**
     * success runs only when the request succeeds; a failure shows the error as a toast.
     */
    fun rebootDevice(success: () -> Unit) {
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

    /**
     * A missing revision becomes "" and a missing uptime becomes 0. The version in deviceDetail
     * comes from AppUtils.trimAfterHyphen of the raw revision, written into the current object in
     * place and then republished.
     */
    fun loadSystemInfo() {
        val request = RequestData<Any>(null, Method.SYS_INFO.value, null)
        ApiClient.request(repository, request, SystemInfo::class.java, {
            if (it != null) {
                revision.value = it.revision ?: ""
                uptime.value = it.uptime ?: 0L
                val info = deviceDetail.value as DeviceDetailInfo? ?: DeviceDetailInfo()
                info.version = AppUtils.trimAfterHyphen(it.revision)
                deviceDetail.value = info
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    fun getModel(): String? {
        return model
    }

    /**
     * One combo call for system info and Ethernet status. It updates only uptime and ethStatus,
     * and parts missing from the answer keep their old values.
     */
    fun loadDeviceHome() {
        val comboMap = mutableMapOf(
            Method.SYS_INFO.value to emptyList<String>(),
            Method.ETH_GETSTATUS.value to emptyList<String>()
        )
        val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
        ApiClient.request(repository, requestData, DeviceHomeRes::class.java, { data ->
            if (data != null) {
                val sysInfo = data.sysInfo
                if (sysInfo != null) {
                    uptime.value = sysInfo.uptime ?: 0L
                }
                val eth = data.ethStatus
                if (eth != null) {
                    ethStatus.value = eth
                }
            }
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * Fetches home-screen data in one combo call. onRequestEnd and resetActivityState run first on
     * both paths. onSuccess runs after any successful reply, even an empty one. onNotSupport runs
     * for NO_SUCH_METHOD and MQTT timeout errors, and other errors show a toast.
     */
    fun loadHomeCombo(sysInfoNeeded: Boolean, cellularData: Boolean, onSuccess: () -> Unit, onRequestEnd: () -> Unit,
                      onNotSupport: () -> Unit) {
        val comboMap = mutableMapOf(
            Method.CONF_SYS.value to emptyList<String>(),
            Method.ONLINE_CHECK.value to emptyList<String>(),
            Method.CONF_GETALL.value to listOf("wireless"),
            Method.MESH_CLIENTS.value to emptyList<String>(),
            Method.CELLULAR_GETSTATUS.value to listOf("4g"),
            Method.PARENTAL_GET_CONF.value to emptyList<String>(),
            Method.MULTI_SSID_GET_ALL_IFACE.value to emptyList<String>(),
            Method.NET_TRAFFIC_STAT.value to emptyList<String>()
        )
        // System info is added only on request, because it also feeds revision and country below.
        if (sysInfoNeeded) {
            comboMap[Method.SYS_INFO.value] = emptyList<String>()
        }
        // Sends the phone's clock in whole seconds. Example: 12,345,678 ms becomes "12345".
        if (cellularData) {
            val ctime = System.currentTimeMillis()
            val timestamp = ctime / 1000
            comboMap[Method.SYS_SET_TIMECLOCK.value] = listOf(timestamp.toString())
        }
        val requestData = RequestData(
            null, Method.COMBO_CALL.value,
            listOf(comboMap)
        )

        ApiClient.request(repository, requestData, DeviceHomeRes::class.java, { homeCombo ->
            onRequestEnd.invoke()
            resetActivityState()
            if (homeCombo != null) {
                // Multi-SSID mode is on when the router lists any multi-SSID interfaces or its
                // system config has is_multi_ssid "1". It must be set before applyWirelessSettings
                // runs further down.
                multiSsid = (homeCombo.multiSsidConfig?.size ?: 0) > 0 || "1" == homeCombo.getSys?.is_multi_ssid
                multiSsidConfig = homeCombo.multiSsidConfig
                // The SIM counts as locked when its status equals "SIM PIN", ignoring case; any
                // other status, null included, unlocks.
                homeCombo.getCellular?.run {
                    cellularDetail.value = this
                    if (sim.equals("SIM PIN", true)) {
                        simLocked.value = true
                    } else {
                        simLocked.value = false
                    }
                }
                if (homeCombo.groups == null) {
                    Logger2.info("not support parental control")
                } else {
                    parentalSupported = true
                }
                // The online check takes priority. Otherwise the traffic statistics interface
                // counts as the single online interface, and online becomes null when that iface
                // is null. onlineInterfacesLive is not updated on this path.
                if (homeCombo.onlineCheck != null) {
                    onlineInterfaces = homeCombo.onlineCheck?.online_interfaces
                    online.value = homeCombo.onlineCheck?.isStatusOnline()
                } else if (homeCombo.getTrafficStat != null) {
                    if (!homeCombo.getTrafficStat?.iface.isNullOrEmpty())
                        onlineInterfaces = arrayListOf(homeCombo.getTrafficStat!!.iface!!)
                    online.value = homeCombo.getTrafficStat?.iface?.isNotEmpty()
                }

                // The work mode falls back to type when workmode is missing.
                homeCombo.getSys?.let { sys ->
                    applySystemSettings(sys)

                    modeName = sys.modename
                    workModeValue.value = sys.workmode ?: sys.type
                }
                homeCombo.getConf?.let {
                    // The combo part is written back to JSON and parsed again as WirelessConfig,
                    // so it can go through the same path as getAllWireless.
                    applyWirelessSettings(GsonHelper.instance.fromJson(GsonHelper.instance.toJson2(it), WirelessConfig::class.java))
                }
                // As a main node (not a repeater or client) the mesh client list is published.
                // Otherwise the device's own upgrade state is checked.
                if (ModeMenu.isNotReOrClient(modeName)) {
                    homeCombo.getMeshClient?.let {

                        meshClients.value = it
                    }
                } else {
                    // Called without mesh clients, so it always asks the router for its own
                    // upgrade status.
                    checkUpgradeStatus()
                }

                // The revision is taken from here only while no mesh clients are published, which
                // can include clients set just above. country is set whenever system info is
                // present.
                if (homeCombo.sysInfo != null) {
                    if ((meshClients.value as Collection<*>?).isNullOrEmpty()) {
                        revision.value = homeCombo.sysInfo?.revision ?: ""
                    }
                    country = homeCombo.sysInfo!!.country
                }
                // Follow-up requests that update wizard, mqttEnabled and the cmagent state; they
                // are sent only after a non-null answer.
                loadMainInfo()
                getCmagent()
            }

            onSuccess.invoke()
        }, { i, s ->
            onRequestEnd.invoke()
            resetActivityState()
            Logger2.d("$i - $s")
            if (i == Error.NO_SUCH_METHOD.code) {
                onNotSupport.invoke()
            } else if (i == Error.MQTT_TIMEOUT.code) {
                onNotSupport.invoke()
            } else {
                ToastUtil.showToastByLength(appContext, "$s")
            }
        })
    }

    fun getEthStatus() = ethStatus

    /**
     * Sets res.is_up to true when any port reports both wan and link as true. No such port, or a
     * null list, gives false. return@forEach only ends that one step of the lambda, so later ports
     * are still checked, which does not change the result. A failure leaves res unpublished.
     */
    fun loadEthStatus(res: OnlineDataRes) {
        val requestData = RequestData(null, Method.ETH_GETSTATUS.value, emptyList<String>())
        ApiClient.requestList(repository, requestData, EthPortInfo::class.java, { portInfo ->
            var isUp: Boolean? = null
            portInfo?.forEach {
                if (it.wan == true && it.link == true) {
                    isUp = true
                    return@forEach
                }
            }
            res.is_up = isUp == true
            ifaceStatus.value = res

        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    fun isWlan00Only() = wlan00Only

    /**
     * The first non-empty name in moreIfaces becomes the target interface, and the rest are
     * refreshed with separate requests. Example: ["", "wan", "4g"] gives target "wan" and a
     * separate request for "4g". Without sysInfoNeeded, single requests are sent; with it, one
     * combo call.
     */
    fun requestDeviceDetail(sysInfoNeeded: Boolean = false, moreIfaces: List<String>?,
                            ethNeeded: Boolean = false, stationStatus: Boolean = false,
                            onRequestEnd: () -> Unit) {
        var targetIface: String? = null
        val iIfaces = mutableListOf<String>()
        if (!moreIfaces.orEmpty().isNullOrEmpty()) {
            moreIfaces?.forEach {
                if (it.isNotEmpty()) {
                    if (targetIface.isNullOrEmpty()) {
                        targetIface = it
                    } else {
                        iIfaces.add(it)
                    }
                }
            }
        }
        refreshMoreIfaces(iIfaces)
        if (!sysInfoNeeded) {
            loadInetIp()
            if (targetIface != null) {
                loadIfaceIp(targetIface!!)
            }
            loadSystemInfo()
            // Only the online check receives onRequestEnd on this path, so it runs when that one
            // answer arrives.
            onlineCheck(onRequestEnd)
            if (stationStatus) {
                loadHostInfo()
            }
        } else {
            val comboMap = mutableMapOf(
                Method.NET_GET_INETIP.value to emptyList<String>()
            )
            if (ethNeeded) {
                comboMap[Method.ETH_GETSTATUS.value] = emptyList<String>()
            }
            if (targetIface != null) {
                comboMap[Method.NET_IFACE_STATUS.value] = listOf(targetIface!!)
            }
            comboMap[Method.SYS_INFO.value] = emptyList<String>()
            comboMap[Method.ONLINE_CHECK.value] = emptyList<String>()
            if (stationStatus) {
                comboMap[Method.CONF_GETALL.value] = listOf("network", "lan")
            }
            val requestData = RequestData(null, Method.COMBO_CALL.value, listOf(comboMap))
            ApiClient.request(repository, requestData, DeviceHomeRes::class.java, { detailData ->
                onRequestEnd.invoke()
                if (detailData != null) {
                    // Works on a copy, so observers get a new object instead of one changed under
                    // them.
                    val info = (deviceDetail.value as DeviceDetailInfo?)?.copy() ?: DeviceDetailInfo()
                    if (detailData.onlineCheck != null) {
                        info.onlineIfaces = detailData.onlineCheck?.online_interfaces
                        onlineInterfacesLive.value = detailData.onlineCheck?.online_interfaces
                        info.isOnline = detailData.onlineCheck?.isStatusOnline()
                        // When the device is not online, every known address is cleared. inetIp
                        // may be set again below if the combo returned one, because that step runs
                        // after this one.
                        if (info.isOnline != true) {
                            info.wanIp = ""
                            info.cellularIp = ""
                            info.wispIp = ""
                            info.inetIp = ""
                        }
                    }
                    if (detailData.sysInfo != null) {
                        uptime.value = detailData.sysInfo?.uptime ?: 0L
                        info.version = AppUtils.trimAfterHyphen(detailData.sysInfo?.revision)
                    }
                    if (detailData.getInetIp != null) {
                        info.inetIp = detailData.getInetIp
                    }
                    if (detailData.ifaceStatus != null) {
                        // The address goes into the field that matches targetIface, using the
                        // rules of applyIfaceAddress.
                        applyIfaceAddress(
                            info,
                            targetIface,
                            detailData.ifaceStatus!!.ipaddr, detailData.ifaceStatus!!.ip6addr
                        )
                    }
                    if (detailData.ethStatus != null) {
                        ethStatus.value = detailData.ethStatus
                    }
                    if (detailData.getConf != null) {
                        // The host address comes from the network lan section, written back to
                        // JSON and parsed again as NetworkInfo.
                        info.host = GsonHelper.instance.fromJson(GsonHelper.instance.toJson2(detailData.getConf), NetworkInfo::class.java).ipaddr
                    }
                    deviceDetail.value = info
                }
            }, { i, s ->
                onRequestEnd.invoke()
                ToastUtil.showToastByLength(appContext, "$s")
                Logger2.d("$i - $s")
            })
        }
    }

    /**
     * Has two steps: it fetches a bind token and fuuid from the router, then asks the cloud to
     * bind that devid with the token and nickname. fuuid is stored before the cloud step, so it
     * stays set even when the cloud bind fails. After a cloud success, notifyBindSuccess is sent
     * before the body is checked, and success runs only with a non-null body.
     */
    fun bindDevice(deviceName: String, success: (BindRes) -> Unit, failed: (Int?, String?) -> Unit) {
        val requestData = RequestData<Any>(null, Method.SYS_BIND_TOKEN.value, null)
        ApiClient.request(repository, requestData, BindTokenRes::class.java, { bindTokenRes ->
            if (bindTokenRes != null) {
                fuuid = bindTokenRes.fuuid
                val map=mapOf(
                    "devid" to bindTokenRes.fuuid, "bindtoken" to bindTokenRes.bindtoken, "nickname" to deviceName
                )
                val requestData=CloudRequestData("device/bind", map)
                ApiClient.requestCloud(repository, requestData, BindRes::class.java, {
                    notifyBindSuccess()
                    if (it != null) {
                        resetActivityState()
                        success(it)
                    }
                }, { i, s ->

                    resetActivityState()
                    failed(i, s)
                })

            }
        }, { i, s ->
            resetActivityState()
            failed(i, s)
        })

        showActivityLoading()
    }

    /**
     * Turns the guest interfaces wlan02 and wlan12 on with disabled 0, or off with disabled 1.
     * wlan22 is included only when the last applyWirelessSettings saw wlan20. guestWifiOn changes
     * only after the request succeeds.
     */
    fun setGuestWifi(targetStatus: Boolean, onSuccess: () -> Unit) {
        val wifiSetConfig = WifiSetConfig(
            iface = Iface(wlan02 = WirelessItem(disabled = if (targetStatus) 0 else 1),
                wlan12 = WirelessItem(disabled = if (targetStatus) 0 else 1)
            )
        )
        if (hasWlan20) {
            wifiSetConfig.iface?.wlan22 = WirelessItem(disabled = if (targetStatus) 0 else 1)
        }
        val requestData = RequestData(null, Method.WIFI_SET_GUEST.value, listOf(wifiSetConfig))
        ApiClient.request(repository, requestData, Any::class.java, {
            guestWifiOn.value = targetStatus
            onSuccess.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * A null or empty encryption sends no parameters. For "wlan11", a non-"success" answer leads
     * to one retry with "wlan01", which carries the first answer as lastStatus. If the retry also
     * fails, that earlier answer is published; with no earlier answer, the current one is
     * published, or an empty WdsStatusRes when it is null.
     */
    fun getHostNetwork(encryption: String? = null, lastStatus: WdsStatusRes? = null) {
        val params =
            if (encryption.isNullOrEmpty()) null else listOf(encryption)
        val requestData = RequestData(null, Method.WIFI_GET_WDS_STATUS.value, params)

        ApiClient.request(repository, requestData, WdsStatusRes::class.java, { wdsRes ->
            if (encryption == "wlan11") {
                if (wdsRes?.wds != "success") {
                    getHostNetwork("wlan01", wdsRes)
                } else {
                    wdsStatus.value = wdsRes
                }
            } else {
                if (wdsRes?.wds != "success") {
                    if (lastStatus != null) {
                        wdsStatus.value = lastStatus
                    } else {
                        wdsStatus.value = wdsRes ?: WdsStatusRes()
                    }
                } else {
                    wdsStatus.value = wdsRes
                }
            }
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * success runs only when a configuration came back, and a null body calls neither callback.
     * workMode falls back to type as in loadHomeCombo.
     */
    fun getSystemInfo(success: () -> Unit={}, failed:(Int?,String?)->Unit) {
        val requestData = RequestData<Any>(null, Method.CONF_SYS.value, null)
        ApiClient.request(repository, requestData, SystemConfig::class.java, { sysConfig ->
            if (sysConfig != null) {
                applySystemSettings(sysConfig)

                modeName = sysConfig.modename
                workMode.value = sysConfig.workmode ?: sysConfig.type

                success.invoke()
            }
        }, { i, s ->
            Logger2.d("$i - $s")
            failed.invoke(i,s)
        })
    }

    /**
     * Simple mode uses the mesh LED method, whose on/off value switchOnOff inverts; other modes
     * use the system LED method.
     */
    fun setLeds(target: Boolean, isSimpleMode: Boolean) {
        switchOnOff(target, ledsOn, if (isSimpleMode) Method.MESH_SET_LED.value else Method.SYS_LEDS.value)
    }

    /**
     * Results of countUpgradingMesh: this device is upgrading, some mesh client is, or none is.
     */
    companion object {
        const val MESH_UPGRADING = 1
        const val MESH_UPGRADE_ANY = 2
        const val MESH_UPGRADE_NONE = 0
    }

    /**
     * The device's own status wins. Example: "downloaddone" gives 1 whatever the clients show. A
     * null status with one client in "download" gives 2, and no such client or a null list gives
     * 0.
     */
    fun countUpgradingMesh(status: String?, meshClients: List<Mesh>?): Int {
        if (status == "download" || status == "downloaddone") {
            return MESH_UPGRADING
        }
        val existingMesh = meshClients?.run { find { it.upgrade == "download" || it.upgrade == "downloaddone" } }
        return if (existingMesh != null) MESH_UPGRADE_ANY else MESH_UPGRADE_NONE
    }

    /**
     * The local name changes only after the router accepts it; a failure shows the message as a
     * toast.
     */
    fun setDeviceName(hostname: String, success: () -> Unit) {
        val requestData = RequestData(null, Method.DEVICE_SET_DEVNAME.value, listOf(hostname))
        ApiClient.request(repository, requestData, Any::class.java, {
            deviceName.value = hostname
            success.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
            ToastUtil.showToastByLength(appContext, "$s")
        })
    }

    /**
     * Given mesh clients that are upgrading, the check starts at once with upgradeNow true.
     * Otherwise the router is asked for its status with a fixed argument, and the check starts
     * with upgradeNow false only when that status shows a download. A failure is ignored.
     */
    fun checkUpgradeStatus(meshClients: List<Mesh>? = null) {
        if (countUpgradingMesh(null, meshClients) > 0) {
            startUpgradeCheck(true)
        } else {
            val requestData = RequestData(
                null, Method.SYS_UPDATE_CHECK_STATUS.value,
                listOf("000000000000")
            )
            ApiClient.request(repository, requestData, String::class.java, { meshStatus ->
                if (countUpgradingMesh(meshStatus, null) > 0) {
                    startUpgradeCheck(false)
                }
            }, { i, s -> })
        }
    }

    fun getHostNetwork() = hostNetwork

    /**
     * Changes the device's nickname in the cloud; a failure is ignored and success is not called.
     */
    fun setDeviceInfo(devId: String, hostname: String, success: () -> Unit) {
        val map=mapOf(
            "devid" to devId, "nickname" to hostname
        )
        val requestData = CloudRequestData("device/setinfo", map)
        ApiClient.requestCloud(repository, requestData, Any::class.java, {
            success.invoke()
        }, { i, s -> })
    }

    /**
     * Merges the address into the current deviceDetail object in place and republishes it; a null
     * or failed answer leaves it unchanged.
     */
    fun loadIfaceIp(targetIface: String) {
        val requestData = RequestData(null, Method.NET_IFACE_STATUS.value, listOf(targetIface))
        ApiClient.request(repository, requestData, OnlineDataRes::class.java, { ifaceStatus ->
            if (ifaceStatus != null) {
                val info = deviceDetail.value as DeviceDetailInfo? ?: DeviceDetailInfo()
                applyIfaceAddress(info, targetIface, ifaceStatus.ipaddr, ifaceStatus.ip6addr)
                deviceDetail.value = info
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    fun getWizard() = wizard

    /**
     * Asks in one combo for DDNS, online detection, features, USB and IPTV settings, plus cellular
     * data when simCount is set. success runs only with a non-null answer, and failures are
     * ignored.
     */
    fun loadDetect(simCount: Boolean, success: (DetectRes?) -> Unit) {
        val comboMap = mutableMapOf(
            Method.CONF_GET_DDNS.value to emptyList<String>(),
            Method.CONF_GET_ONLINE_DETECT.value to emptyList<String>(),
            Method.FEATURE_SUPPORTED.value to emptyList<String>(),
            Method.CONF_GETALL.value to listOf("usb"),
            Method.IPTV_GET_CONF.value to emptyList<String>()
        )
        if (simCount) {
            comboMap[Method.CELLULAR_GET_DATA.value] = listOf("4g")
        }
        val requestData = RequestData(
            null, Method.COMBO_CALL.value,
            listOf(comboMap)
        )

        ApiClient.request(repository, requestData, DetectRes::class.java, {
            if (it != null) {
                success.invoke(it)
            }
        }, { i, s -> })
    }

    fun getUpgrade(): String? {
        return upgrade
    }

    fun getUsbIfaceStatus() = usbIfaceStatus

    /**
     * Sends the PIN for the "4g" interface; both callbacks reset the loading state before handing
     * over to the caller.
     */
    fun unlockSimPin(pin: String, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        val requestData = RequestData(
            null, Method.CELLULAR_SET_SIM_PIN.value,
            listOf("4g", pin)
        )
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

    /**
     * Stores the internet address in deviceDetail in place; a null answer leaves the current
     * value.
     */
    fun loadInetIp() {
        val requestData = RequestData(
            null, Method.NET_GET_INETIP.value,
            emptyList<String>()
        )
        ApiClient.request(repository, requestData, String::class.java, { inetIp ->
            if (inetIp != null) {
                val info = deviceDetail.value as DeviceDetailInfo? ?: DeviceDetailInfo()
                info.inetIp = inetIp
                deviceDetail.value = info
            }
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * Publishes the "usb" interface status only when the answer is non-null.
     */
    fun loadUsbIface() {
        val requestData = RequestData(
            null, Method.NET_IFACE_STATUS.value,
            listOf("usb")
        )
        ApiClient.request(repository, requestData, OnlineDataRes::class.java, { res ->
            res?.run { usbIfaceStatus.value = this }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * Writes nothing unless there is a usable IPv4 value (not empty and not the literal "false")
     * or any IPv6 value. "4g" and "5g" share cellularIp, and the IPv6 names write ipv6Ip. Example:
     * "wan" with a null ipAddr and an ip6Addr of "fe80::1" passes the check but sets wanIp to
     * null.
     */
    fun applyIfaceAddress(info: DeviceDetailInfo, targetIface: String?, ipAddr: String?, ip6Addr: String?) {
        if ((!ipAddr.isNullOrEmpty() && "false" != ipAddr) || !ip6Addr.isNullOrEmpty()) {
            when (targetIface) {
                "wan" -> info.wanIp = ipAddr
                "4g" -> info.cellularIp = ipAddr
                "wisp" -> info.wispIp = ipAddr
                "5g" -> info.cellularIp = ipAddr
                "4g6", "5g6", "wan_6", "wan6" -> info.ipv6Ip = ip6Addr
            }
        }
    }

    fun getMultiSsidFlag() = multiSsid

    /**
     * Shows "--" as the slot when no cellular detail is loaded. onConfirm receives only input that
     * passes PasswordEncryptor.isValid; anything else shows a toast.
     */
    fun buildPinDialog(context: Context, onConfirm: (String) -> Unit): DismissableDialog {
        val simslot = (cellularDetail.value as CellularDetail?)?.simslot ?: "--"
        val text = context.run { getString(R.string.sim_pin_message) + "\n" + getString(R.string.sim_slot) + ": SIM" + simslot }
        return InputDialogFragment.Factory.create(
            context.getString(R.string.sim_pin_title),
            "",
            text,
            "PIN",
            validator = { input ->
                if (PasswordEncryptor.isValid(input ?: "")) {
                    onConfirm(input!!)
                } else {
                    ToastUtil.showToastByLength(appContext, context.getString(R.string.sim_pin_invalid))
                }
                false
            }
        )
    }

    // Enabled interfaces grouped by prefix (wlan2, wlan1, wlan0, then mld), each group in multi-SSID order
    fun buildIfaceList(ifaceConfig: Map<String, WirelessItem?>): List<WirelessItem> {
        // Each band keeps entries that are not null, not deleted, not disabled and not part of an
        // MLD. MLD entries drop only the last of these checks. Example: wlan10 with mld "mld0" is
        // left out of band1. ifaceKey is written on the shared item objects, which also sit in the
        // stored wifiConfig map.
        val band1 = ifaceConfig.filterKeys { s -> s.startsWith("wlan1") }.filterValues { w -> w != null && w.deleted != "1" && w.disabled != 1 && w.mld.isNullOrEmpty() }
            .map { e ->
                val item = e.value!!
                item.ifaceKey = e.key
                item
            }.sortedWith(wirelessComparator)

        val band0 = ifaceConfig.filterKeys { s -> s.startsWith("wlan0") }.filterValues { w -> w != null && w.deleted != "1" && w.disabled != 1 && w.mld.isNullOrEmpty() }
            .map { e ->
                val item = e.value!!
                item.ifaceKey = e.key
                item
            }.sortedWith(wirelessComparator)

        val band2 = ifaceConfig.filterKeys { s -> s.startsWith("wlan2") }.filterValues { w -> w != null && w.deleted != "1" && w.disabled != 1 && w.mld.isNullOrEmpty() }
            .map { e ->
                val item = e.value!!
                item.ifaceKey = e.key
                item
            }.sortedWith(wirelessComparator)

        val mlds = ifaceConfig.filterKeys { s -> s.startsWith("mld") }.filterValues { w -> w != null && w.deleted != "1" && w.disabled != 1 }
            .map { e ->
                val item = e.value!!
                item.ifaceKey = e.key
                item
            }.sortedWith(wirelessComparator)

        return listOf(band2, band1, band0, mlds).flatten()
    }

    /**
     * A null config gives null, while a config with nothing enabled gives an empty list. The order
     * is wan, 4g, wisp, usb. Any of the four cellular sections adds a single "4g".
     */
    fun buildNetworkIfaces(networkConfig: NetworkConfig?): List<String>? {
        val targetIfaces = mutableListOf<String>()
        networkConfig?.apply {
            if (wan != null && "wan" == wan!!.mode && "1" != wan!!.disabled) {
                targetIfaces.add("wan")
            }
            if (cellular != null || cellularNg != null || cellular6 != null || cellularNg6 != null) {
                targetIfaces.add("4g")
            }
            if (wisp != null && "1" != wisp!!.disabled) {
                targetIfaces.add("wisp")
            }
            if (usb != null && "1" != usb!!.disabled) {
                targetIfaces.add("usb")
            }
        }
        return if (networkConfig == null) null else targetIfaces
    }

    /**
     * onSuccess runs only after a non-null wireless section has been applied.
     */
    fun getAllWireless(onSuccess: () -> Unit = {}) {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("wireless"))
        ApiClient.request(repository, requestData, WirelessConfig::class.java, { wifiConfig ->
            if (wifiConfig != null) {
                applyWirelessSettings(wifiConfig)
                onSuccess.invoke()
            }
        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * Stores the LAN address as the host in deviceDetail in place.
     */
    fun loadHostInfo() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("network", "lan"))
        ApiClient.request(repository, requestData, NetworkInfo::class.java, {
            if (it != null) {
                val deviceDetailInfo = deviceDetail.value as DeviceDetailInfo? ?: DeviceDetailInfo()
                deviceDetailInfo.host = it.ipaddr
                deviceDetail.value = deviceDetailInfo
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * In static mode, one combo fetches the WAN status and the Ethernet ports. A static WAN then
     * gets is_up from whether any WAN port has link. Otherwise only the WAN status is fetched, and
     * for a static WAN loadEthStatus publishes the same object again later with is_up filled in.
     */
    fun loadWanStatus(isStaticMode: Boolean) {
        if (isStaticMode) {
            val comboMap = mutableMapOf(
                Method.NET_IFACE_STATUS.value to listOf("wan"),
                Method.ETH_GETSTATUS.value to emptyList<String>()
            )
            val requestData = RequestData(
                null, Method.COMBO_CALL.value,
                listOf(comboMap)
            )
            ApiClient.request(repository, requestData, DeviceHomeRes::class.java, { detailCombo ->
                if (detailCombo != null) {
                    val wan = detailCombo.ifaceStatus
                    if (wan != null) {
                        if (wan.proto == "static") {
                            var isUp: Boolean? = null
                            detailCombo.ethStatus?.forEach {
                                if (it.wan == true && it.link == true) {
                                    isUp = true
                                    return@forEach
                                }
                            }
                            wan.is_up = isUp == true
                        }
                        ifaceStatus.value = wan
                    }
                }
            }, { i, s -> Logger2.d("$i - $s") })
        } else {
            val requestData = RequestData(null, Method.NET_IFACE_STATUS.value, listOf("wan"))
            ApiClient.request(repository, requestData, OnlineDataRes::class.java, { status ->
                if (status != null) {
                    if (status.proto == "static") {
                        loadEthStatus(status)
                        // is_up is cleared, so the value published now does not carry the router's
                        // own is_up for a static WAN.
                        status.is_up = null
                    }
                    ifaceStatus.value = status
                }
            }, { i, s -> Logger2.d("$i - $s") })
        }
    }

    /**
     * Used by startUpgradeCheck; passing null turns the upgrade checks off.
     */
    fun setUpgradeImpl(impl: UpgradeService.UpgradeImpl?) {
        upgradeImpl = impl
    }

    /**
     * Sends the zone name; success needs no handling and a failure is only logged.
     */
    fun setZonename(zonename: String) {
        val requestData = RequestData(null, Method.SYS_ZONENAME.value, listOf(zonename))
        ApiClient.request(repository, requestData, Any::class.java, {

        }, { i, s ->
            Logger2.d("$i - $s")
        })
    }

    /**
     * Sets wizard only for "1"; any other value leaves it unchanged.
     */
    fun loadMainInfo() {
        val requestData = RequestData(null, Method.CONF_GETALL.value, listOf("luci", "main"))
        ApiClient.request(repository, requestData, MainInfo::class.java, {
            if (it?.wizard == "1") {
                wizard.value = true
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * Picks the uplink the device connects through. Later checks override earlier ones, so the
     * order of preference is wlan21, wlan11, wlan01, then wds. wds is used when it is not
     * disabled, and iface stays null in that case. Example: with wlan01 and wlan21 both enabled,
     * the wlan21 SSID and key are returned with iface "wlan21".
     */
    fun buildHostNetwork(wifiInfo: WirelessConfig): HostNetworkInfo? {
        var hss: String? = null
        var item: WirelessItem? = null
        if (wifiInfo.wds != null && wifiInfo.wds!!.disabled == 1) {
        } else {
            item = wifiInfo.wds
        }
        if (wifiInfo.wlan01 == null || wifiInfo.wlan01!!.disabled == 1) {

        } else {
            item = wifiInfo.wlan01
            hss = "wlan01"
        }
        if (wifiInfo.wlan11 == null || wifiInfo.wlan11!!.disabled == 1) {

        } else {
            item = wifiInfo.wlan11
            hss = "wlan11"
        }
        if (wifiInfo.wlan21 == null || wifiInfo.wlan21!!.disabled == 1) {

        } else {
            item = wifiInfo.wlan21
            hss = "wlan21"
        }
        if (item != null) {
            return HostNetworkInfo(ssid = item!!.ssid, key = item!!.key, iface = hss)
        }
        return null
    }

    /**
     * Publishes the "4g" status and sets simLocked by the same case-insensitive "SIM PIN" rule as
     * loadHomeCombo.
     */
    fun loadCellularStatus() {
        val requestData = RequestData(null, Method.CELLULAR_GETSTATUS.value, listOf("4g"))
        ApiClient.request(repository, requestData, CellularDetail::class.java, { cell ->
            if (cell != null) {
                cellularDetail.value = cell
                if (cell.sim.equals("SIM PIN", true)) {
                    simLocked.value = true
                } else {
                    simLocked.value = false
                }
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * The system LED method takes 1 for on; every other method takes the inverted value, 0 for on.
     * On success the observable takes the new status. On failure it is set to the opposite value
     * and the message is shown as a toast. method must not be null.
     */
    fun switchOnOff(status: Boolean, vv: ObservableValue<Boolean?>, method: String?, success: () -> Unit = {}) {
        val requestData = if (method == Method.SYS_LEDS.value) {
            RequestData(null, method!!, listOf(if (status) 1 else 0))
        } else {
            RequestData(null, method!!, listOf(if (status) 0 else 1))
        }

        ApiClient.request(repository, requestData, Any::class.java, {
            vv.value = status
            success.invoke()
        }, { i, s ->
            Logger2.d("$i - $s")
            vv.value = !status
            ToastUtil.showToastByLength(appContext, "$s")
        })
    }

    /**
     * Replaces the published list only when the answer is non-null.
     */
    fun loadMeshClients() {
        val requestData = RequestData<Any>(null, Method.MESH_CLIENTS.value, null)
        ApiClient.requestList(repository, requestData, Mesh::class.java, { meshList ->
            if (meshList != null) {
                meshClients.value = meshList
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    fun getMergedWifiConfig(): WifiConfig? {
        return mergedWifiConfig
    }

    /**
     * Combines the WDS status with the address of the "wisp" interface; a missing WDS part gives a
     * fresh WdsStatusRes that carries only the address.
     */
    fun loadWispStatus() {
        val comboMap = mutableMapOf(
            Method.NET_IFACE_STATUS.value to listOf("wisp"),
            Method.WIFI_GET_WDS_STATUS.value to emptyList<String>()
        )
        val requestData = RequestData(
            null, Method.COMBO_CALL.value,
            listOf(comboMap)
        )
        ApiClient.request(repository, requestData, WispNetworkRes::class.java, { wispRes ->
            if (wispRes != null) {
                val wdsInfo = wispRes.getWds ?: WdsStatusRes()
                wdsInfo.ip = wispRes.ifaceStatus?.ipaddr
                wdsStatus.value = wdsInfo
            }
        }, { i, s -> Logger2.d("$i - $s") })
    }

    /**
     * Does nothing when the repository has no device id or when no upgrade implementation is set.
     * The second argument is true when the repository is not local.
     */
    private fun startUpgradeCheck(upgradeNow: Boolean) {
        val rev = repository.deviceId()
        if (!rev.isNullOrEmpty()) {
            upgradeImpl?.startCheck(rev!!, !repository.isLocal(), repository.sessionInfo(), upgradeNow)
        }
    }
}
