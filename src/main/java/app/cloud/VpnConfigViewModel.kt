/*
 * Backs the VPN configuration screens. It builds RequestData calls for status, configuration reads
 * and writes, client toggles, connection pages and exports, and sends each one through
 * repository.request. Each result goes either into an ObservableValue for views to observe or to a
 * callback supplied by the caller. The option lists for selectors are plain vars, filled
 * synchronously from IpsecOptions by the load* methods, and some loaders overwrite the same
 * fields. Write calls turn on the activity loading state after handing off the request and clear
 * it in both handlers. Failures are logged, then either shown as a toast or passed to a failed
 * callback.
 */
package app.cloud

import android.app.Application
import android.content.Context
import com.alvonia.cloud.App
import com.alvonia.cloud.data.BaseData
import com.alvonia.cloud.data.ConnectionList
import com.alvonia.cloud.data.ConnectionListRes
import com.alvonia.cloud.data.IPsecConfig
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloud.data.VpnConfRes
import com.alvonia.cloud.data.VpnServerConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.data.VpnStatus
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData

class VpnConfigViewModel(application: Application) : BaseViewModel(application) {

    val configData = ObservableValue<String?>(null)
    val typesData = ObservableValue<Any?>(null)
    val enabledData = ObservableValue(false)
    val statusData = ObservableValue<VpnStatus?>(null)
    val protocol = BooleanObservableValue("pptp")
    val loadState = ObservableValue<String?>(null)
    val clientsData = ObservableValue<List<com.alvonia.cloud.data.ClientConfig>?>(null)
    val ipsecPolicies = ObservableValue<List<IPsecConfig>?>(null)
    /**
     * The default page for loadConnections when no page number is passed. Nothing in this class
     * changes it.
     */
    var pageIndex: Int = 1

    /**
     * These option lists stay null until the matching load* method runs. They are not observable,
     * so views must read them after loading.
     */
    var policies: List<SelectItem>? = null
    var lanFilters: List<*>? = null
    var ruleTypes: List<*>? = null
    var aggressiveModes: List<*>? = null
    var openvpnPolicies: List<SelectItem>? = null
    var dpdActions: List<*>? = null
    var startModes: List<*>? = null
    var ipsecTypes: List<*>? = null
    var timeUnits: List<*>? = null
    var vpnTypes: List<SelectItem>? = null
    var dhGroups: List<*>? = null
    var networks: List<*>? = null
    var zerotierRoles: List<SelectItem>? = null
    /**
     * Per-protocol server configs. loadConfigParam publishes each one only when the response
     * carries that protocol's section.
     */
    val pptpData = ObservableValue<VpnServerConfig?>(null)
    val l2tpData = ObservableValue<VpnServerConfig?>(null)
    val openvpnData = ObservableValue<VpnServerConfig?>(null)
    val wireguardData = ObservableValue<VpnServerConfig?>(null)

    override fun initialize() {}

    /**
     * onRequestEnd runs once on either outcome: after statusData is set, or after the error toast.
     * This method does not touch the activity loading state.
     */
    fun fetchStatus(onRequestEnd: () -> Unit) {
        val reqData: RequestData<*> = RequestData<Any>(method = Method.VPN_GET_STATUS.value)
        repository.request<VpnStatus>(
            reqData, VpnStatus::class.java,
            { vpnStatusRes ->
                statusData.setValue(vpnStatusRes)
                onRequestEnd()
            },
            { code, msg ->
                Logger2.d("$code - $msg")
                ToastUtil.showToastByLength(appContext, msg.toString())
                onRequestEnd()
            }
        )
    }

