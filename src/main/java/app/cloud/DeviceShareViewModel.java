/*
 * Sends device sharing requests to the cloud through ApiClient: adding and deleting a share,
 * listing the users a device is shared with, and unbinding the device. Each public method checks
 * its arguments, issues the request with a success and an error handler, then calls
 * showActivityLoading. The static handlers first call resetActivityState and, except the list
 * error handler, then invoke the caller's callback. Only the list success handler also updates the
 * shareUsers observable, which screens read through getShareUsers.
 */
package app.cloud;

import android.app.Application;

import com.alvonia.cloud.data.cloud.ShareList;
import com.alvonia.cloud.data.cloud.ShareUser;
import com.alvonia.cloud.network.CloudPath;
import com.alvonia.cloud.network.request.CloudRequestData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceShareViewModel extends BaseViewModel {
    /**
     * Holds the last loaded share list. It is set only by onShareListLoaded, which never sets it
     * to null.
     */
    public final BooleanObservableValue<List<ShareUser>> shareUsers = new BooleanObservableValue<>();

    public DeviceShareViewModel(@NotNull Application application) {
        super(application);
    }

    public final void addShare(@NotNull String devId, @NotNull String account,
                         @NotNull String devName, @NotNull Function0<Unit> onSuccess,
                         @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        // Each argument is checked with Intrinsics.checkNotNullParameter, which throws with the
        // parameter name when it is null.
        Intrinsics.checkNotNullParameter(devId, "devId");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(devName, "devName");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Sends countrycode fixed at "86", the device id, the account as identity and the device
        // name. The response is read as a plain Object, which onAddSuccess ignores.
        ApiClient.request(getRepository(),
                new CloudRequestData<Object>(CloudPath.DEVICE_SHARE_ADD.getPath(),
                        MapsKt.mapOf(
                                TuplesKt.to("countrycode", "86"),
                                TuplesKt.to("devid", devId),
                                TuplesKt.to("identity", account),
                                TuplesKt.to("devname", devName)), false, false, 12, null), Object.class,
                $ -> onAddSuccess(this, onSuccess, $),
                (Function2<Integer, String, Unit>) (c, s1) -> notifyAddError(this, onError, c, s1),
                null,
                16,
                null);
        // Loading is shown after the request is handed to ApiClient; each outcome handler below
        // hides it again through resetActivityState.
        showActivityLoading();

    }

    /**
     * Resets the loading state before invoking onSuccess, so the callback runs with loading
     * already cleared; the response value t is not used.
     */
    public static final Unit onAddSuccess(DeviceShareViewModel $this, Function0 onSuccess, Object t) {
        $this.resetActivityState();
        onSuccess.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Error path for addShare: resets the loading state, then forwards the error code and message
     * unchanged to the caller.
     */
    public static final Unit notifyAddError(DeviceShareViewModel $this,
                                      Function2 onError, Integer code, String msg) {
        $this.resetActivityState();
        onError.invoke(code, msg);
        return Unit.INSTANCE;
    }

    /**
     * Removes the share identified by shareUid, which is sent as a number (null when it is not
     * one).
     */
    public final void deleteShare(@NotNull String devId, @NotNull String shareUid, @NotNull Function0<Unit> onSuccess,
                            @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(devId, "devId");
        Intrinsics.checkNotNullParameter(shareUid, "shareUid");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // shareuid goes through toLongOrNull, so "42" is sent as 42L and "abc" as a null map
        // value.
        ApiClient.request(getRepository(),
                new CloudRequestData<Object>(CloudPath.DEVICE_SHARE_DELETE.getPath(),
                        MapsKt.mapOf(TuplesKt.to("devid", devId),
                                TuplesKt.to("shareuid", StringsKt.toLongOrNull(shareUid))), false, false, 12, null),
                Object.class,
                $ -> notifyDeleteSuccess(this, onSuccess, $),
                (Function2<Integer, String, Unit>) (c, s1) -> notifyDeleteError(this, onError, c, s1),
                null,
                16,
                null);
        showActivityLoading();
    }

    public static final Unit notifyDeleteSuccess(DeviceShareViewModel $this,
                                           Function0 onSuccess, Object t) {
        $this.resetActivityState();
        onSuccess.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Error path for deleteShare, with the same order as notifyAddError: reset first, then forward
     * code and message.
     */
    public static final Unit notifyDeleteError(DeviceShareViewModel $this,
                                         Function2 onError, Integer code, String msg) {
        $this.resetActivityState();
        onError.invoke(code, msg);
        return Unit.INSTANCE;
    }

    public final void loadShareUsers(@NotNull String devId, @NotNull Function0<Unit> success) {
        Intrinsics.checkNotNullParameter(devId, "devId");
        Intrinsics.checkNotNullParameter(success, "success");
        ApiClient.request(getRepository(),
                new CloudRequestData(CloudPath.DEVICE_SHARE_LIST.getPath(),
                        MapsKt.mapOf(TuplesKt.to("devid", devId)), false, false, 12, null),
                ShareList.class,
                (Function1<ShareList, Unit>) $ -> onShareListLoaded(this, success, $),
                (Function2<Integer, String, Unit>) (c, s) -> onShareListError(this, c, s),
                null,
                16,
                null);
        showActivityLoading();
    }

    public static final Unit onShareListLoaded(DeviceShareViewModel $this,
                                          Function0 success, ShareList t) {
        $this.resetActivityState();
        List shareusers;
        // A null response, or one with no shareusers list, yields an empty list, so observers
        // never receive null from this path.
        if (t == null || (shareusers = t.getShareusers()) == null) {
            shareusers = CollectionsKt.emptyList();
        }
        // The list is published before success runs, so the callback can read getShareUsers() and
        // see the new value.
        $this.getShareUsers().setValue(shareusers);
        success.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Failures only clear the loading state: shareUsers keeps its previous value and the caller is
     * not told, since loadShareUsers takes no error callback.
     */
    public static final Unit onShareListError(DeviceShareViewModel $this, Integer code, String msg) {
        $this.resetActivityState();
        return Unit.INSTANCE;
    }

    public final BooleanObservableValue<List<ShareUser>> getShareUsers() {
        return shareUsers;
    }

    public final void unbindDevice(@NotNull String devid, @NotNull Function0<Unit> success,
                             @NotNull Function2<? super Integer, ? super String, Unit> failed) {
        Intrinsics.checkNotNullParameter(devid, "devid");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failed, "failed");
        // Unlike the other requests, this one uses the literal path "device/unbind" instead of a
        // CloudPath entry.
        ApiClient.request(getRepository(),
                new CloudRequestData<Object>("device/unbind",
                        MapsKt.mapOf(TuplesKt.to("devid", devid)), false, false, 12, null),
                Object.class,
                $ -> onUnbindSuccess(this, success, $),
                (Function2<Integer, String, Unit>) (c, s) -> onUnbindError(this, failed, c, s),
                null,
                16,
                null);
        showActivityLoading();
    }

    public static final Unit onUnbindSuccess(DeviceShareViewModel $this, Function0 success, Object t) {
        $this.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onUnbindError(DeviceShareViewModel $this,
                                      Function2 failed, Integer code, String msg) {
        $this.resetActivityState();
        failed.invoke(code, msg);
        return Unit.INSTANCE;
    }
}
