/*
 * Talks to the router about the repeater's upstream network: it reads the WDS link status per
 * band, scans for access points and saves the chosen network. A scan request is followed by
 * polling. Every five seconds, on one Timer thread, it asks for the AP list until a list arrives,
 * then posts it to the 2.4 GHz or 5 GHz observable. onCleared cancels the timer, which ends the
 * polling.
 */
package app.cloud

import android.app.Application
import com.alvonia.cloud.data.APItem
import com.alvonia.cloud.data.WdsStatusRes
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.utils.WlanType
import java.util.Timer
import java.util.TimerTask

/**
 * The host network page: the upstream network the router repeats, per band (repeater mode) or one
 * list for all bands. The 5 GHz list and status also serve the single list.
 */
class HostNetworkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Written with postValue because the AP list always loads from the Timer thread.
     */
    val band5gList = ObservableValue<List<APItem>?>()
    val band2gList = ObservableValue<List<APItem>?>()
    /**
     * Written from the request callbacks with value. A reply for any network other than WLAN2G's
     * lands here, including the single "wds" link.
     */
    val wds5gStatus = ObservableValue<WdsStatusRes>()
    val wds2gStatus = ObservableValue<WdsStatusRes>()

    private val timer = Timer()

    /**
     * Reads the link of a band's station network (wlan01, wlan11 ...); null reads the single
     * "wds" link.
     */
    fun setBandEnabled(network: String?) {
        val req = RequestData(method = Method.WIFI_GET_WDS_STATUS.value, params = listOf(network ?: "wds"))
        ApiClient.request(repository, req, WdsStatusRes::class.java, { status ->
            if (status != null) {
                // Only an exact match with WLAN2G's networkName selects 2.4 GHz. A null status
                // changes neither.
                if (network == WlanType.WLAN2G.networkName) wds2gStatus.value = status else wds5gStatus.value = status
            }
        }, { code, msg -> Logger2.d("$code - $msg") })
    }

    /** Scans a band's interface (null: all bands) and lists what it finds five seconds later. */
    fun selectBand(iface: String?) {
        val req = RequestData(
            method = Method.WIFI_TRIGGER_SCAN.value,
            params = if (iface == null) emptyList<String>() else listOf(iface)
        )
        ApiClient.request(repository, req, Any::class.java, {
            // The reply only confirms the scan started; the poll fetches the results five seconds
            // later.
            scheduleApListReload(iface)
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
        })
        showActivityLoading()
    }

    private fun loadApList(iface: String?) {
        val req = RequestData(
            method = Method.WIFI_GET_APLIST.value,
            params = if (iface == null) emptyList<String>() else listOf(iface)
        )
        // An error retries just like a null list does, without resetting the loading state. So
        // polling goes on until a list comes back or the timer is cancelled.
        ApiClient.requestList(repository, req, APItem::class.java, { list ->
            if (list != null) {
                resetActivityState()
                // The same network seen twice (equal APItems) is listed once.
                val uniqueList = list.distinct()
                // Any iface other than WLAN2G's posts to band5gList.
                if (iface == WlanType.WLAN2G.iface) band2gList.postValue(uniqueList) else band5gList.postValue(uniqueList)
            } else {
                // The scan is still running.
                scheduleApListReload(iface)
            }
        }, { _, _ ->
            scheduleApListReload(iface)
        })
    }

    private fun scheduleApListReload(iface: String?) {
        try {
            // One Timer thread runs every reload in turn, and 5000 ms is the delay between polls.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    loadApList(iface)
                }
            }, 5000)
        } catch (e: IllegalStateException) {
            // The timer is cancelled once the view model is cleared.
        }
    }

    override fun onCleared() {
        // Drops pending reloads. Later schedule calls throw and are caught in
        // scheduleApListReload.
        timer.cancel()
        super.onCleared()
    }

    /** Saves the upstream network: params are the link name, SSID, key and auth. */
    fun saveConfig(params: List<String>, success: () -> Unit) {
        val req = RequestData(method = Method.WIFI_SET_WDS.value, params = params)
        ApiClient.request(repository, req, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { code, msg ->
            resetActivityState()
            // The failure's code and message are shown to the user as a toast.
            ToastUtil.showToastByLength(appContext, "$code - $msg")
        })
        showActivityLoading()
    }
}
