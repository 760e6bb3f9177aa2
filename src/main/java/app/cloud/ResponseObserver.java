/*
 * Passes results to Kotlin callbacks: onSuccess casts the item to ResponseData and gives its
 * getResult() value to success, while onFailure forwards code and message only when a failure
 * function was supplied.
 */
package app.cloud;

import com.alvonia.cloud.network.response.ResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResponseObserver extends CloudObserver {
    public final Function1 success;
    public final Function2 failure;

    public ResponseObserver(Function1 success, Function2 failure) {
        super();
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onFailure(Integer code, String message) {
        if (this.failure != null) {
            this.failure.invoke(code, message);
        }

    }

    @Override
    public void onSuccess(Object result) {
        // An item that is not a ResponseData fails here with ClassCastException.
        ResponseData data = (ResponseData)result;
        this.handleResponse(data);
    }

    public void handleResponse(ResponseData response) {
        // A null response is dropped silently; success is not called.
        if (response != null) {
            this.success.invoke(response.getResult());
        }

    }
}
