/*
 * Passes results to Kotlin callbacks: onSuccess casts the item to ResponseData and gives its
 * getResult() value to success, while onFailure forwards code and message only if a failure
 * function exists.
 */
package app.cloud;

import com.alvonia.cloud.network.response.ResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultObserver extends CloudObserver {
    public final Function1 success;
    public final Function2 failure;

    public ResultObserver(Function1 success, Function2 failure) {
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
        // An item of another type fails here with ClassCastException.
        ResponseData data = (ResponseData)result;
        this.handleResult(data);
    }

    public void handleResult(ResponseData data) {
        // A null response is ignored without calling success.
        if (data != null) {
            this.success.invoke(data.getResult());
        }

    }
}
