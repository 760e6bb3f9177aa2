/*
 * Drives the device screens: it asks the repository for pages of cloud devices, unbinding, mesh
 * lists and auth tokens, and publishes results through ObservableValue fields. Each request passes
 * lambdas that forward to static handlers, which call resetActivityState and then the caller's
 * callback. Device pages are split by type: router responses go to routerDevices and other types
 * to switchDevices, with updateRouterDevices and updateSwitchDevices merging pages by number.
 * Every successful page also recomputes switchCount and routerCount from the response totals, and
 * switch data is combined with what CloudDeviceManager has cached for the app context.
 */
package app.cloud;

import android.app.Application;

import com.alvonia.cloud.data.DeviceInfo;
import com.alvonia.cloud.data.DeviceType;
import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.data.cloud.CloudDevice;
import com.alvonia.cloud.data.cloud.DeviceCount;
import com.alvonia.cloud.data.cloud.DeviceList;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.CloudRequestData;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceViewModel extends BaseViewModel {
    public ObservableValue<List<CloudDevice>> routerDevices = new ObservableValue<>();
    public ObservableValue<List<CloudDevice>> switchDevices = new ObservableValue<>();
    public ObservableValue<List<DeviceInfo>> unbindResult = new ObservableValue<>();
    /**
     * Switch total for observers: the server's switch count plus the locally cached devices; null
     * until the first successful list response.
     */
    public ObservableValue<Integer> switchCount = new ObservableValue<>((Integer) null);
    /**
     * Router total taken from the server's totals; set to null when a response reports no router
     * entry.
     */
    public ObservableValue<Integer> routerCount = new ObservableValue<>((Integer) null);


    public DeviceViewModel(@NotNull Application application) {
        super(application);
    }

    public final ObservableValue<List<CloudDevice>> getRouterDevices() {
        return this.routerDevices;
    }

    public final ObservableValue<List<CloudDevice>> getSwitchDevices() {
        return this.switchDevices;
    }

    /**
     * The router list, under the name the dashboard clears it by.
     */
    public final ObservableValue<List<CloudDevice>> getDeviceList() {
        return this.routerDevices;
    }

    /**
     * Requests one page of devices of the given type. onRequestEnd receives the page and a
     * has-more flag, failed receives the error code and message, and the devices land in
     * routerDevices or switchDevices through onDeviceListLoaded.
     */
    public final void loadDeviceList(int page, DeviceType deviceType, Function2<? super Integer, ? super Boolean, Unit> onRequestEnd, final Function2<? super Integer, ? super String, Unit> failed) {
        Intrinsics.checkNotNullParameter(deviceType, "type");
        Intrinsics.checkNotNullParameter(onRequestEnd, "onRequestEnd");
        Intrinsics.checkNotNullParameter(failed, "failed");
        Map data = MapsKt.mapOf(TuplesKt.to("page", page), TuplesKt.to("protype", deviceType.getProtype()));
        final CloudRequestData requestData = new CloudRequestData("device/list", data, false, false, 12, null);
        final DeviceViewModel viewModel = this;

        // Both outcomes go through static handlers that take the view model explicitly, and each
        // one resets the activity state before doing anything else.
        getRepository().requestCloud(requestData, DeviceList.class, (Function1<DeviceList, Unit>) deviceList -> onDeviceListLoaded(viewModel, onRequestEnd, page, deviceType, deviceList), (Function2<Integer, String, Unit>) (integer, message) -> onDeviceListFailed(viewModel, failed, deviceType, page, integer, message), this);
    }

    public static final Unit onDeviceListLoaded(DeviceViewModel viewModel, Function2 onRequestEnd, int page, DeviceType deviceType, DeviceList deviceList) {
        viewModel.resetActivityState();
        int switchTotal = 0;
        boolean hasMore = deviceList != null ? deviceList.hasMore() : false;
        // The caller hears about the page end before the lists and counts change; a null response
        // counts as having no more pages.
        onRequestEnd.invoke(page, hasMore);
        Integer routerTotal = null;
        if (deviceType == DeviceType.ROUTER) {
            // the router list leaves out devices reported as switches
            Iterable devices;
            ArrayList filtered;
            if (deviceList != null && (devices = deviceList.getDevices()) != null) {
                filtered = new ArrayList();
                for (Object device : devices) {
                    if (!Intrinsics.areEqual(((CloudDevice) device).getProtype(), "switch")) {
                        filtered.add(device);
                    }
                }
            } else {
                filtered = null;
            }
            viewModel.updateRouterDevices(page, filtered);
        } else {
            Iterable devices;
            ArrayList filtered;
            if (deviceList != null && (devices = deviceList.getDevices()) != null) {
                filtered = new ArrayList();
                for (Object device : devices) {
                    // Non-router types keep only devices whose protype equals the requested type's
                    // protype.
                    if (Intrinsics.areEqual(((CloudDevice) device).getProtype(), deviceType.getProtype())) {
                        filtered.add(device);
                    }
                }
            } else {
                filtered = null;
            }
            viewModel.updateSwitchDevices(page, filtered);
        }

        ObservableValue switchCountValue = viewModel.switchCount;
        if (deviceList != null) {
            Iterable totals = deviceList.getTotals();
            if (totals != null) {
                DeviceCount switchItem = null;
                for (Object item : totals) {
                    if (Intrinsics.areEqual(((DeviceCount) item).getProtype(), DeviceType.SWITCH.getProtype())) {
                        switchItem = (DeviceCount) item;
                        break;
                    }
                }
                if (switchItem != null) {
                    Integer count = switchItem.getCount();
                    if (count != null) {
                        switchTotal = count;
                    }
                }
            }
        }
        // Example: a switch total of 3 and 2 cached devices publish 5; with no switch entry or a
        // null count, the cached count alone is published.
        switchCountValue.setValue(switchTotal + CloudDeviceManager.INSTANCE.getCachedCount(viewModel.getAppContext()));
        ObservableValue routerCountValue = viewModel.routerCount;
        if (deviceList != null) {
            Iterable totals = deviceList.getTotals();
            if (totals != null) {
                DeviceCount routerItem = null;
                for (Object item : totals) {
                    if (Intrinsics.areEqual(((DeviceCount) item).getProtype(), DeviceType.ROUTER.getProtype())) {
                        routerItem = (DeviceCount) item;
                        break;
                    }
                }
                if (routerItem != null) {
                    routerTotal = routerItem.getCount();
                }
            }
        }
        // Published even when null, so a response without a router entry clears any earlier router
        // count.
        routerCountValue.setValue(routerTotal);
        return Unit.INSTANCE;
    }

    public static final Unit onDeviceListFailed(DeviceViewModel viewModel, Function2 failed, DeviceType deviceType, int page, Integer integer, String message) {
        viewModel.resetActivityState();
        failed.invoke(integer, message);
        // Only a switch request refreshes its list on failure: on page 0 this leaves just the
        // cached devices, or null when the cache is empty, while the router list keeps its last
        // value.
        if (deviceType == DeviceType.SWITCH) {
            viewModel.updateSwitchDevices(page, null);
        }
        return Unit.INSTANCE;
    }

    public final ObservableValue<List<DeviceInfo>> getUnbindResult() {
        return this.unbindResult;
    }

    public final void loadMesh(RequestData meshReq, Function1<? super List<Mesh>, Unit> success) {
        Intrinsics.checkNotNullParameter(meshReq, "meshReq");
        Intrinsics.checkNotNullParameter(success, "success");

        // Puts the repository in the default mode for this device before asking for the mesh list;
        // no failure callback is passed, only success.
        getRepository().setMode(Constant.DeviceMode.DefaultMode.value(), meshReq.getDevid(), Boolean.TRUE, null);
        getRepository().requestList(meshReq, Mesh.class, (Function1<List, Unit>) meshList -> onMeshLoaded(success, meshList), null, this);
    }

    public static final Unit onMeshLoaded(Function1 success, List meshList) {
        success.invoke(meshList);
        return Unit.INSTANCE;
    }

    public final ObservableValue<Integer> getRouterCount() {
        return this.routerCount;
    }

    public final ObservableValue<Integer> getSwitchCount() {
        return this.switchCount;
    }

    public final void unbindDevice(String devid, final Function0<Unit> success, final Function2<? super Integer, ? super String, Unit> failed) {
        Intrinsics.checkNotNullParameter(devid, "devid");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failed, "failed");

        Map data = MapsKt.mapOf(TuplesKt.to("devid", devid));
        final DeviceViewModel viewModel = this;
        // The loading state is shown after the request is handed to the repository; both outcomes
        // reset it before calling back.
        getRepository().requestCloud(new CloudRequestData("device/unbind", data, false, false, 12, null), Object.class, (Function1<Object, Unit>) obj -> onUnbindSuccess(viewModel, success, obj), (Function2<Integer, String, Unit>) (code, msg) -> onUnbindFailed(viewModel, failed, code, msg), this);
        showActivityLoading();

    }

    public static final Unit onUnbindSuccess(DeviceViewModel viewModel, Function0 success, Object obj) {
        viewModel.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onUnbindFailed(DeviceViewModel viewModel, Function2 failed, Integer code, String msg) {
        viewModel.resetActivityState();
        failed.invoke(code, msg);
        return Unit.INSTANCE;
    }

    /**
     * Page 0 replaces the list. A later page is appended to the current list, or replaces it when
     * the current list is null or empty. A null later page on top of a non-empty list leaves the
     * list unchanged.
     */
    public final void updateRouterDevices(int page, List list) {
        if (page == 0) {
            this.routerDevices.setValue(list);
        } else {
            List current = (List) this.routerDevices.getValue();
            if (current == null || current.isEmpty()) {
                this.routerDevices.setValue(list);
            } else {
                ArrayList merged = new ArrayList();
                merged.addAll(current);
                if (list != null) {
                    merged.addAll(list);
                    this.routerDevices.setValue(merged);
                }
            }
        }
    }

    /**
     * Works like updateRouterDevices, except that page 0 puts the devices cached by
     * CloudDeviceManager first: 2 cached and 3 fetched give 5 entries with the cached ones
     * leading. With an empty cache, page 0 publishes the fetched list as is, including null.
     */
    public final void updateSwitchDevices(int page, List list) {
        if (page == 0) {
            List deviceList = CollectionsKt.toMutableList(CloudDeviceManager.INSTANCE.getCachedDevices(getAppContext()));
            if (deviceList.isEmpty()) {
                this.switchDevices.setValue(list);
            } else {
                if (list != null) {
                    deviceList.addAll(list);
                }
                this.switchDevices.setValue(deviceList);
            }
        } else {
            List current = (List) this.switchDevices.getValue();
            if (current == null || current.isEmpty()) {
                this.switchDevices.setValue(list);
            } else {
                ArrayList merged = new ArrayList();
                merged.addAll(current);
                if (list != null) {
                    merged.addAll(list);
                    this.switchDevices.setValue(merged);
                }
            }
        }
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, the error callback becomes null, so
     * fetchAuthToken falls back to a toast.
     */
    public static void fetchAuthToken$default(DeviceViewModel viewModel, String devid, Function1 doNext, Function2 onError, int mask, Object marker) {
        viewModel.fetchAuthToken(devid, doNext, (mask & 4) != 0 ? null : onError);
    }

    /**
     * fetchAuthToken without an error callback, as the dashboard calls it: errors are shown as a
     * toast.
     */
    public final void requestToken(String devid, Function1<? super String, Unit> doNext) {
        fetchAuthToken(devid, doNext, null);
    }

    public final void fetchAuthToken(String devid, final Function1 doNext, final Function2 function2) {
        Intrinsics.checkNotNullParameter(doNext, "doNext");

        RequestData data = new RequestData(null, Method.AUTH_TOKEN.getValue(), null, 5, null);
        data.setDevid(devid);
        final DeviceViewModel viewModel = this;
        getRepository().requestAuthToken(data, (Function1<String, Unit>) (java.lang.String str) -> onAuthTokenLoaded(viewModel, doNext, str), (Function2<Integer, String, Unit>) (code, msg) -> handleAuthError(viewModel, function2, code, msg));
        showActivityLoading();
    }

    public static final Unit onAuthTokenLoaded(DeviceViewModel viewModel, Function1 doNext, java.lang.String str) {
        Unit unit;
        if (str != null) {
            viewModel.resetActivityState();
            doNext.invoke(str);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public static final Unit handleAuthError(DeviceViewModel viewModel, Function2 function2, Integer integer, String msg) {
        viewModel.resetActivityState();
        // Without an error callback, the failure is shown as a long toast of code and message:
        // code 7 with message "busy" shows "7 busy", and a null code prints as "null".
        if (function2 != null) {
            function2.invoke(integer, msg);
        } else {
            ToastUtil.INSTANCE.showLongToast(viewModel.getAppContext(), "" + integer + " " + msg);
        }
        return Unit.INSTANCE;
    }
}
