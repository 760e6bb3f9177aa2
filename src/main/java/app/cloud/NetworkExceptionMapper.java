/*
 * Turns any Throwable from a network call into a NetworkException carrying the original cause, an
 * integer code and a message, through the shared INSTANCE. HttpException keeps its status code and
 * message, and ApiException keeps its own code and message. JSON parse failures get
 * DATA_FORMAT_ERROR, and every other failure gets NETWORK_ERROR. These last cases all carry the
 * network_error_message text read through the current activity. Every input except an ApiException
 * has its stack trace printed first.
 */
package app.cloud;

import android.app.Activity;

import com.alvonia.cloud.App;
import com.alvonia.cloud.network.exception.ApiException;
import com.alvonia.cloud.network.exception.NetworkException;
import com.alvonia.cloudapp.R;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.Reference;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Maps request failures to a NetworkException carrying an error code and message.
 */
public final class NetworkExceptionMapper {
    public static final NetworkExceptionMapper INSTANCE = new NetworkExceptionMapper();

    public final NetworkException toNetworkException(Throwable throwable) {
        String string = null;
        Reference<Activity> activityRef;
        Activity activity;
        NetworkException exception;
        boolean isApiException = throwable instanceof ApiException;

        if (!isApiException) {
            throwable.printStackTrace();
        }

        // HTTP failures are checked first and keep the HTTP status as the code plus the
        // exception's own message. They never get the localized text used below.
        if (throwable instanceof HttpException) {
            Logger2 logger2 = Logger2.INSTANCE;
            logger2.log(((HttpException) throwable).code() + " " + ((HttpException) throwable).message());
            Integer valueOf = ((HttpException) throwable).code();
            // getMessage() is the exception's full text, for example "HTTP 404 Not Found", while
            // the log line above used message(), only the reason phrase.
            String string2 = throwable.getMessage();
            return new NetworkException(throwable, valueOf, string2);
        }

        if (isApiException) {
            // This is the only branch that reaches the final return; every other branch returns
            // directly.
            exception = new NetworkException(throwable, ((ApiException) throwable).getCode(), ((ApiException) throwable).getMessage());
        } else if ((throwable instanceof UnknownHostException) || (throwable instanceof SocketException)) {
            Integer valueOf2 = com.alvonia.cloud.network.Error.NETWORK_ERROR.getCode();
            // The text needs a live activity: if no reference is held or the activity is gone,
            // string stays null and the exception carries a null message.
            activityRef = App.Companion.getActivityRef();
            if (activityRef != null && (activity = activityRef.get()) != null) {
                string = activity.getString(R.string.network_error_message);
            }
            return new NetworkException(throwable, valueOf2, string);
        } else if ((throwable instanceof JsonSyntaxException) || (throwable instanceof JSONException)) {
            Integer valueOf3 = com.alvonia.cloud.network.Error.DATA_FORMAT_ERROR.getCode();
            activityRef = App.Companion.getActivityRef();
            if (activityRef != null && (activity = activityRef.get()) != null) {
                string = activity.getString(R.string.network_error_message);
            }
            return new NetworkException(throwable, valueOf3, string);
        } else {
            // Anything unrecognised falls here. For example, a SocketTimeoutException, which is
            // not a SocketException, is still reported as NETWORK_ERROR.
            Integer valueOf4 = com.alvonia.cloud.network.Error.NETWORK_ERROR.getCode();
            activityRef = App.Companion.getActivityRef();
            if (activityRef != null && (activity = activityRef.get()) != null) {
                string = activity.getString(R.string.network_error_message);
            }
            return new NetworkException(throwable, valueOf4, string);
        }

        return exception;
    }
}
