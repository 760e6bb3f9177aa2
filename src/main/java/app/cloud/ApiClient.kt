/*
 * Builds one sender per setMode call and routes every device request through it. Error callbacks
 * are wrapped so that a missing code becomes UNKNOWN before the caller sees it. A fresh auth
 * handler is made for each request, with the current device id as its access token. Switch
 * requests take their own path: they are turned into JSON, wrapped in a device/msg/push cloud
 * request, and the device's answer is then unwrapped from the cloud response. Until setMode runs,
 * the sender has no device and no MQTT service.
 */
package app.cloud

import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.DeviceMessage
import com.alvonia.cloud.data.cloud.DeviceMessageRes
import com.alvonia.cloud.network.DisposableOwner
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.network.request.RequestDataSwitch
import com.alvonia.cloud.service.MqttService
import com.alvonia.cloud.utils.Constant

/**
 * The view models' repository. Device requests take one of three ways, chosen by setMode: the
 * device's local RPC (local mode), the cloud's device/msg/push (cloud mode through the system) or
 * the MQTT relay (cloud mode otherwise). Cloud requests go to the cloud API. Errors of request,
 * requestList and requestCloud pass the auth handling first (a stale device token is dropped, an
 * expired login refreshed or ended); requestSilently hands them straight to the caller.
 */
open class ApiClient {
    /**
     * Starts in local mode, so isLocal() is true before setMode is called.
     */
    private var mode: Int = Constant.DeviceMode.DefaultMode.localMode()
    private var devId: String? = null
    private var mqttService: MqttService.MqttImpl? = null
    /**
     * Matches the starting values of mode, devId and mqttService: no service, no device, not cloud
     * and not through the system.
     */
    private var sender = CloudMessageSender(null, null, false, false)

    /**
     * Points later device requests at devId. Cloud mode goes through device/msg/push when
     * throughSys is true and through MQTT otherwise.
     */
    fun setMode(mode: Int, devId: String?, throughSys: Boolean?, mqttService: MqttService.MqttImpl?) {
        this.mode = mode
        this.devId = devId
        this.mqttService = mqttService
        // mode is assigned above first because isLocal() reads it here. A null throughSys counts
        // as false.
        sender = CloudMessageSender(mqttService, devId, !isLocal(), throughSys == true)
    }

    fun deviceId(): String? = devId

    fun isLocal(): Boolean = mode == Constant.DeviceMode.DefaultMode.localMode()

    /** The MQTT service of the current session; null in local mode and through the system. */
    fun sessionInfo(): MqttService.MqttImpl? = mqttService

