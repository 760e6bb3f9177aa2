/*
 * Passes results to Kotlin callbacks: onSuccess casts the item to CloudResponseData and gives its
 * getData() value to success, while onFailure passes code and message on only when a failure
 * function was supplied.
 */
package app.cloud;

import com.alvonia.cloud.network.response.CloudResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DataObserver extends CloudObserver {
    public final Function1 success;
    public final Function2 failure;

    public DataObserver(Function1 success, Function2 failure) {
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
        // An item of any other type fails here with ClassCastException.
        CloudResponseData data = (CloudResponseData)result;
        this.handleData(data);
    }

    public void handleData(CloudResponseData data) {
        // A null response is dropped without calling success.
        if (data != null) {
            this.success.invoke(data.getData());
        }

    }
}
