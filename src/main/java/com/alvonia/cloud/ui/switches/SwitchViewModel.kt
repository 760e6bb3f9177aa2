/*
 * Drives a network switch's management screens. Each fetch method builds a RequestDataSwitch from
 * a SwitchMethod name and optional parameters, sends it through repository.requestSwitch, and then
 * passes the decoded body to a caller callback, stores it in one of the ObservableValue holders,
 * or does both. Pairs of holders are zipped so a screen receives combined data only after both
 * sources have emitted. Most user-triggered calls show the activity loading state and clear it
 * with resetActivityState in both callbacks. Cloud-side actions such as listing, binding and
 * renaming devices go through requestCloud with CloudPath endpoints instead.
 */
package com.alvonia.cloud.ui.switches

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.cloud.BaseViewModel
import app.cloud.GsonHelper
import app.cloud.Logger2
import app.cloud.ObservableValue
import app.cloud.OptionLists
import app.cloud.SelectItem
import app.cloud.ToastUtil
import com.alvonia.cloud.data.cloud.BindReq
import com.alvonia.cloud.data.cloud.DeviceList
import com.alvonia.cloud.data.switches.FeatureGet
import com.alvonia.cloud.data.switches.IPConfig
import com.alvonia.cloud.data.switches.JumboConfig
import com.alvonia.cloud.data.switches.LoopDetectConfig
import com.alvonia.cloud.data.switches.PoeConfig
import com.alvonia.cloud.data.switches.PoeConfigRes
import com.alvonia.cloud.data.switches.PoeStatusInfo
import com.alvonia.cloud.data.switches.PoeStatusRes
import com.alvonia.cloud.data.switches.PoeWatchdogConfigRes
import com.alvonia.cloud.data.switches.PortConfig
import com.alvonia.cloud.data.switches.PortConfigRes
import com.alvonia.cloud.data.switches.PortRateConfig
import com.alvonia.cloud.data.switches.PortRateConfigRes
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.data.switches.PortStatisticInfo
import com.alvonia.cloud.data.switches.StormControlConfig
import com.alvonia.cloud.data.switches.StormControlRes
import com.alvonia.cloud.data.switches.SystemInfo
import com.alvonia.cloud.data.switches.VlanConfigRes
import com.alvonia.cloud.data.switches.VlanInfo
import com.alvonia.cloud.data.switches.VlanPortConfig
import com.alvonia.cloud.data.switches.VlanPortConfigRes
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestDataSwitch
import com.alvonia.cloud.utils.Constant
import kotlinx.coroutines.flow.zip

/**
 * 交换机 ViewModel
 */
