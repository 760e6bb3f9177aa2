/*
 * Polls the device every five seconds and turns successive per-interface byte counters into upload
 * and download speeds, published through the observable speedInfo. In the default mode it fetches
 * the interface list, then requests each interface's status separately. In single mode a combo
 * call bundles the list, one interface's status and, for "4g", its cellular status. In traffic
 * mode one traffic statistic covers a single interface. Every sample passes through
 * storeIfaceData: the first round fills previousData, later rounds fill currentData, and once
 * every listed interface has both, computeSpeed derives the rates and rolls current into previous.
 * scheduleTask uses lock and scheduled so overlapping callbacks start only one timer, while stop,
 * resume and release control the loop.
 */
package com.alvonia.cloud.ui.main

import app.cloud.AppUtils
import app.cloud.BaseViewModel
import app.cloud.BooleanObservableValue
import kotlin.collections.emptyList
import app.cloud.Logger2
import kotlin.collections.listOf
import com.alvonia.cloud.data.CellularDetail
import com.alvonia.cloud.data.OnlineDataNew
import com.alvonia.cloud.data.OnlineDataRes
import com.alvonia.cloud.data.OnlineInfo
import com.alvonia.cloud.data.OnlineInfoRes
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnlineDataHelper(private var client: BaseViewModel?, private val singleMode: Boolean, private val trafficMode: Boolean, initialIfaces: List<String>?) {
    
    /**
     * Poll delay in seconds; scheduleTask multiplies it by 1000 for the millisecond delay.
     */
    private val intervalSeconds = 5
    private var scheduleJob: Job? = null
    /**
     * Set while a delayed poll is pending; scheduleTask checks and sets it under lock, so
     * callbacks arriving together launch only one timer.
     */
    private var scheduled: Boolean = false
    private var running: Boolean = true
    private val lock = Any()
    /**
     * Interface named by the previous traffic statistic in traffic mode, compared with the next
     * one to detect a switch.
     */
    private var lastIface: String? = null
    /**
     * One-shot flag: set when a switch involves a "4g" interface, and reset by the next
     * requestOnlineData when it adds the cellular status call.
     */
    private var pendingCellular = false
    val ifaces: BooleanObservableValue<List<String>> = BooleanObservableValue(initialIfaces)
    val cellularStatus: BooleanObservableValue<CellularDetail> = BooleanObservableValue(null)
    /**
     * Baseline samples keyed by interface name; speeds are measured as deltas from these.
     */
    private var previousData: MutableMap<String, OnlineDataRes> = mutableMapOf()
    /**
     * Newer samples that wait here until every listed interface has one.
     */
    private var currentData: MutableMap<String, OnlineDataRes> = mutableMapOf()
    val speedInfo: BooleanObservableValue<OnlineInfo> = BooleanObservableValue(null)
    
    init {
        // Polling starts as soon as the helper is constructed.
        refresh()
    }
    
    private fun refresh() {
        if (trafficMode) {
            requestTrafficStat()
        } else {
            // Both callbacks call scheduleTask, so the poll loop keeps going after a failed
            // request too.
            client?.sendRequestSilently(
                RequestData<Any>(method = Method.ONLINE_IFACE.value),
                List::class.java,
                { res ->
                    setIfaces(res as List<String>?)
                    // Passing null excludes no interface, so every listed interface is requested.
                    requestIfaceData(null)
                    scheduleTask()
                },
                { code, msg ->
                    Logger2.d("$code - $msg")
                    scheduleTask()
                }
            )
        }
    }

    private fun requestTrafficStat() {
        client?.sendRequest(
            RequestData(method = Method.NET_TRAFFIC_STAT.value, params = emptyList<String>()),
            OnlineDataNew::class.java,
            { res ->
                if (res?.iface.isNullOrEmpty()) {
                    // With no interface reported the baseline is dropped, so the next sample
                    // starts a fresh first round instead of a delta across the gap.
                    previousData.clear()
                } else {
                    ifaces.value = listOf(res!!.iface!!)
                    // The traffic statistic carries no up flag, so is_up is set to true to keep
                    // storeIfaceData from treating it as down.
                    storeIfaceData(res.iface!!, OnlineDataRes(
                        is_up = true,
                        rx_bytes = res.rx_bytes,
                        tx_bytes = res.tx_bytes,
                        uptime = res.uptime,
                    ))
                }
                scheduleTask()
            },
            { code, msg ->
                Logger2.d("$code - $msg")
                scheduleTask()
            }
        )
    }

    private fun requestOnlineData(selectedIface: String?) {

        // Each map key is a method name and its value is that method's parameter list; the
        // interface list is always part of the combo call.
        val map = mutableMapOf<String, Any>(Method.ONLINE_IFACE.value to emptyList<String>())
        
        if (trafficMode) {
            map[Method.NET_TRAFFIC_STAT.value] = emptyList<String>()
            if (pendingCellular) {
                pendingCellular = false
                map[Method.CELLULAR_GETSTATUS.value] = listOf("4g")
            }
        } else if (!selectedIface.isNullOrEmpty()) {
            map[Method.NET_IFACE_STATUS.value] = listOf(selectedIface)
            // Cellular status is only added when the selected interface is exactly "4g".
            if (selectedIface == "4g") {
                map[Method.CELLULAR_GETSTATUS.value] = listOf(selectedIface)
            }
        }
        
        client?.sendRequest(
            RequestData(method = Method.COMBO_CALL.value, params = listOf(map)),
            OnlineInfoRes::class.java,
            { res ->
                if (res != null) {
                    if (trafficMode) {
                        if (res.getCellularStatus != null) {
                            cellularStatus.value = res.getCellularStatus
                        } else if (res.getTrafficStat?.iface?.contains("4g") == true) {
                            cellularStatus.value = (
                                CellularDetail(
                                    rsrp = res.getTrafficStat?.rsrp,
                                    simslot = res.getTrafficStat?.simslot
                                )
                            )
                        }
                        
                        if (res.getTrafficStat != null) {
                            if (!res.getTrafficStat?.iface.isNullOrEmpty()) {
                                ifaces.value = listOf(res.getTrafficStat?.iface!!)
                                storeIfaceData(res.getTrafficStat?.iface!!, OnlineDataRes(
                                    is_up = true,
                                    rx_bytes = res.getTrafficStat?.rx_bytes,
                                    tx_bytes = res.getTrafficStat?.tx_bytes,
                                    uptime = res.getTrafficStat?.uptime,
                                ))
                            }
                        } else {
                            // Without a traffic statistic the interface list is cleared, so
                            // isDataComplete returns false until an interface is reported again.
                            ifaces.value = null
                        }
                        
                        // Switching to or from a cellular iface triggers a cellular status request next round
                        if (lastIface != null && lastIface != res.getTrafficStat?.iface) {
                            // For example, "wan" to "4g" sets the flag, while "wan" to "wan6" does
                            // not.
                            if (lastIface?.contains("4g") == true || res.getTrafficStat?.iface?.contains("4g") == true) {
                                pendingCellular = true
                            }
                        }
                        
                        // This is recorded even when null, and the null check above means a change
                        // from null never sets pendingCellular.
                        lastIface = res.getTrafficStat?.iface
                    } else {
                        if (res.getCellularStatus != null) {
                            cellularStatus.value = res.getCellularStatus
                        }
                        setIfaces(res.getOnlineIfaces)
                        if (!selectedIface.isNullOrEmpty()) {
                            // The selected interface's status came with the combo call, so it is
                            // stored here and skipped by requestIfaceData below.
                            storeIfaceData(selectedIface, res.getOnlineData)
                        }
                        
                        requestIfaceData(selectedIface)
                    }
                    scheduleTask()
                }
            },
            { _, _ ->
                scheduleTask()
            }
        )
    }
    
    fun resume() {
        // Restarts the loop only after stop; a second call does nothing because running is already
        // true.
        if (!running) {
            running = true
            scheduleTask()
        }
    }
    
    fun scheduleTask() {
        // After release the client is null, so no new timer is started.
        if (client == null) return

        synchronized(lock) {
            if (scheduled) return
            
            scheduled = true
            
            try {
                scheduleJob = CoroutineScope(Dispatchers.Default).launch {
                    delay(intervalSeconds * 1000L)
                    synchronized(lock) {
                        // Cleared before the request goes out, so that request's callbacks can
                        // schedule the next poll.
                        scheduled = false
                    }
                    
                    // A stop that arrives after the delay has finished but before this check still
                    // prevents the request.
                    if (!running) return@launch
                    
                    if (singleMode) {
                        // Polls the first listed interface, or null when the list is null or
                        // empty.
                        requestOnlineData(ifaces.value?.ifEmpty { null }?.get(0))
                    } else {
                        // With known interfaces each status is polled directly; otherwise refresh
                        // fetches the interface list again.
                        if (!ifaces.value.isNullOrEmpty()) {
                            requestIfaceData(null)
                        } else {
                            refresh()
                        }
                    }
                }
            } catch (_: CancellationException) {
            }
        }
    }
    
    fun stop() {
        // Collected samples are kept, so resume carries on from the existing baseline.
        running = false
        scheduleJob?.cancel()
        scheduled = false
    }
    
    /**
     * Per interface, the byte delta times 8 over the uptime delta gives bits per uptime unit,
     * summed over interfaces with integer division; for example tx 1000 to 6000 over uptime 10 to
     * 20 gives 5000 * 8 / 10 = 4000. Interfaces whose uptime delta is zero or negative add
     * nothing.
     */
    private fun computeSpeed() {
        var tx = 0L
        var rx = 0L
        ifaces.value?.forEach { iface ->
            val cd = currentData[iface]
            val pd = this@OnlineDataHelper.previousData[iface]
            val v1 = (cd?.tx_bytes ?: 0L) - (pd?.tx_bytes ?: 0L)
            val v2 = (cd?.rx_bytes ?: 0L) - (pd?.rx_bytes ?: 0L)
            val v3 = (cd?.uptime ?: 0L) - (pd?.uptime ?: 0L)
            if (v3 > 0) {
                val t = (v1 * 8) / v3
                val r = (v2 * 8) / v3
                tx += t
                rx += r
                Logger2.b("speed", "tx=${cd?.tx_bytes} - ${pd?.tx_bytes} = $v1\n $v1 * 8 / $v3 = $tx")
                Logger2.b("speed", "rx=${cd?.rx_bytes} - ${pd?.rx_bytes} = $v2\n $v2 * 8 / $v3 = $rx")
            }
        }
        // Current samples become the baseline, so the next round's deltas are measured from this
        // sample.
        previousData.clear()
        previousData.putAll(currentData)
        currentData.clear()
        val info = OnlineInfo()
        // A total of zero keeps the last shown value instead of showing zero; if nothing was shown
        // before, the value stays null.
        info.txSpeed = if (tx > 0L) AppUtils.formatBytesWithPrecision(tx) else speedInfo.value?.txSpeed
        info.rxSpeed = if (rx > 0L) AppUtils.formatBytesWithPrecision(rx) else speedInfo.value?.rxSpeed
        speedInfo.value = info
    }
    
    fun release() {
        // Unlike stop, running is left alone; clearing client is what blocks scheduleTask
        // afterwards.
        scheduleJob?.cancel()
        client = null
        ifaces.value = null
        speedInfo.value = null
        previousData.clear()
        currentData.clear()
    }
    
    private fun requestIface(iface: String) {
        client?.sendRequest(
            RequestData(method = Method.NET_IFACE_STATUS.value, params = listOf(iface)),
            OnlineDataRes::class.java,
            { res ->
                storeIfaceData(iface, res)
            },
            { code, msg ->
                Logger2.d("$code - $msg")
                // On failure an empty OnlineDataRes is stored, so the interface still goes through
                // storeIfaceData.
                storeIfaceData(iface, OnlineDataRes())
            }
        )
    }

    private fun setIfaces(originIfaces: List<String>?) {
        // A null or empty list clears ifaces.
        if (!originIfaces.isNullOrEmpty()) {
            val mappedIfaces = mapIfaceNames(originIfaces = originIfaces)
            // An equal list is not reassigned.
            if (mappedIfaces != ifaces.value) {
                ifaces.value = mappedIfaces
            }
        } else {
            ifaces.value = null
        }
    }

    private fun storeIfaceData(iface: String, data: OnlineDataRes?) {
        if (data != null) {
            if (data.is_up != true) { //iface断开，不计算速度
                if (!singleMode) refresh() //有iface断开，触发全局heartbeat刷新，update iface列表
                return
            }

            if (previousData.isNotEmpty() && previousData.containsKey(iface)) { //第二轮获取到真实数据，开始计算速度
                currentData[iface] = data
                // Speed waits for every listed interface: with wan and wan6 listed, a new wan
                // sample alone only sits in currentData.
                if (isDataComplete()) {
                    computeSpeed()
                    // In single mode the combo call's callback schedules the next poll instead.
                    if (!singleMode) scheduleTask()
                }
            } else { //第一轮仅记录数据
                previousData[iface] = data
            }
        }
    }

    private fun requestIfaceData(selectedIface: String?) {
        val ifaces = ifaces.value
        if (!ifaces.isNullOrEmpty()) {
            // The selected interface is skipped because its status came with the combo call.
            val list = ifaces.filter { it != selectedIface }
            list.forEach { iface ->
                requestIface(iface)
            }
        } else {
            // With no interfaces the baseline is dropped, so speeds restart from a first round.
            previousData.clear()
        }
    }
    
    /**
     * Priority mapping: WAN/WAN6 win over WISP, which wins over cellular, and USB is always added;
     * ["WAN","WISP","USB"] gives ["wan","usb"], ["5G","4G6"] gives ["4g","4g6"], and ["LAN"] gives
     * null.
     */
    private fun mapIfaceNames(originIfaces: List<String>): List<String>? {
        val mappedIfaces = mutableListOf<String>()
        if (originIfaces.contains("WAN")) mappedIfaces.add("wan")
        if (originIfaces.contains("WAN6")) mappedIfaces.add("wan6")
        if (mappedIfaces.isEmpty()) {
            if (originIfaces.contains("WISP")) mappedIfaces.add("wisp")
            if (mappedIfaces.isEmpty()) {
                if (originIfaces.contains("4G") || originIfaces.contains("5G")) mappedIfaces.add("4g")
                if (originIfaces.contains("4G6") || originIfaces.contains("5G6")) mappedIfaces.add("4g6")
            }
        }
        if (originIfaces.contains("USB")) mappedIfaces.add("usb")
        return mappedIfaces.ifEmpty { null }
    }
    
    private fun isDataComplete(): Boolean {
        // Returns false when the list is null or empty.
        return !ifaces.value.isNullOrEmpty() && ifaces.value?.all {
            currentData.containsKey(it) && previousData.containsKey(it)
        } ?: false
    }
}
