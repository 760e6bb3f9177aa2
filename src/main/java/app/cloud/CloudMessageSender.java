/*
 * Sends a device request to the cloud by one of three routes, then hands the decoded reply to a
 * success callback, or an error code and message to a failure callback. Each send first stamps
 * devId on the request. With usePush and pushDirect, the request is serialized into a
 * DeviceMessage posted to "device/msg/push", and the wrapped reply is unwrapped by
 * handleSingleResponse or handleListResponse. With usePush alone, the request goes to the
 * MqttEngine; otherwise CloudApiManager sends it directly. The routing flags and device id are
 * fixed at construction, and pushSender exists only when an MqttImpl was supplied.
 */
package app.cloud;

import com.alvonia.cloud.data.cloud.DeviceMessage;
import com.alvonia.cloud.data.cloud.DeviceMessageListRes;
import com.alvonia.cloud.data.cloud.DeviceMessageRes;
import com.alvonia.cloud.network.request.CloudRequestData;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.network.response.ErrorInfo;
import com.alvonia.cloud.service.MqttService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloudMessageSender {

    public final String devId;
    public final boolean usePush;
    public final boolean pushDirect;

    /**
     * Created only when the constructor receives a non-null MqttImpl; both send methods check it
     * for null before using it.
     */
    public MqttEngine pushSender;

    public CloudMessageSender(MqttService.MqttImpl pushservice_impl,
                              String target,
                              boolean usePush,
                              boolean pushDirect) {
        devId = target;
        this.usePush = usePush;
        this.pushDirect = pushDirect;

        if (pushservice_impl != null) {
            pushSender = new MqttEngine(pushservice_impl);
        }
    }

    /**
     * Unwraps a single-object reply. A null res or null getResp() counts as no error, so success
     * still runs with whatever the JSON round trip yields for a null result. The result is written
     * to JSON with toJson2 and parsed back as type, which turns the untyped result into an
     * instance of the requested class. When an error is present and failure is null, no callback
     * runs and null is returned.
     */
    public static final Unit handleSingleResponse(Class type, Function1 success, Function2 failure, final DeviceMessageRes res) {
        ErrorInfo error = res != null && res.getResp() != null ? res.getResp().getError() : null;
        if (error == null) {
            Object res1 = GsonHelper.instance.fromJson(
                    GsonHelper.instance.toJson2(res != null && res.getResp() != null ? res.getResp().getResult() : null),
                    type);
            return (Unit) success.invoke(res1);
        }

        if (failure != null) {
            // res and its getResp() are non-null here, because error was read through them.
            Integer code = res.getResp() != null && res.getResp().getError() != null ? res.getResp().getError().getCode() : null;
            String message = res.getResp() != null && res.getResp().getError() != null ?
                    res.getResp().getError().getMessage() : null;
            return (Unit) failure.invoke(code, message);
        }
        return null;
    }

    /**
     * Same flow as handleSingleResponse, but for list replies. The list type is built with
     * TypeToken.getParameterized, so a type of Foo parses the JSON as List<Foo>, and the parsed
     * list goes to success.
     */
    public static final Unit handleListResponse(Class type, Function1 success, Function2 failure, final DeviceMessageListRes result) {
        ErrorInfo error = result != null && result.getResp() != null ? result.getResp().getError() : null;
        if (error == null) {
            List res = (List) GsonHelper.fromJsonWithFallback$default(
                    GsonHelper.instance,
                    GsonHelper.instance.toJson2(
                            result != null && result.getResp() != null ? (List) result.getResp().getResult() : null),
                    TypeToken.getParameterized(List.class, type).getType(), null, 4, null);
            return (Unit) success.invoke(res);
        }

        if (failure != null) {
            Integer code = result.getResp() != null && result.getResp().getError() != null ? result.getResp().getError().getCode() : null;
            String message = result.getResp() != null && result.getResp().getError() != null ?
                    result.getResp().getError().getMessage() : null;
            return (Unit) failure.invoke(code, message);
        }
        return null;
    }

    public final void sendRequest(RequestData request,
                                  Class type,
                                  Function1 success,
                                  Function2 failure) {
        // Set before routing so every path carries the device id; the direct-push branch also
        // reads it back to address the DeviceMessage.
        request.setDevid(devId);

        if (usePush) {
            if (pushDirect) {
                // The whole request, device id included, is serialized to JSON and becomes the
                // payload of the push message.
                CloudRequestData cloudRequest = new CloudRequestData("device/msg/push"
                        , new DeviceMessage(request.getDevid(), GsonHelper.instance.toJson2(request))
                        , false
                        , false
                        , 12
                        , (DefaultConstructorMarker) null);

                // The reply is unwrapped by handleSingleResponse. failure is also passed to
                // requestCloud directly.
                CloudApiManager.Companion.getInstance().requestCloud(cloudRequest
                        , DeviceMessageRes.class
                        , null,
                        (Function1) res -> handleSingleResponse(type, success, failure, (DeviceMessageRes) res)
                        , failure);
            } else if (pushSender != null) {
                // Hands the request and both callbacks to the MQTT engine unchanged.
                pushSender.sendRequest(request, type, success, failure);
            }
        } else {
            // Without push, CloudApiManager receives the request and callbacks directly, with no
            // DeviceMessage wrapping.
            CloudApiManager.Companion.getInstance().requestWithAuthHeader(request, type, success, failure);
        }
    }

    /**
     * List counterpart of sendRequest. The routes are the same, but the direct-push reply is read
     * as DeviceMessageListRes and decoded through handleListResponse.
     */
    public final void sendRequestList(RequestData request,
                                      Class type,
                                      Function1 success,
                                      Function2 failure) {
        request.setDevid(devId);

        if (usePush) {
            if (pushDirect) {
                CloudRequestData cloudRequest = new CloudRequestData("device/msg/push"
                        , new DeviceMessage(request.getDevid(), GsonHelper.instance.toJson2(request))
                        , false
                        , false
                        , 12
                        , (DefaultConstructorMarker) null);

                CloudApiManager.Companion.getInstance().requestCloud(cloudRequest
                        , DeviceMessageListRes.class
                        , null,
                        (Function1) result -> handleListResponse(type, success, failure, (DeviceMessageListRes) result)
                        , failure);
            } else if (pushSender != null) {
                pushSender.sendRequestList(request, type, success, failure);
            }
        } else {
            // Unlike sendRequest, the non-push list route calls requestLocalWithAuth rather than
            // requestWithAuthHeader.
            CloudApiManager.Companion.getInstance().requestLocalWithAuth(request, type, success, failure);
        }
    }

}
