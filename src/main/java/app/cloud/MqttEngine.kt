/*
 * Wraps the MQTT service for typed device calls. Both public methods build a Gson type for a
 * ResponseData holding the wanted result and hand it to send. send delivers the request to its
 * device, parses the reply and calls one callback on the main looper. A request without a device
 * id sends nothing and calls neither callback.
 */
package app.cloud

import android.os.Handler
import android.os.Looper
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.network.response.ResponseData
import com.alvonia.cloud.service.MqttService
import com.google.gson.reflect.TypeToken

/**
 * Sends device requests through the MQTT service and hands the device's reply (a ResponseData,
 * or the service's timeout error) to the callbacks on the main thread.
 */
class MqttEngine(private val mqttService: MqttService.MqttImpl) {

    /** The reply's result is read as one object of type. */
    fun <T> sendRequest(
        request: RequestData<*>,
        type: Class<T>,
        success: (T?) -> Unit,
        failure: ((Int?, String?) -> Unit)? = null
    ) {
        send(request, TypeToken.getParameterized(ResponseData::class.java, type).type, success, failure)
    }

    /** The reply's result is read as a list of type. */
    fun <T> sendRequestList(
        request: RequestData<*>,
        type: Class<T>,
        success: (List<T>?) -> Unit,
        failure: ((Int?, String?) -> Unit)? = null
    ) {
        // Example: type Port gives List<Port>, so the reply is read as ResponseData<List<Port>>.
        val listType = TypeToken.getParameterized(List::class.java, type).type
        send(request, TypeToken.getParameterized(ResponseData::class.java, listType).type, success, failure)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> send(
        request: RequestData<*>,
        responseType: java.lang.reflect.Type,
        success: (R?) -> Unit,
        failure: ((Int?, String?) -> Unit)?
    ) {
        val devId = request.devid ?: return
        mqttService.sendMessage(devId, request) { resData ->
            val res = GsonHelper.instance.fromJsonWithFallback(resData, responseType, null)
                    as ResponseData<R>?
            Handler(Looper.getMainLooper()).post {
                val error = res?.error
                when {
                    // The null check comes first, so a reply that did not parse reports
                    // DATA_FORMAT_ERROR with the raw reply text as its message. When no failure
                    // callback is given, errors reach nobody.
                    res == null -> failure?.invoke(com.alvonia.cloud.network.Error.DATA_FORMAT_ERROR.code, resData)
                    error != null -> failure?.invoke(error.code, error.message)
                    else -> success(res.result)
                }
            }
        }
    }
}
