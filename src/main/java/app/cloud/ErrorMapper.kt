/*
 * An RxJava Function for device replies: used in map, its throw turns an error reply into onError
 * downstream.
 */
package app.cloud

import com.alvonia.cloud.network.exception.ApiException
import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * Passes a device reply on unchanged unless it carries an error object, which becomes an
 * ApiException with the device's code and message.
 */
class ErrorMapper : Function<String, String> {
    override fun apply(json: String): String {
        // Non-JSON input throws JSONException. A missing code reads as 0 and a missing message as
        // "", so {"error":{}} throws ApiException(0, "").
        val error = JSONObject(json).optJSONObject("error") ?: return json
        throw ApiException(error.optInt("code"), error.optString("message"))
    }
}
