/*
 * Checks a JSON reply text inside an RxJava mapping step. It either passes the text through
 * unchanged or throws ApiException.
 */
package app.cloud;

import com.alvonia.cloud.network.exception.ApiException;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseChecker implements Function {
    public String checkResponse(String json) throws ApiException, JSONException {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt returns 0 when "ret" is missing or not numeric, so such a reply passes the
            // check.
            int ret = jsonObject.optInt("ret");
            // A non-zero "ret" marks a failed request.
            if (ret != 0) {
                String msg = jsonObject.optString("msg");
                throw new ApiException(ret, msg);
            } else {
                return json;
            }
        } catch (Exception e) {
            // Malformed JSON and other errors in parsing become an ApiException with the
            // DATA_FORMAT_ERROR code. An ApiException raised for a non-zero "ret" is passed on as
            // is.
            if (e instanceof ApiException) {
                throw e;
            } else {
                int code = com.alvonia.cloud.network.Error.DATA_FORMAT_ERROR.getCode();
                String message = e.getLocalizedMessage();
                throw new ApiException(code, message);
            }
        }
    }

    @Override
    public Object apply(Object t) throws ApiException, JSONException {
        return this.checkResponse((String) t);
    }
}