class SwitchViewModel constructor(
    application: Application
) :
    BaseViewModel(application) {

    // 特征信息
    val featureLiveData: ObservableValue<FeatureGet?> =
        ObservableValue(null)

    // 端口状态
    private val portStateLiveData: ObservableValue<PortStateRes?> =
        ObservableValue(null)

    // 系统信息
    private val systemInfoLiveData: ObservableValue<SystemInfo?> =
        ObservableValue(null)

    // 单端口统计信息
    private val portStatisticLiveData: ObservableValue<PortStatisticInfo?> =
        ObservableValue(null)

    // 端口配置列表
    private val portConfigLiveData: ObservableValue<List<PortConfig?>?> =
        ObservableValue(null)

    // 端口状态列表
    private val portStatusLiveData: ObservableValue<List<PortConfig?>?> =
        ObservableValue(null)

    // 端口限速列表
    private val portRateLiveData: ObservableValue<List<PortRateConfig>?> =
        ObservableValue(null)

    // POE 配置列表
    private val poeConfigLiveData: ObservableValue<List<PoeConfig?>?> =
        ObservableValue(null)

    // POE 状态列表
    private val poeStatusLiveData: ObservableValue<List<PoeStatusInfo?>?> =
        ObservableValue(null)

    // VLAN 配置列表
    private val vlanConfigLiveData: ObservableValue<List<VlanInfo?>?> =
        ObservableValue(null)

    // 带 VLAN 分配的端口列表
    private val vlanPortLiveData: ObservableValue<List<VlanPortConfig>?> =
        ObservableValue(null)

    /**
     * VLAN 模式是否开启
     */
    private var vlanEnabled: Boolean = false

    /**
     * The port speeds. Null until `loadLocales` runs, and `getTabList` returns null before then.
     */
    private var tabList: List<SelectItem?>? = null

    /**
     * The PoE priorities. Null until `loadTabs` runs, and `getLocaleList` returns null before then.
     */
    private var localeList: List<SelectItem?>? = null

    /**
     * Returns the speed options. Only loadLocales fills this list, so it stays null until
     * loadLocales has run, whatever loadTabs does.
     */
    fun getTabList(): List<SelectItem?>? {
        return tabList
    }

    /**
     * Writes the mode options into localeList, which getLocaleList reads. It does not touch
     * tabList, so calling only this leaves getTabList returning null.
     */
    fun loadTabs(context: Context) {
        localeList = OptionLists.INSTANCE.getModeOptions(context)
    }


    fun getLocaleList(): List<SelectItem?>? {
        return localeList
    }

    /**
     * Writes the speed options into tabList, which getTabList reads. The names are crossed: this
     * is the only writer of tabList.
     */
    fun loadLocales(context: Context) {
        tabList = OptionLists.INSTANCE.getSpeedOptions(context)
    }

    /**
     * 端口状态与系统信息的组合数据。
     */
    private val portInfoFlow: LiveData<Pair<PortStateRes?, SystemInfo?>> =
        portStateLiveData.asFlow().zip(
            systemInfoLiveData.asFlow()
        ) { port, sys -> port to sys }.asLiveData()

    /**
     * Publishes the port state into portStateLiveData, which feeds both portInfoFlow and
     * vlanPortFlow. Because failed is optional, a caller can ignore errors, which are still
     * logged.
     */
    fun fetchPortStates(
        failed: ((httpCode: Int?, message: String?) -> Unit)? = null
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_PORT_INFO.method, null)
        repository.requestSwitch<PortStateRes>(request, PortStateRes::class.java, {
            // A null body is dropped rather than published, so observers keep the previous state.
            it?.let {
                portStateLiveData.setValue(it)
            }
        }, { code, msg ->
            Logger2.d("$code - $msg")
            if (failed != null) {
                failed.invoke(code, msg)
            }
        }, this)
    }

    /**
     * Publishes the system info. portInfoFlow needs this value together with a fresh port state
     * before it emits a new pair.
     */
    fun fetchSystemInfo(
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_SYSTEM_INFO.method, null)
        repository.requestSwitch<SystemInfo>(request, SystemInfo::class.java, {
            it?.let { systemInfoLiveData.setValue(it) }
        }, { code, msg ->
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
    }

    /**
     * Fetches traffic counters for one port. The port number is sent as the "port" parameter.
     */
    fun fetchPortStatistic(
        port: Int,
        success: () -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_PORT_STATISTIC.method, mapOf(
            "port" to port
        ))
        repository.requestSwitch<PortStatisticInfo>(
            request,
            PortStatisticInfo::class.java,
            { it ->
                success.invoke()
                it?.let {
                    // The requested port is written into the result before it is published, so
                    // observers can tell which port the counters belong to. For example, a request
                    // for port 3 yields an object with port = 3.
                    it.port = port
                    portStatisticLiveData.setValue(it)
                }
            },
            { code, msg ->
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
    }


    /**
     * The response type is shared with fetchPortConfig, but only portStatusList is taken here. It
     * is the second half of portTableFlow.
     */
    fun fetchPortStatus(
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_PORT_STATUS.method, null)
        repository.requestSwitch<PortConfigRes>(request, PortConfigRes::class.java, {
            it?.let { portStatusLiveData.setValue(it.portStatusList) }
        }, { code, msg ->
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
    }

    /**
     * isLogin controls whether this call shows and clears the loading state. When it is false,
     * neither showActivityLoading nor resetActivityState runs.
     */
    fun fetchRateLimit(
        isLogin: Boolean,
        success: (List<PortRateConfig>) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_RATE_LIMIT.method, null)
        repository.requestSwitch<PortRateConfigRes>(request, PortRateConfigRes::class.java, {
            if (isLogin) {
                resetActivityState()
            }
            it?.let {
                val rateLimitList = it.portRateConfigList
                // The caller's success runs before portRateLiveData is updated. Anything the
                // callback reads from that holder still sees the previous list.
                success.invoke(rateLimitList)
                portRateLiveData.setValue(rateLimitList)
            }
        }, { code, msg ->
            if (isLogin) {
                resetActivityState()
            }
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        // The loading state is shown after the request is issued. Both callbacks clear it, but
        // only when isLogin is true.
        if (isLogin) {
            showActivityLoading()
        }
    }

    /**
     * Follows the same isLogin pattern as fetchRateLimit. The resulting portConfigList is the
     * first half of portTableFlow.
     */
    fun fetchPortConfig(
        isLogin: Boolean,
        success: (List<PortConfig?>?) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_PORT_CONF.method, null)
        repository.requestSwitch<PortConfigRes>(request, PortConfigRes::class.java, {
            if (isLogin) {
                resetActivityState()
            }
            it?.let {
                val portConfigList = it.portConfigList
                success.invoke(portConfigList)
                portConfigLiveData.setValue(portConfigList)
            }
        }, { code, msg ->
            if (isLogin) {
                resetActivityState()
            }
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        if (isLogin) {
            showActivityLoading()
        }
    }

    /**
     * Publishes only the status list. poeTableFlow pairs it with the next PoE config list.
     */
    fun fetchPoeStatus(
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_POE_STATUS.method, null)
        repository.requestSwitch<PoeStatusRes>(request, PoeStatusRes::class.java, {
            it?.let { poeStatusLiveData.setValue(it.getPoeStatusList()) }
        }, { code, msg ->
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
    }

    /**
     * Hands the whole PoeConfigRes to the caller but stores only its config list. That list is the
     * first half of poeTableFlow.
     */
    fun fetchPoeConfig(
        isLogin: Boolean,
        success: (PoeConfigRes) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_POE_CONF.method, null)
        repository.requestSwitch<PoeConfigRes>(request, PoeConfigRes::class.java, {
            if (isLogin) {
                resetActivityState()
            }
            it?.let {
                success.invoke(it)
                poeConfigLiveData.setValue(it.getPoeConfigList())
            }
        }, { code, msg ->
            if (isLogin) {
                resetActivityState()
            }
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        if (isLogin) {
            showActivityLoading()
        }
    }

    /**
     * Always shows the loading state, unlike the isLogin-gated fetches. The result goes only to
     * the callback and is not stored.
     */
    fun fetchPoeWatchdog(
        success: (PoeWatchdogConfigRes) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_POEWDT_CONF.method, null)
        repository.requestSwitch<PoeWatchdogConfigRes>(
            request,
            PoeWatchdogConfigRes::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it) }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
        showActivityLoading()
    }

    /**
     * Passes the storm control list straight to the caller, and the list may be null. Nothing is
     * cached.
     */
    fun fetchStormControl(
        success: (List<StormControlConfig?>?) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_STORM.method, null)
        repository.requestSwitch<StormControlRes>(
            request,
            StormControlRes::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it.getStormControlList()) }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
        showActivityLoading()
    }

    /**
     * Has no failure callback, so errors are only logged and featureLiveData keeps its last value.
     */
    fun fetchFeature() {
        val request = RequestDataSwitch(SwitchMethod.GET_FEATURE.method, null)
        repository.requestSwitch<FeatureGet>(request, FeatureGet::class.java, {
            it?.let { featureLiveData.setValue(it) }
        }, { code, msg ->
            Logger2.d("$code - $msg")
        }, this)
    }

    /**
     * 端口配置与端口状态的组合数据。
     */
    private val portTableFlow: LiveData<Pair<List<PortConfig?>?, List<PortConfig?>?>> =
        portConfigLiveData.asFlow().zip(
            portStatusLiveData.asFlow()
        ) { port, sys -> port to sys }.asLiveData()

    /**
     * zip pairs the n-th PoE config emission with the n-th PoE status emission. A refreshed config
     * therefore produces a new pair only after a status fetch has also emitted. asLiveData
     * collects only while the result has active observers.
     */
    val poeTableFlow: LiveData<Pair<List<PoeConfig?>?, List<PoeStatusInfo?>?>> =
        poeConfigLiveData.asFlow().zip(
            poeStatusLiveData.asFlow()
        ) { config, status -> config to status }.asLiveData()

    /**
     * Pairs the port state with the VLAN port assignments in the same one-to-one way. It shares
     * portStateLiveData with portInfoFlow, and each of the two flows collects that source on its
     * own.
     */
    private val vlanPortFlow: LiveData<Pair<PortStateRes?, List<VlanPortConfig>?>> =
        portStateLiveData.asFlow().zip(
            vlanPortLiveData.asFlow()
        ) { port, vlanPorts -> port to vlanPorts }.asLiveData()

    /**
     * Requests a single page of VLANs using the "page" and "size" parameters. Failure also clears
     * the loading state, although this method never shows it.
     */
    fun fetchVlanConfig(
        page: Int,
        size: Int,
        success: (VlanConfigRes) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(
            SwitchMethod.GET_VLAN.method,
            mapOf(
                "page" to page,
                "size" to size
            )
        )
        repository.requestSwitch<VlanConfigRes>(
            request,
            VlanConfigRes::class.java,
            {
                resetActivityState()
                it?.let {
                    // A missing enabled counts as 0. For example, null gives false, 1 gives true
                    // and 2 gives false. This overwrites any value set earlier through
                    // setVlanEnabled.
                    vlanEnabled = (it.enabled ?: 0) == 1
                    // The callback runs before vlanConfigLiveData changes, the same order as the
                    // other fetches that store results.
                    success.invoke(it)
                    vlanConfigLiveData.setValue(it.getVlanConfigList())
                }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
    }

    /**
     * Unlike the other fetches, this one publishes even when the body is null.
     */
    fun fetchVlanPorts(
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_VLAN_PORT.method, null)
        repository.requestSwitch<VlanPortConfigRes>(
            request,
            VlanPortConfigRes::class.java,
            {
                // A null body or null list becomes an empty list. This still gives vlanPortFlow an
                // emission to pair with the next port state.
                vlanPortLiveData.setValue(it?.getVlanPortConfigList() ?: emptyList())
            },
            { code, msg ->
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
    }

    /**
     * Shows a toast on failure and still calls failed. Callers should not show a second message
     * for the same error.
     */
    fun fetchIpConfig(
        success: (IPConfig) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_IP_MSG.method, null)
        // No owner is passed, so the call outlives this view model. On failure the message is
        // shown as a toast.
        repository.requestSwitch<IPConfig>(
            request,
            IPConfig::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it) }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                // A null msg is shown as the text "null", because Kotlin's toString on a null
                // reference returns that string.
                ToastUtil.showToastByLength(
                    appContext.applicationContext,
                    msg.toString()
                )
                failed.invoke(code, msg)
            }
        )
        showActivityLoading()
    }

    /** Saves the IP settings; on failure the message is shown as a toast, as fetchIpConfig does. */
    fun setIpConfig(
        config: IPConfig,
        success: () -> Unit
    ) {
        // The IPConfig object itself is the request payload, and the response body is ignored.
        // There is no failure callback, so the toast is the only error report.
        val request = RequestDataSwitch(SwitchMethod.SET_IP_MSG.method, config)
        repository.requestSwitch<Any>(request, Any::class.java, {
            resetActivityState()
            success()
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            ToastUtil.showToastByLength(appContext.applicationContext, msg.toString())
        }, this)
        showActivityLoading()
    }

    /**
     * This has the same show-then-clear loading pattern as fetchJumboConfig. The config goes only
     * to the callback.
     */
    fun fetchLoopDetect(
        success: (LoopDetectConfig) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_LOOPBACK_DETECT.method, null)
        repository.requestSwitch<LoopDetectConfig>(
            request,
            LoopDetectConfig::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it) }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
        showActivityLoading()
    }

    fun fetchJumboConfig(
        success: (JumboConfig) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(SwitchMethod.GET_JUMBO.method, null)
        repository.requestSwitch<JumboConfig>(
            request,
            JumboConfig::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it) }
            },
            { code, msg ->
                resetActivityState()
                Logger2.d("$code - $msg")
                failed.invoke(code, msg)
            },
            this
        )
        showActivityLoading()
    }

    /**
     * Exposes the mutable holder itself rather than a read-only view. Anything that sets a value
     * here also drives portInfoFlow and vlanPortFlow.
     */
    fun getPortStateLiveData(): ObservableValue<PortStateRes?> {
        return portStateLiveData
    }

    fun getSystemInfoLiveData(): ObservableValue<SystemInfo?> {
        return systemInfoLiveData
    }

    fun getPortStatisticLiveData(): ObservableValue<PortStatisticInfo?> {
        return portStatisticLiveData
    }

    /**
     * Emits a pair only after both the port state and the system info have produced a new value.
     * Callers normally need both fetchPortStates and fetchSystemInfo.
     */
    fun getPortInfoFlow(): LiveData<Pair<PortStateRes?, SystemInfo?>> {
        return portInfoFlow
    }

    /**
     * Needs a fetchPortConfig result and a fetchPortStatus result before each new pair is emitted.
     */
    fun getPortTableFlow(): LiveData<Pair<List<PortConfig?>?, List<PortConfig?>?>> {
        return portTableFlow
    }

    fun getVlanPortList(): ObservableValue<List<VlanPortConfig>?> {
        return vlanPortLiveData
    }

    fun getVlanPortFlow(): LiveData<Pair<PortStateRes?, List<VlanPortConfig>?>> {
        return vlanPortFlow
    }

    /**
     * Sets only the cloud nickname. It does not touch the loading state, and failures are only
     * logged. updateSystemInfo renames the switch first and then does the same cloud update.
     */
    fun renameDevice(devId: String, hostname: String, success: () -> Unit) {
        val api = CloudPath.DEVICE_SET_INFO.path
        val postData = mapOf(
            "devid" to devId,
            "nickname" to hostname
        )
        val rrd = CloudRequestData(api, postData)
        repository.requestCloud<Any>(
            rrd,
            Any::class.java,
            { success.invoke() },
            { code, msg ->
                Logger2.d("$code - $msg")
            })
    }

    /**
     * Runs two steps in sequence: renaming the switch, and only then syncing the cloud nickname.
     * If the switch call fails, the cloud is never updated.
     */
    fun updateSystemInfo(
        devId: String,
        hostname: String,
        success: () -> Unit
    ) {
        val request = RequestDataSwitch(
            SwitchMethod.SET_SYSTEM_INFO.method,
            mapOf(
                "name" to hostname
            )
        )
        // The loading state is not cleared here. It stays visible until the nested cloud call
        // finishes either way.
        repository.requestSwitch<Any>(request, Any::class.java, {
            // 交换机改名成功后同步云端设备昵称
            val api = CloudPath.DEVICE_SET_INFO.path
            val postData = mapOf(
                "devid" to devId,
                "nickname" to hostname
            )
            val rrd = CloudRequestData(api, postData)
            repository.requestCloud<Any>(
                rrd,
                Any::class.java,
                {
                    resetActivityState()
                    success()
                },
                { code, msg ->
                    resetActivityState()
                    Logger2.d("$code - $msg")
                    // Errors are shown as code and message joined by " - ", for example "401 -
                    // denied". The caller gets no failure callback.
                    ToastUtil.showToastByLength(
                        appContext.applicationContext,
                        "$code - $msg"
                    )
                })
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            ToastUtil.showToastByLength(
                appContext.applicationContext,
                "$code - $msg"
            )
        }, this)
        showActivityLoading()
    }

    /**
     * The page argument defaults to 0. This method never shows the loading state, but both
     * callbacks clear it.
     */
    fun fetchDeviceList(
        page: Int = 0,
        success: (DeviceList) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val api = CloudPath.DEVICE_LIST.path
        val args = mapOf(
            "page" to page
        )
        val rrd = CloudRequestData(api, args)
        repository.requestCloud<DeviceList>(
            rrd,
            DeviceList::class.java,
            {
                resetActivityState()
                it?.let { success.invoke(it) }
            },
            { code, msg ->
                resetActivityState()
                failed.invoke(code, msg)
            },
            this
        )
    }

    fun bindDevice(
        bindData: BindReq,
        isTest: Boolean,
        success: (Boolean) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        // isTest picks the trial-bind endpoint instead of the real bind endpoint. The same flag is
        // passed back to success so the caller knows which one finished.
        val api: String = if (isTest) {
            CloudPath.DEVICE_TRY_BIND_SN.path
        } else {
            CloudPath.DEVICE_BIND_SN.path
        }
        val rrd = CloudRequestData(api, bindData)
        repository.requestCloud<Any>(
            rrd,
            Any::class.java,
            {
                // A null body neither clears the loading state nor calls success or failed.
                if (it != null) {
                    resetActivityState()
                    success.invoke(isTest)
                }
            },
            { code, msg ->
                resetActivityState()
                failed.invoke(code, msg)
            },
            this
        )
        showActivityLoading()
    }

    fun postToDevice(
        deviceId: String,
        postBody: String,
        success: (String?) -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        // The repository mode is set for this device before the raw post is issued, so the post
        // goes out under that configuration.
        repository.setMode(
            Constant.DeviceMode.DefaultMode.value,
            deviceId,
            true,
            null
        )
        repository.postRaw<Any>(postBody, Any::class.java, {
            resetActivityState()
            // The decoded body is turned back into a JSON string before it is handed to the
            // caller.
            success.invoke(GsonHelper.instance.toJson2(it))
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        showActivityLoading()
    }

    /**
     * A generic write for any SwitchMethod with any payload. success fires only when the body is
     * non-null, while failed fires on error.
     */
    fun sendRequest(
        apiMethod: SwitchMethod,
        data: Any,
        success: () -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        val request = RequestDataSwitch(apiMethod.method, data)
        repository.requestSwitch<Any>(request, Any::class.java, {
            resetActivityState()
            if (it != null) {
                success.invoke()
            }
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        showActivityLoading()
    }

    fun changePassword(
        username: String,
        oldPwd: String,
        newPwd: String,
        success: () -> Unit,
        failed: (httpCode: Int?, message: String?) -> Unit
    ) {
        // The old and new passwords are sent together with the username in one SET_ACCOUNT request
        // under the keys oldpwd and newpwd.
        val request = RequestDataSwitch(
            SwitchMethod.SET_ACCOUNT.method,
            mapOf(
                "username" to username,
                "oldpwd" to oldPwd,
                "newpwd" to newPwd
            )
        )
        repository.requestSwitch<Any>(request, Any::class.java, {
            resetActivityState()
            success()
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        }, this)
        showActivityLoading()
    }

    /**
     * Takes no parameters. Failure shows a toast in the same format as updateSystemInfo and gives
     * no callback.
     */
    fun reboot(success: () -> Unit) {
        val request = RequestDataSwitch(SwitchMethod.REBOOT.method)
        repository.requestSwitch<Any>(request, Any::class.java, {
            resetActivityState()
            success()
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            ToastUtil.showToastByLength(
                appContext.applicationContext,
                "$code - $msg"
            )
        }, this)
        showActivityLoading()
    }

    fun isVlanEnabled(): Boolean {
        return vlanEnabled
    }

    /**
     * This override lasts only until the next successful fetchVlanConfig, which recomputes the
     * flag from the response.
     */
    fun setVlanEnabled(vlanEnabled: Boolean) {
        this.vlanEnabled = vlanEnabled
    }
}