    @Suppress("UNCHECKED_CAST")
    fun <T> request(
        request: RequestData<*>,
        type: Class<T>,
        success: (T?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        // The handler is built when the request is sent, so it keeps the devId of that moment.
        // With no page on top it falls back to the application context, which is no Activity, so a
        // NEED_LOGIN error then logs out without showing a dialog.
        val handler = authHandler()
        // The cast to T is unchecked, so type must match what the sender delivers. A 403 or
        // AUTH_NONE clears the device token, and failed still runs afterwards.
        sender.sendRequest(request, type, { res: Any? -> success(res as T?) }) { code: Int?, msg: String? ->
            handler.handleForbiddenError(code, msg, deviceError(failed))
        }
    }

    /** As request, without the auth handling. */
    @Suppress("UNCHECKED_CAST")
    fun <T> requestSilently(
        request: RequestData<*>,
        type: Class<T>,
        success: (T?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        // Errors only get the UNKNOWN default, with no token clearing and no dialog.
        sender.sendRequest(request, type, { res: Any? -> success(res as T?) }, deviceError(failed))
    }

    /** A request whose result is a list of type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> requestList(
        request: RequestData<*>,
        type: Class<T>,
        success: (List<T>?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        val handler = authHandler()
        sender.sendRequestList(request, type, { res: Any? -> success(res as List<T>?) }) { code: Int?, msg: String? ->
            handler.handleForbiddenError(code, msg, deviceError(failed))
        }
    }

    /** A cloud API request; owner disposes it with its own lifetime. */
    @Suppress("UNCHECKED_CAST")
    fun <T> requestCloud(
        request: CloudRequestData<*>,
        type: Class<T>,
        success: (T?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        // Unlike the device methods, a null failed stays null here instead of becoming a no-op
        // wrapper. Errors go through token handling: NEED_REFRESH_TOKEN starts a refresh,
        // NEED_LOGIN logs out, and failed is skipped whenever the handler consumes the error.
        authHandler().requestWithOwner(request, type, { success(it as T?) }, failed?.let(::deviceError), owner)
    }

    /** A switch request: always relayed by the cloud's device/msg/push to the current device. */
    fun <T> requestSwitch(
        request: RequestDataSwitch,
        type: Class<T>,
        success: (T?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        // The request is turned into JSON text first, so it never passes through the sender and
        // the mode plays no part.
        postRaw(GsonHelper.instance.toJson2(request), type, success, failed, owner)
    }

    /** Relays body, the JSON text of a switch request, to the current device. */
    @Suppress("UNCHECKED_CAST")
    fun <T> postRaw(
        body: String,
        type: Class<T>,
        success: (T?) -> Unit,
        failed: ((Int, String?) -> Unit)? = null,
        owner: DisposableOwner? = null
    ) {
        // devId is whatever setMode stored, or null if setMode never ran.
        val push = CloudRequestData("device/msg/push", DeviceMessage(devId, body))
        // failed is used twice: as it is for errors of the push itself, and wrapped with the
        // UNKNOWN default for a device error carried inside the response.
        requestCloud(push, DeviceMessageRes::class.java, { res ->
            CloudMessageSender.handleSingleResponse(type, { success(it as T?) }, deviceError(failed), res)
        }, failed, owner)
    }

    /** The device's login challenge (AUTH_TOKEN), asked on its auth endpoint without a token. */
    fun requestAuthToken(request: RequestData<*>, success: (String?) -> Unit, failed: ((Int, String?) -> Unit)?) {
        // No auth handler wraps this call, so its errors reach failed unchanged.
        CloudApiManager.getInstance().requestDirect(request, String::class.java, { success(it as String?) }, failed)
    }

    /** The auth handling shows its dialogs over the page on top, if there is one. */
    private fun authHandler(): AuthRequestHandler =
        AuthRequestHandler(App.currentActivity()?.get() ?: App.context).apply { setAccessToken(devId) }

    /** A device's error without a code is reported as UNKNOWN. */
    private fun deviceError(failed: ((Int, String?) -> Unit)?): (Int?, String?) -> Unit = { code, msg ->
        failed?.invoke(code ?: com.alvonia.cloud.network.Error.UNKNOWN.code, msg)
    }

    /**
     * The static forms the view models call: the Kotlin ones with default arguments, and the Java
     * ones that pass the default-argument mask (bit 8: no failed, bit 16: no owner).
     */
    companion object {
        @JvmStatic
        fun <T> request(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)? = null, owner: DisposableOwner? = null
        ) = client.request(request, type, success, failed, owner)

        /**
         * For example, mask 24 drops both failed and owner, while mask 8 drops only failed; marker
         * is ignored.
         */
        @JvmStatic
        fun <T> request(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)?, owner: Any?, mask: Int, marker: Any?
        ) = client.request(request, type, success, failed(failed, mask), owner(owner, mask))

        /**
         * Taken when request is a CloudRequestData, so the call goes to requestCloud and its token
         * handling.
         */
        @JvmStatic
        fun <T> request(
            client: ApiClient, request: CloudRequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)?, owner: Any?, mask: Int, marker: Any?
        ) = client.requestCloud(request, type, success, failed(failed, mask), owner(owner, mask))

        /**
         * Same as the mask overload of request, under the Java name request$default.
         */
        @JvmStatic
        @JvmName("request\$default")
        fun <T> requestDefault(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)?, owner: Any?, mask: Int, marker: Any?
        ) = client.request(request, type, success, failed(failed, mask), owner(owner, mask))

        @JvmStatic
        @JvmName("requestSilently\$default")
        fun <T> requestSilentlyDefault(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)?, owner: Any?, mask: Int, marker: Any?
        ) = client.requestSilently(request, type, success, failed(failed, mask), owner(owner, mask))

        @JvmStatic
        fun <T> requestList(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (List<T>?) -> Unit,
            failed: ((Int, String?) -> Unit)? = null, owner: DisposableOwner? = null
        ) = client.requestList(request, type, success, failed, owner)

        @JvmStatic
        fun <T> requestList(
            client: ApiClient, request: RequestData<*>, type: Class<T>, success: (List<T>?) -> Unit,
            failed: ((Int, String?) -> Unit)?, owner: Any?, mask: Int, marker: Any?
        ) = client.requestList(request, type, success, failed(failed, mask), owner(owner, mask))

        @JvmStatic
        fun <T> requestCloud(
            client: ApiClient, request: CloudRequestData<*>, type: Class<T>, success: (T?) -> Unit,
            failed: ((Int, String?) -> Unit)? = null, owner: DisposableOwner? = null
        ) = client.requestCloud(request, type, success, failed, owner)

        /**
         * Infix and binds tighter than !=, so this reads as (mask and 8) != 0.
         */
        private fun failed(failed: ((Int, String?) -> Unit)?, mask: Int) = if (mask and 8 != 0) null else failed

        /**
         * A non-null owner that is not a DisposableOwner throws ClassCastException here.
         */
        private fun owner(owner: Any?, mask: Int) = if (mask and 16 != 0) null else owner as DisposableOwner?
    }
}