    fun fetchZerotier(success: Function1<com.alvonia.cloud.data.ZerotierConfig?, Unit>) {
        // Requests only the zerotier section. success receives null when either the response or
        // its zerotier field is null.
        val reqData: RequestData<*> = RequestData(method = Method.VPN_GET_CONF.value, params = listOf("zerotier"))
        repository.request<VpnConfRes>(
            reqData, VpnConfRes::class.java,
            { zeroRes -> success.invoke(zeroRes?.zerotier); resetActivityState() },
            { code, msg -> Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()); resetActivityState() }
        )
    }

    /**
     * Fills the lists for the VPN type chooser. The type list comes from the app's feature-support
     * object; the other three come from IpsecOptions.
     */
    fun loadVpnTypes(context: Context) {
        vpnTypes = App.Companion.getFeatureSupport().getVpnTypeList()
        lanFilters = IpsecOptions.loadLanFilters(context)
        policies = IpsecOptions.loadPolicies(context)
        openvpnPolicies = IpsecOptions.loadOpenvpnPolicies(context)
    }

    fun loadRuleTypes(context: Context) {
        ruleTypes = IpsecOptions.loadRuleTypes(context)
    }

    fun loadDpdOptions(context: Context) {
        dpdActions = IpsecOptions.loadDpdActions(context)
        timeUnits = IpsecOptions.loadTimeUnits(context)
    }

    fun loadAdvancedOptions(context: Context) {
        startModes = IpsecOptions.loadStartModes(context)
        ipsecTypes = IpsecOptions.loadIpsecTypes(context)
        aggressiveModes = IpsecOptions.loadAggressiveModes(context)
        // dhGroups is the only list in this class loaded without a Context.
        dhGroups = IpsecOptions.loadDhGroups()
        // loadDpdOptions also writes timeUnits, so whichever loader runs last decides its
        // value.
        timeUnits = IpsecOptions.loadTimeUnits(context)
    }

    fun loadNetworks(context: Context) {
        networks = IpsecOptions.loadNetworks(context)
    }

    fun loadNetworksAndRoles(context: Context) {
        networks = IpsecOptions.loadNetworks(context)
        zerotierRoles = IpsecOptions.loadZerotierRoles(context)
        // Also refreshes lanFilters and policies, which loadVpnTypes loads too.
        lanFilters = IpsecOptions.loadLanFilters(context)
        policies = IpsecOptions.loadPolicies(context)
    }

    /**
     * On failure the caller is never notified, because only a log entry and a toast follow.
     * saveConfigChecked sends the same request but passes failures to a callback.
     */
    fun saveConfig(data: VpnSetConfig, success: Function0<Unit>) {
        val reqData: RequestData<*> = RequestData(method = Method.VPN_SET_CONF.value, params = listOf(data))
        repository.request<Any>(
            reqData, Any::class.java,
            { res -> resetActivityState(); success.invoke() },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()) }
        )
        // The loading state is turned on after the request is handed to the repository. Both
        // handlers of the request clear it.
        showActivityLoading()
    }

    fun setClientEnabled(configId: String, enabled: Boolean, success: Function0<Unit>, failed: Function2<Int?, String?, Unit>) {
        // Fixes the method name to VPN_ENABLE_CLIENT. The rest is shared with enableClient.
        enableClient(Method.VPN_ENABLE_CLIENT.value, configId, enabled, success, failed)
    }

    fun saveConfigChecked(data: VpnSetConfig, success: Function0<Unit>, failed: Function2<Int?, String?, Unit>) {
        val reqData: RequestData<*> = RequestData(method = Method.VPN_SET_CONF.value, params = listOf(data))
        repository.request<Any>(
            reqData, Any::class.java,
            { res -> resetActivityState(); success.invoke() },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); failed.invoke(code, msg) }
        )
        showActivityLoading()
    }

    fun enableClient(method: String, configId: String, enabled: Boolean, success: Function0<Unit>, failed: Function2<Int?, String?, Unit>) {
        // The flag is sent as a string after the id. For example, enabling config "7" sends params
        // ["7", "1"], and disabling it sends ["7", "0"]. The method name comes from the caller, so
        // any toggle endpoint with this parameter shape can reuse this method.
        val reqData: RequestData<*> = RequestData(method = method, params = listOf(configId, if (enabled) "1" else "0"))
        repository.request<Any>(
            reqData, Any::class.java,
            { res -> resetActivityState(); success.invoke() },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); failed.invoke(code, msg) }
        )
        showActivityLoading()
    }

    fun changeIpsecConfig(configId: String, enabled: Boolean, success: Function0<Unit>, failed: Function2<Int?, String?, Unit>) {
        // Unlike enableClient, the id and the "1"/"0" flag go through VPN_SET_CONF. They are
        // wrapped in an IPsecConfig placed third in a VpnSetConfig whose first two fields are
        // null.
        val req: RequestData<*> = RequestData(
            method = Method.VPN_SET_CONF.value,
            params = listOf(VpnSetConfig(null, null, IPsecConfig(configId, if (enabled) "1" else "0")))
        )
        repository.request<Any>(req, Any::class.java,
            { res -> resetActivityState(); success.invoke() },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); failed.invoke(code, msg) }
        )
        showActivityLoading()
    }

    fun loadClients(string: String? = null) {
        val reqData: RequestData<*> = RequestData(
            method = Method.VPN_GET_CONF.value,
            params = if (string != null && string.length != 0) listOf("clients", string) else listOf("clients")
        )
        repository.request<VpnConfRes>(
            reqData, VpnConfRes::class.java,
            { clientsRes ->
                if (clientsRes != null) {
                    clientsData.setValue(clientsRes.clients)
                }
                resetActivityState()
            },
            { code, msg -> Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()); resetActivityState() }
        )
    }

    // Connections are paged by 100; for wireguards the system info is fetched in the same combined call
    fun loadConnections(type: String, integer: Int? = null, success: Function2<ConnectionList?, Long?, Unit>) {
        // An explicit page number overrides the pageIndex field for this call only and is not
        // stored back.
        val pageIndex = if (integer != null) integer else this.pageIndex
        // Pages are 1-based blocks of 100. Page 1 asks for items 1..100 and page 3 for 201..300.
        // Page 0 would give -99..0.
        val firstItem: Int = (pageIndex - 1) * 100 + 1
        val lastItem: Int = pageIndex * 100
        val isWg: Boolean = (type == "wireguards")
        // For wireguards, both calls travel as one COMBO_CALL whose single param maps each method
        // name to its own params. That reply decodes as ConnectionListRes. Other types decode
        // directly into ConnectionList.
        val reqData: RequestData<*> = if (isWg) {
            RequestData(
                method = Method.COMBO_CALL.value,
                params = listOf<kotlin.collections.Map<String?, List<*>>>(
                    mapOf<String?, List<*>>(
                        Method.VPN_GET_CONNECTION.value to listOf(type, firstItem, lastItem),
                        Method.SYS_INFO.value to emptyList<Any>()
                    ))
            )
        } else {
            RequestData(method = Method.VPN_GET_CONNECTION.value, params = listOf(type, firstItem, lastItem))
        }
        // The unchecked cast lets both response classes share one BaseData-typed request, and
        // ConnectionListCallback tells them apart. On failure success is not called, and the
        // loading state is not reset here.
        repository.request<BaseData>(
            reqData,
            (if (isWg) ConnectionListRes::class.java else ConnectionList::class.java) as Class<BaseData>,
            ConnectionListCallback(success),
            { code, msg -> Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()) }
        )
    }

    fun exportConfig(type: String, string: String? = null, success: Function1<String?, Unit>) {
        // Params follow the same rule as loadClients: the type alone, or the type plus a non-empty
        // filter.
        val reqData: RequestData<*> = RequestData(
            method = Method.VPN_EXPORT_CONF.value,
            params = if (string != null && string.length != 0) listOf(type, string) else listOf(type)
        )
        repository.request<Map<String?, Any>>(
            reqData, Map::class.java as Class<Map<String?, Any>>,
            { res ->
                resetActivityState()
                var content: String? = null
                if (res != null) {
                    // Only the "content" entry of the reply map is used, converted with toString.
                    // success gets null if either the reply or that entry is null.
                    content = res.get("content")?.toString()
                }
                success.invoke(content)
            },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()) }
        )
        showActivityLoading()
    }

    fun loadIpsecs2s() {
        // Fetches the site-to-site IPsec section and publishes only its policies list.
        val reqData: RequestData<*> = RequestData(method = Method.VPN_GET_CONF.value, params = listOf("ipsecs2s"))
        repository.request<VpnConfRes>(
            reqData, VpnConfRes::class.java,
            { res ->
                if (res != null) {
                    // A null ipsecs2s section sets ipsecPolicies to null. A null response leaves
                    // the previous value in place.
                    ipsecPolicies.setValue(res.ipsecs2s?.policies)
                }
                resetActivityState()
            },
            { code, msg -> Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()); resetActivityState() }
        )
    }

    fun loadConfigByType(configId: String, type: String, success: Function1<List<PolicyItem?>, Unit>) {
        val reqData: RequestData<*> = RequestData(method = Method.VPN_GET_CONF.value, params = listOf(configId, type))
        repository.request<VpnConfRes>(
            reqData, VpnConfRes::class.java,
            { res ->
                resetActivityState()
                // When the response is null, success is never called, although the loading state
                // is still reset. A response without policy yields an empty list instead of null.
                if (res != null) {
                    val policies: List<PolicyItem?> = res.policy ?: emptyList()
                    success.invoke(policies)
                }
            },
            { code, msg -> resetActivityState(); Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()) }
        )
    }

    fun loadConfigParam(param: String) {
        // This read never resets the activity loading state on either outcome.
        val reqData: RequestData<*> = RequestData(method = Method.VPN_GET_CONF.value, params = listOf(param))
        repository.request<VpnConfRes>(
            reqData, VpnConfRes::class.java,
            { resp ->
                if (resp != null) {
                    // Runs on the response before any value is published, so observers only see
                    // the response after this step.
                    resp.setServerDefault()
                    // Each protocol is published only if its section is present. Values set by
                    // earlier calls for other protocols are kept.
                    if (resp.pptps != null) {
                        pptpData.setValue(resp.pptps)
                    }
                    if (resp.l2tps != null) {
                        l2tpData.setValue(resp.l2tps)
                    }
                    if (resp.openvpns != null) {
                        openvpnData.setValue(resp.openvpns)
                    }
                    if (resp.wireguards != null) {
                        wireguardData.setValue(resp.wireguards)
                    }
                }
            },
            { code, msg -> Logger2.d("$code - $msg"); ToastUtil.showToastByLength(appContext, msg.toString()) }
        )
    }

    /**
     * Adapts the single BaseData result to success's two arguments. A combined reply supplies the
     * inner connection list plus the sysInfo timestamp, or null when sysInfo is absent. Any other
     * result is cast to ConnectionList and paired with a null timestamp.
     */
    private class ConnectionListCallback(private val callback: Function2<ConnectionList?, Long?, Unit>) : Function1<BaseData?, Unit> {

        override fun invoke(baseData: BaseData?) {
            if (baseData is ConnectionListRes) {
                callback.invoke(baseData.getConnectionList, if (baseData.sysInfo != null) baseData.sysInfo!!.timestamp else null)
            } else {
                callback.invoke(baseData as ConnectionList, null as Long?)
            }
        }
    }
}
