/*
 * Drives the quick setup pages against the device through the repository. Each load builds a
 * RequestData for one Method and ApiClient sends it. Results land in ObservableValue fields the
 * pages observe, or in plain vars they read between steps. Most loads raise the activity's loading
 * indicator after sending and lower it with resetActivityState in both callbacks. The work mode
 * comes from a combined call, falling back to the system config, and switching it clears the
 * device and access point choices. Access point lists are reloaded on one shared Timer until a
 * list arrives, so release must be called when setup ends.
 */
package app.cloud

import android.app.Application
import android.content.Context
import com.alvonia.cloud.data.APItem
import com.alvonia.cloud.data.CellularConfig
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.IPTVConfig
import com.alvonia.cloud.data.IPTVConfigs
import com.alvonia.cloud.data.NetworkConfig
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.QuickSetupConfig
import com.alvonia.cloud.data.SetIPTVConfig
import com.alvonia.cloud.data.SystemConfig
import com.alvonia.cloud.data.WanInfo
import com.alvonia.cloud.data.WdsStatusRes
import com.alvonia.cloud.data.WirelessConfig
import com.alvonia.cloud.data.WorkMode
import com.alvonia.cloud.data.WorkModeRes
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloud.utils.WlanType
import app.cloud.Logger2 as Logger
import java.util.Timer
import java.util.TimerTask

class QuickSetupViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the current mode and its name, filled by loadWorkModes, loadSystemConfig or
     * switchWorkMode.
     */
    val workModeLive = ObservableValue<WorkMode?>(null)
    /**
     * The modes offered: the device's list from the combined call, or ModeMenu's local list on the
     * fallback path.
     */
    val workModes = ObservableValue<List<WorkMode>?>(null)

    /**
     * Starts at 5, the value switchWorkMode gives a mode that ModeMenu.isClient rejects; client
     * modes get 4.
     */
    val modeStatus = ObservableValue<Int>(5)
    val timezone = ObservableValue<TimeZoneWrap?>(null)

    /**
     * wanState and wan2State come from the wan and wan2 sections of the network config in
     * loadNetworkConfig.
     */
    val wanState = ObservableValue<NetworkInfo?>()
    val wan2State = ObservableValue<NetworkInfo?>()
    /**
     * Set through setTypeState and reset to Constant.Config.getDefProto() on every mode switch.
     */
    val typeState = ObservableValue<ProtoItem?>(null)

    var wanInfo: WanInfo? = null
    /**
     * iptvModes, iptvEnabled and iptvMode are filled together by loadIptvConfigs.
     */
    val iptvModes = ObservableValue<List<IPTVConfig>?>()
    var iptvConfig: SetIPTVConfig? = null
    var iptvEnabled = false
    var iptvMode: String? = null

    /**
     * devInfo, selectedAp and secondAp hold page choices; switchWorkMode sets all three to null.
     */
    var devInfo: DevInfo? = null
    var selectedAp: APItem? = null
    var secondAp: APItem? = null

    /**
     * Scan results per band from loadApList, with duplicates removed.
     */
    val apList5g = ObservableValue<List<APItem>?>()
    val apList2g = ObservableValue<List<APItem>?>()
    var currentIface: String? = null

    var wdsCombined = false
    val wirelessConfig = ObservableValue<WirelessConfig>()

    /**
     * Shared by every reload so that release can stop them all with one cancel.
     */
    val timer = Timer()

    /**
     * Asks for the system config and the mode list in one COMBO_CALL; each key of the map names a
     * method and its value is an empty parameter list. A null result posts nothing, and errors
     * other than NO_SUCH_METHOD are only logged.
     */
    fun loadWorkModes() {
        val req = RequestData(
            method = Method.COMBO_CALL.value,
            params = listOf(
                mapOf(
                    Method.CONF_SYS.value to listOf<String>(),
                    Method.CONF_GET_WORKMODE_LIST.value to listOf<String>()
                )
            )
        )
        ApiClient.request(repository, req, WorkModeRes::class.java, { res ->
            resetActivityState()
            res?.let {
                // Both the mode and its name come from getSys, so a missing getSys posts a
                // WorkMode of two nulls.
                workModeLive.postValue(
                    WorkMode(
                        it.getSys?.workmode,
                        it.getSys?.modename
                    )
                )
                workModes.postValue(it.getModes)
            }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
            // A device without the combined call answers NO_SUCH_METHOD, so the mode comes from
            // the plain system config and the local mode menu instead.
            if (code == Error.NO_SUCH_METHOD.code) {
                loadSystemConfig()
            }
        })
        // The loading indicator is raised after the request is handed off; both callbacks lower
        // it.
        showActivityLoading()
    }

    /**
     * On this fallback path the mode is workmode, or type when workmode is null, and the menu is
     * ModeMenu's own list rather than the device's.
     */
    fun loadSystemConfig() {
        requestSystemConfig { sys ->
            workModeLive.postValue(
                WorkMode(
                    sys.workmode ?: sys.type,
                    sys.modename
                )
            )
            workModes.postValue(ModeMenu.getWorkModes())
        }
    }

    /**
     * Reads the whole network config; a null result posts nothing, and errors are only logged.
     */
    fun loadNetworkConfig() {
        val req = RequestData(method = Method.CONF_GETALL.value, params = listOf("network"))
        ApiClient.request(repository, req, NetworkConfig::class.java, { cfg ->
            resetActivityState()
            if (cfg != null) {
                wan2State.postValue(cfg.wan2)
                wanState.postValue(cfg.wan)
            }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
        })
        showActivityLoading()
    }

    /**
     * Cellular state, filled by loadCellularConfig, except productInfo and brandInfo, which
     * initSystemInfo fills.
     */
    val simSlotPresent = ObservableValue<Boolean?>(false)
    val productInfo = ObservableValue<List<SelectItem>?>(null)
    val brandInfo = ObservableValue<List<SelectItem>?>(null)
    val cellularConfig = ObservableValue<CellularConfig?>(null)
    val manualIsp = ObservableValue<Boolean?>(false)

    /**
     * Reads the network and 4g config together into one CellularConfig. Unlike the other loads, it
     * raises no loading indicator itself, though both callbacks reset the activity state.
     */
    fun loadCellularConfig() {
        val req = RequestData(method = Method.CONF_GETALL.value, params = listOf("network", "4g"))
        ApiClient.request(repository, req, CellularConfig::class.java, { cfg ->
            resetActivityState()
            cfg?.let {
                // Null when the device reports no simslot field, false when it is empty.
                simSlotPresent.postValue(it.simslot?.isNotEmpty())
                cellularConfig.postValue(it)
                // Manual ISP only when isp is exactly "manual".
                manualIsp.postValue(it.isp == "manual")
            }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
        })
    }

    /**
     * Shared by loadSystemConfig and loadTimezone. onResult runs only for a non-null config, so on
     * an error or an empty answer the caller gets no callback, only the log.
     */
    fun requestSystemConfig(onResult: (SystemConfig) -> Unit) {
        val req = RequestData<Any>(method = Method.CONF_SYS.value)
        ApiClient.request(repository, req, SystemConfig::class.java, { sys ->
            resetActivityState()
            sys?.let { onResult(it) }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
        })
        showActivityLoading()
    }

    /**
     * Neither callback acts, so the page can leave without waiting for the answer.
     */
    fun cancelQuickSetup() {
        val req = RequestData<Any>(method = Method.QUICK_CANCEL.value)
        // Result and errors are both ignored.
        ApiClient.request(repository, req, Any::class.java, {}, { _, _ -> })
    }

    fun loadTimezone() {
        // A missing timezone or zone name becomes an empty string, so TimeZoneWrap always gets two
        // strings.
        requestSystemConfig { sys ->
            setTimezone(TimeZoneWrap(sys.timezone ?: "", sys.zonename ?: ""))
        }
    }

    /**
     * Same pattern as cancelQuickSetup, for one interface: the answer and any error are ignored.
     */
    fun forgetWifi(iface: String) {
        val req = RequestData(method = Method.WIFI_FORGET.value, params = listOf(iface))
        ApiClient.request(repository, req, Any::class.java, {}, { _, _ -> })
    }

    /**
     * Reads the wireless config; wdsCombined may be raised before observers get the whole config.
     */
    fun loadWirelessConfig() {
        val req = RequestData(method = Method.CONF_GETALL.value, params = listOf("wireless"))
        ApiClient.request(repository, req, WirelessConfig::class.java, { cfg ->
            resetActivityState()
            if (cfg != null) {
                // Only ever raised here; a later config without combine leaves it true.
                if (cfg.radio0?.combine == 1) {
                    wdsCombined = true
                }
                wirelessConfig.postValue(cfg)
            }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
        })
        showActivityLoading()
    }

    /**
     * Fills productInfo and brandInfo from Constant.Config with the given context, without a
     * device request.
     */
    fun initSystemInfo(context: Context) {
        productInfo.postValue(
            Constant.Config.readProductInfo(context)
        )
        brandInfo.postValue(
            Constant.Config.readBrandInfo(context)
        )
    }

    /**
     * True when ModeMenu.isRe accepts the current mode; with no mode set, it asks about an empty
     * string.
     */
    val isCurrentModeCapable: Boolean
        get() = ModeMenu.isRe(workModeLive.getValue()?.mode ?: "")

    /**
     * A null interface sends no parameters. The loading indicator is lowered only when a list
     * arrives; a null list or an error schedules another try five seconds later.
     */
    fun loadApList(iface: String?) {
        val req = RequestData(
            method = Method.WIFI_GET_APLIST.value,
            params = if (iface == null) emptyList<String>() else listOf(iface)
        )
        ApiClient.requestList(repository, req, APItem::class.java, { list ->
            if (list != null) {
                resetActivityState()
                // For example, [A, B, A] becomes [A, B] before posting.
                val uniqueList = removeDuplicates(list)
                // Any interface other than the 2.4 GHz one, including null, fills the 5 GHz list.
                if (iface == WlanType.WLAN2G.iface)
                    apList2g.postValue(uniqueList)
                else
                    apList5g.postValue(uniqueList)
            } else {
                // Retries have no limit and repeat until a non-null list arrives.
                scheduleApListReload(iface)
            }
        }, { _, _ ->
            scheduleApListReload(iface)
        })
    }

    /**
     * Keeps the first of each group of equal items and preserves order, using APItem equality.
     */
    fun removeDuplicates(list: List<APItem>): List<APItem> {
        // contains scans the items already kept, so the cost grows with the square of the list
        // length.
        val uniqueList = ArrayList<APItem>()
        for (item in list) {
            if (!uniqueList.contains(item)) {
                uniqueList.add(item)
            }
        }
        return uniqueList
    }

    // Asks for the access point list again after five seconds.
    fun scheduleApListReload(iface: String?) {
        // A new TimerTask is made each time, since a Java TimerTask can be scheduled only once.
        val timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the timer's thread, so results reach observers through postValue.
                loadApList(iface)
            }
        }
        // After release the timer no longer accepts tasks, so no reload is scheduled.
        try {
            timer.schedule(timerTask, 5000)
        } catch (e: IllegalStateException) {
            Logger.d("${e.message}")
        }
    }

    // Stops the access point list's reload timer; the quick setup calls it when it closes.
    fun release() {
        // Cancelled for good: later scheduleApListReload calls log the IllegalStateException
        // instead of scheduling.
        timer.cancel()
    }

    /**
     * Sends 1 to turn auto upgrade on and 0 to turn it off. onCompleted runs only on success, and
     * failure is only logged, with no loading indicator either way.
     */
    fun setAutoUpgrade(state: Boolean, onCompleted: () -> Unit) {
        val req = RequestData(
            method = Method.SYS_AUTO_UPGRADE.value,
            params = listOf(if (state) 1 else 0)
        )
        ApiClient.request(repository, req, Any::class.java, {
            onCompleted.invoke()
        }, { code, msg ->
            Logger.d("$code - $msg")
        })
    }

    /**
     * Sends the whole QuickSetupConfig as the single parameter; onCompleted runs only on success,
     * after the indicator is lowered.
     */
    fun runQuickSetup(config: QuickSetupConfig, onCompleted: () -> Unit) {
        val req = RequestData(method = Method.QUICK_SETUP.value, params = listOf(config))
        ApiClient.request(repository, req, Any::class.java, {
            resetActivityState()
            onCompleted()
        }, { code, msg ->
            resetActivityState()
            // The server's error message is shown to the user as is.
            ToastUtil.showToastByLength(
                getAppContext(),
                "$msg"
            )
            Logger.d("$code - $msg")
        })
        showActivityLoading()
    }

    /**
     * onResult gets the list as received, possibly null; on an error it is not called, and the
     * message is shown as a toast instead.
     */
    fun loadDeviceList(onResult: (List<DeviceItem>?) -> Unit) {
        val req = RequestData<Any>(method = Method.DEVICE_GET_DEVLIST.value)
        ApiClient.requestList(repository, req, DeviceItem::class.java, onResult, { _, msg ->
            ToastUtil.showToastByLength(
                getAppContext(),
                "$msg"
            )
        })
    }

    fun setTypeState(state: ProtoItem) {
        typeState.postValue(state)
    }

    fun setTimezone(state: TimeZoneWrap) {
        timezone.postValue(state)
    }

    /**
     * callback runs with the result on success, or with null on an error, so callers handle both
     * cases through one null check.
     */
    fun loadWdsStatus(iface: String, callback: (WdsStatusRes?) -> Unit) {
        val req = RequestData(method = Method.WIFI_GET_WDS_STATUS.value, params = listOf(iface))
        ApiClient.request(repository, req, WdsStatusRes::class.java, {
            callback(it)
        }, { code, msg ->
            callback(null)
            Logger.d("$code - $msg")
        })
    }

    /**
     * params goes to the device as given; callback runs only on success, and an error shows the
     * message as a toast.
     */
    fun tryJoinWifi(params: List<Any>, callback: () -> Unit) {
        val req = RequestData(method = Method.WIFI_TRY_JOIN.value, params = params)
        ApiClient.request(repository, req, Any::class.java, {
            callback()
        }, { _, message ->
            ToastUtil.showToastByLength(
                getAppContext(),
                "$message"
            )
        })
    }


    /**
     * For example, a mode that ModeMenu.isClient accepts sets modeStatus to 4 and any other mode
     * sets 5; a null mode is tested as an empty string.
     */
    fun switchWorkMode(item: WorkMode) {
        workModeLive.postValue(item)
        modeStatus.postValue(
            if (ModeMenu.isClient(item.mode ?: "")) 4 else 5
        )
        // Selections made under the previous mode are cleared so none carry over.
        devInfo = null
        selectedAp = null
        secondAp = null
        // The protocol choice goes back to the default as well.
        typeState.postValue(Constant.Config.getDefProto())
    }

    /**
     * failed receives the code and message after they are logged; a null config changes nothing
     * and calls nothing.
     */
    fun loadIptvConfigs(failed: (code: Int?, message: String?) -> Unit) {
        val req = RequestData<Any>(method = Method.IPTV_GET_CONF.value)
        ApiClient.request(repository, req, IPTVConfigs::class.java, { cfg ->
            resetActivityState()
            if (cfg != null) {
                // Enabled only when the field is exactly "1".
                iptvEnabled = cfg.enabled == "1"
                iptvMode = cfg.mode
                iptvModes.postValue(cfg.modes)
            }
        }, { code, msg ->
            resetActivityState()
            Logger.d("$code - $msg")
            failed(code, msg)
        })
        showActivityLoading()
    }

    /**
     * Starts a scan on the interface, or with no parameters when iface is null, and on success
     * hands off to the reload loop that reads the list.
     */
    fun triggerWifiScan(iface: String?) {
        val req = RequestData(
            method = Method.WIFI_TRIGGER_SCAN.value,
            params = if (iface == null) emptyList<String>() else listOf(iface)
        )
        ApiClient.request(repository, req, Any::class.java, {
            // The list is read five seconds after the scan starts, and the loading indicator stays
            // up until a non-null list arrives.
            scheduleApListReload(iface)
        }, { code, msg ->
            Logger.d("$code - $msg")
        })
        showActivityLoading()
    }

}
