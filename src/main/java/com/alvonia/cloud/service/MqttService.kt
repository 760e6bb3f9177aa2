/*
 * Keeps an MQTT v5 connection to a cloud broker while the service is bound, and pairs each request
 * sent over it with the reply that comes back. On bind it either reuses stored connection info or
 * fetches the broker address, client id and topics from the cloud API. It then gets certificates
 * through LoginStateManager and connects. sendMessage2 picks a publish topic for the target
 * device, wraps the payload under a fresh msgid, publishes it and parks the callback in
 * pendingRequests under that id. handleResponse completes the callback whose id matches an
 * incoming "requestid", and a timer fails entries older than 20 seconds; connection state flows
 * through connectState from the Paho callback and the disconnect and reconnect methods.
 */
package com.alvonia.cloud.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import app.cloud.AppUtils
import app.cloud.CloudApiManager
import app.cloud.GsonHelper
import app.cloud.IntentExtras
import app.cloud.IdGenerator
import app.cloud.LoginStateManager
import app.cloud.Logger2
import app.cloud.ObservableValue
import com.alvonia.cloud.App
import com.alvonia.cloud.data.BaseData
import com.alvonia.cloud.data.cloud.AllTopic
import com.alvonia.cloud.data.cloud.CertRes
import com.alvonia.cloud.data.cloud.MqttInfo
import com.alvonia.cloud.data.cloud.MqttMessageWrap
import com.alvonia.cloud.data.cloud.Topic
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.response.ErrorInfo
import com.alvonia.cloud.network.response.ResponseData
import com.alvonia.cloudapp.R
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.eclipse.paho.mqttv5.client.MqttCallback
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse
import org.eclipse.paho.mqttv5.common.MqttException
import org.eclipse.paho.mqttv5.common.MqttMessage
import org.eclipse.paho.mqttv5.common.packet.MqttProperties
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class MqttService : LifecycleService() {

    /**
     * Operations offered to bound clients; the service's methods with a 2 suffix have matching
     * parameter lists.
     */
    interface MqttImpl {
        fun sendMessage(toDevid: String, data: Any, callback: (resData: String) -> Unit)
        fun addTopic(topic: AllTopic)
        fun isConnected(): Boolean
        fun getConnectStatus(): LiveData<Boolean>
        fun disconnect()   //断开连接
        fun forceDisconnect() //强制断开连接
        fun reconnect()    // 断开并连接，重连
        fun reconnectQuick() //快速重连
        fun subscribe(devid: String?)
        fun unsubscribe(devid: String?)
    }

    /**
     * certs starts null and is filled only after the certificates are loaded, so isValid stays
     * false until then.
     */
    data class ConnectionInfo(
        val host: String,
        val port: Int?,
        val clientId: String,
        var certs: CertInfo? = null
    ) : BaseData() {
        /**
         * port may be null; onBind uses this check to decide between a full fetch and a direct
         * connect.
         */
        val isValid: Boolean
            get() = host.isNotEmpty() && clientId.isNotEmpty() && certs != null
    }

    /**
     * Holds the Base64-decoded text that loadCertInfo reads from storage.
     */
    data class CertInfo(val root: String, val publicKey: String, val privateKey: String) :
        BaseData()

    var connectionInfo: ConnectionInfo? = null

    /**
     * timestamp is the send time in milliseconds, compared against requestTimeoutMillis by
     * checkTimeouts.
     */
    class PendingRequest(val callback: (String) -> Unit, val timestamp: Long)

    var topics: AllTopic? = null
    /**
     * Set only after a successful publish, and reused when it starts with the next target devid,
     * which skips the findTopic lookup.
     */
    var lastPublishTopic: String? = null

    private var timeoutTimer: Timer? = null

    var binder: MqttBinder? = MqttBinder(this)

    private val requestType = 20001 //请求类型
    private val eventType = 10001 //推送类型

    /**
     * 20 seconds; a request sent at t=0 fails on the first timer tick at or after t=20000.
     */
    private val requestTimeoutMillis = 20L * 1000L

    private val idGenerator = IdGenerator()

    private val mqttClient = MqttClientManager()
    private val connectState = ObservableValue<Boolean>(null)

    /**
     * Keyed by the outgoing msgid and matched against the "requestid" of replies; inserts and
     * removals lock on the map itself because the timer thread and the MQTT callback both touch
     * it.
     */
    private var pendingRequests: MutableMap<Long, PendingRequest> = mutableMapOf()

    private fun startTimeoutTimer() {
        // 初始化并启动定时器（每1秒执行一次检查）
        timeoutTimer = Timer()
        // The first check runs after 10 s, then one runs every second; a tick that finds the map
        // empty cancels the timer and clears the field, so the next send starts a new one.
        timeoutTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                checkTimeouts()
                // 如果没有待处理的请求，停止定时器
                if (pendingRequests.isEmpty()) {
                    timeoutTimer?.cancel()
                    timeoutTimer = null
                }
            }
        }, 10_000L, 1_000L)
        Logger2.instance.debug("startTimer check timeout")
    }

    /**
     * Matching is by string prefix and takes the first hit in each list; a field stays null when
     * nothing matches or topics is null.
     */
    fun findTopic(devid: String): Topic {
        val topic = Topic()
        topics?.let {
            topic.publish = it.publish?.firstOrNull { it ->
                it.startsWith(devid)
            }
            topic.subscribe = it.subscribe?.firstOrNull { it ->
                it.startsWith(devid)
            }
        }
        return topic
    }

    /**
     * State is posted only when it actually changes, so observers are not notified twice for the
     * same state; onDestroy nulls this, after which connectClient does nothing.
     */
    private var mqttCallback: MqttCallback? = object : MqttCallback {
        override fun disconnected(response: MqttDisconnectResponse?) {
            Logger2.instance.info("mqtt disconnected")
            response?.exception?.printStackTrace()
            if (connectState.value != false) {
                connectState.postValue(false)
            }


        }

        override fun mqttErrorOccurred(ex: MqttException?) {
            Logger2.instance.debug("mqttErrorOccurred")
            ex?.printStackTrace()
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            Logger2.instance.debug("messageArrived $message")
            // The message's string form is handed to handleResponse, which expects JSON.
            handleMessage(this@MqttService, message.toString())
        }

        override fun deliveryComplete(token: IMqttToken?) {
            Logger2.instance.debug("deliveryComplete")
        }

        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            Logger2.instance.info("connectComplete $serverURI")
            if (connectState.value != true) {
                connectState.postValue(true)
            }

        }

        override fun authPacketArrived(reasonCode: Int, properties: MqttProperties?) = Unit

    }

    /**
     * Runs in two steps: broker info from the cloud API, then certificates, then the connection.
     */
    private fun startConnection(uid: Long) {
        fetchMqttInfo({ data ->
            onMqttInfo(this, uid, data)
        }, { code, msg ->
            onMqttInfoFailed(code, msg)
        })
    }

    companion object {
        /**
         * The fetched MqttInfo must carry addr and cid, otherwise the !! throws. When fetchCert
         * returns true, the certificates are read and the client connected right here; the
         * onCertReady callback performs the same two steps.
         */
        private fun onMqttInfo(service: MqttService, uid: Long, it: MqttInfo) {
            service.connectionInfo = MqttService.ConnectionInfo(it.addr!!, it.port, it.cid!!)
            service.topics = it.topic
            val status =
                LoginStateManager.instance.fetchCert(service,
                    uid = uid,
                    { certRes -> onCertReady(service, uid, certRes) },
                    { msg -> onCertFailed(msg) })
            if (status) {
                service.connectionInfo!!.certs = service.loadCertInfo(uid)
                service.connectClient()
            }
        }

        private fun onCertReady(service: MqttService, uid: Long, it: CertRes) {
            service.connectionInfo!!.certs = service.loadCertInfo(uid)
            service.connectClient()
        }

        private fun onCertFailed(msg: String) {

        }

        private fun onMqttInfoFailed(code: Int?, msg: String?) {
            Logger2.instance.info("Can't get mqtt server, code=${code}")
        }

        private fun onCertReadyQuick(service: MqttService, uid: Long, it: CertRes) {
            service.connectionInfo!!.certs = service.loadCertInfo(uid)
            service.connectClient()
        }

        private fun onCertFailedQuick(msg: String) {

        }

        private fun handleMessage(service: MqttService, text: String) {
            service.handleResponse(text)
        }

        /**
         * Null data returns quietly, so neither the success nor the failure callback runs.
         */
        private fun invokeSuccess(callback: (MqttInfo) -> Unit, data: MqttInfo?) {
            data ?: return
            callback(data)
        }

        private fun invokeFailure(
            callback: (code: Int?, msg: String?) -> Unit,
            code: Int?,
            msg: String?,
        ) {
            callback(code, msg)
        }
    }

    /**
     * The pending entry is removed under the lock before its callback runs, so a timeout tick
     * cannot fire the same callback as well. A missing requestid gives 0 from optLong, and text
     * that is not JSON is printed and dropped.
     */
    private fun handleResponse(responseMsg: String?) {
        if (responseMsg.isNullOrEmpty()) {
            return
        }

        try {
            val j = JSONObject(responseMsg)
            val code = j.optLong("requestid")
            val callback: PendingRequest?
            synchronized(pendingRequests) {
                callback = pendingRequests.remove(code)
            }
            val data = j.optString("data")
            // 请求可能已超时并被移除
            if (!data.isNullOrEmpty()) {
                Logger2.instance.error(data)
                callback?.callback(data)
            } else {
                callback?.callback(
                    buildErrorJson(
                        Error.UNKNOWN.code, "MQTT message data is null"
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * A full fetch starts only when the user is logged in with a uid; the binder is returned even
     * when no connection was started.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        if (connectionInfo == null || !connectionInfo!!.isValid) {
            if (App.isLoggedIn() && App.getUid() != null) {
                startConnection(App.getUid()!!)
            }
        } else {
            connectClient()
        }

        return binder
    }

    /**
     * Needs connectionInfo set; each call creates a new client before connecting.
     */
    private fun connectClient() {
        if (mqttCallback != null) {
            mqttClient.createClient(connectionInfo!!, mqttCallback!!)
            mqttClient.connect()
        }
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        binder = null
        mqttCallback = null

        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Stops the timer, but entries already in pendingRequests stay and are only checked again
        // once a later send restarts the timer.
        mqttClient.disconnect(false)
        timeoutTimer?.cancel()
        timeoutTimer = null
        return super.onUnbind(intent)
    }

    /**
     * msgid becomes the key in pendingRequests, and from is this client's own id.
     */
    private fun buildMessage(toClientId: String, data: Any): MqttMessageWrap {
        val wrap = MqttMessageWrap(
            msgtype = requestType,
            msgid = idGenerator.next(),
            from = connectionInfo!!.clientId,
            to = toClientId,
            dtime = System.currentTimeMillis(),
            data = data
        )
        Logger2.instance.error(GsonHelper.instance.toJson2(wrap))
        return wrap
    }

    fun disconnect2(force: Boolean = false) {
        mqttClient.disconnect(force)
        // State is marked false at once rather than waiting for the disconnected callback.
        connectState.value = false
    }


    /**
     * Refetches broker info and topics; it disconnects first only if the state is currently true.
     */
    fun reconnect2() {
        if (App.isLoggedIn()) {
            if (connectState.value == true) {
                mqttClient.disconnect(false)
                connectState.value = false
            }
            startConnection(App.getUid()!!)
        }
    }

    //快速重连
    fun reconnectQuick2() {
        // Keeps connectionInfo and topics and re-fetches only the certificates; it does nothing
        // unless both were kept from an earlier connection.
        if (App.isLoggedIn()) {
            val uid = App.getUid()!!
            if (connectionInfo != null && topics != null && LoginStateManager.instance.fetchCert(this, uid, {
                    onCertReadyQuick(this, uid, it)
                },
                    {
                        onCertFailedQuick(it)
                    })
            ) {
                connectionInfo!!.certs = loadCertInfo(uid)
                connectClient()
            }
        }
    }

    fun sendMessage2(
        toDevid: String, data: Any, callback: (resData: String) -> Unit
    ) {

        // While disconnected, the message is dropped and the callback is never called, so the
        // caller must send again after the quick reconnect.
        if (connectState.value != true) {
            Logger2.instance.info("sendMessage not work, mqttConnected is ${connectState.value}")
            reconnectQuick2()
            Logger2.instance.info("reconnectQuick")
            return
        }
        // Example: lastPublishTopic "dev1/c9" with toDevid "dev1" is reused; toDevid "dev2" falls
        // back to findTopic.
        var publishTopic: String? = if (lastPublishTopic != null) {
            if (lastPublishTopic!!.startsWith(toDevid)) {
                lastPublishTopic
            } else {
                findTopic(toDevid).publish
            }
        } else {
            findTopic(toDevid).publish
        }
        Logger2.instance.verbose("sendMessage topic=${publishTopic}")
        if (publishTopic != null) {
            val toClientId = stripTopicPrefix(publishTopic)
            val message: MqttMessageWrap = buildMessage(toClientId, data)
            // Only a successful publish caches the topic and registers the callback for a reply or
            // a timeout.
            val success = mqttClient.publish(publishTopic, message)
            if (success) {
                lastPublishTopic = publishTopic
                synchronized(pendingRequests) {
                    // The timer is started whenever none is running, before the entry
                    // is inserted. The run loop stops the timer once the map empties again.
                    if (timeoutTimer == null) {
                        startTimeoutTimer()
                    }
                    pendingRequests[message.msgid!!] =
                        PendingRequest(callback, System.currentTimeMillis())
                }
            }

        }
    }

    // 检查超时请求
    private fun checkTimeouts() {
        // Expired entries are collected under the lock, and their callbacks run outside it on the
        // timer thread.
        val timeoutIds = mutableListOf<Long>()
        val timeoutCallbacks = mutableListOf<PendingRequest>()
        val now = System.currentTimeMillis()

        synchronized(pendingRequests) {
            // 1. 找出所有超时的请求
            pendingRequests.forEach { (id, request) ->
                if (now - request.timestamp >= requestTimeoutMillis) {
                    timeoutIds.add(id)
                }
            }

            // 2. 从待处理列表中移除超时请求，并收集回调
            if (timeoutIds.isNotEmpty()) {
                timeoutIds.forEach { id ->
                    pendingRequests.remove(id)?.let { request ->
                        timeoutCallbacks.add(request)
                    }
                }
            }
        }

        // 3. 在同步块外执行回调
        if (timeoutCallbacks.isNotEmpty()) {
            // Each expired request receives error JSON with the Error.MQTT_TIMEOUT code and the
            // localized R.string.j3 text.
            timeoutCallbacks.forEach { request ->
                request.callback(
                    buildErrorJson(Error.MQTT_TIMEOUT.code,
                        getString(R.string.j3)
                    )
                )
            }
        }
    }

    /**
     * Produces a ResponseData with only the error part set, the same shape that callbacks parse
     * for normal replies.
     */
    fun buildErrorJson(code: Int, msg: String): String {
        val errorInfo = ErrorInfo(code = code, message = msg)
        val responseData = ResponseData<Any>(errorInfo, null, null, null, null, null)
        return GsonHelper.instance.toJson2(responseData)
    }

    /**
     * A null devid subscribes every subscribe topic at once; otherwise only the first topic
     * matching that device is subscribed.
     */
    fun subscribe2(devid: String?) {
        if (devid != null) {
            if (findTopic(devid).subscribe != null) {
                mqttClient.subscribe(arrayOf(findTopic(devid).subscribe!!))
            }
        } else {
            if (topics?.subscribe != null && topics!!.subscribe!!.isNotEmpty()) {
                mqttClient.subscribe(topics!!.subscribe!!.toTypedArray())
            }

        }

    }

    /**
     * Mirrors subscribe2: a null devid unsubscribes all topics, and an unknown devid does nothing.
     */
    fun unsubscribe2(devid: String?) {
        if (devid != null) {
            findTopic(devid).subscribe?.let { mqttClient.unsubscribe(arrayOf(it)) }
        } else {
            if (topics?.subscribe != null && topics!!.subscribe!!.isNotEmpty()) {
                mqttClient.unsubscribe(topics!!.subscribe!!.toTypedArray())
            }

        }

    }

    /**
     * Adopts the given topics when none are stored; otherwise they are merged in through
     * AllTopic.addTopic.
     */
    fun addTopic2(topic: AllTopic) {
        if (topics == null) {
            this.topics = topic
        } else {
            topics!!.addTopic(topic)
        }
    }

    /**
     * Reads the shared root and the uid-specific key pair as Base64 strings; if any of them is
     * missing, the !! throws.
     */
    private fun loadCertInfo(uid: Long): CertInfo {
        val root =
            IntentExtras.instance.getExtra(this, "cert_root")
        val publicKey =
            IntentExtras.instance.getExtra(this, "$uid-cert_public")
        val privateKey =
            IntentExtras.instance.getExtra(this, "$uid-cert_private")
        return CertInfo(
            AppUtils.decodeBase64(root!!),
            AppUtils.decodeBase64(publicKey!!),
            AppUtils.decodeBase64(privateKey!!)
        )
    }

    // 去掉发布主题中第一个"/"及之前的部分，得到目标客户端 id
    private fun stripTopicPrefix(topicPublish: String): String {
        // Example: "dev1/client9" gives "client9"; with no slash, indexOf is -1, so substring(0)
        // returns the whole string.
        val firstSlash = topicPublish.indexOf("/")
        // A trailing slash, as in "dev1/", fails this test (4 < 4), so the whole topic is returned
        // rather than an empty id.
        return if (firstSlash < topicPublish.length - 1) {
            topicPublish.substring(firstSlash + 1)
        } else {
            topicPublish
        }
    }

    /**
     * Exposes the same ObservableValue the callback posts to, so observers see every state change.
     */
    fun getConnectState() = connectState

    /**
     * Asks the cloud API for "iot/getall" with no parameters and casts the result to MqttInfo
     * before passing it on.
     */
    private fun fetchMqttInfo(
        success: (MqttInfo) -> Unit,
        failure: (code: Int?, msg: String?) -> Unit
    ) {
        val action = CloudRequestData("iot/getall", emptyMap<String, Any>())

        CloudApiManager.getInstance().requestCloud(action,
            MqttInfo::class.java,
            null,
            { data ->
                invokeSuccess(success, data as MqttInfo?)
            },
            { code, msg ->
                invokeFailure(failure, code, msg)
            })
    }


}
