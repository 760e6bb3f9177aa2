/*
 * Backs the client list and client detail pages with router requests and observable state.
 * Requests go out through ApiClient as RequestData, and each reply lands in a static callback. The
 * callback first resets the activity state, then either updates the observables (device lists,
 * count, VPN, schedule, rate limit) or shows the router's message as a toast. The device list
 * loads through one combo request and falls back to separate list and VPN requests when the router
 * lacks that method. In paged mode it walks 100-device pages by raising page and chaining
 * loadDevicePage until a short page arrives. Pins to the top are stored per router serial as a
 * semicolon-separated string through IntentExtras, and initialize must run before
 * canAddOnlineTime.
 */
package app.cloud;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alvonia.cloud.App;
import com.alvonia.cloud.data.ClientRateLimit;
import com.alvonia.cloud.data.ClientRes;
import com.alvonia.cloud.data.ClientSchedule;
import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloud.data.DeviceTypeBrandInfo;
import com.alvonia.cloud.data.GetDevList;
import com.alvonia.cloud.data.GroupConfig;
import com.alvonia.cloud.data.GroupSetConfig;
import com.alvonia.cloud.data.MeshConnected;
import com.alvonia.cloud.data.VpnConfig;
import com.alvonia.cloud.data.VpnStatus;
import com.alvonia.cloud.data.cloud.ParentalCtrl;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.network.response.ErrorInfo;
import com.alvonia.cloud.utils.WlanType;
import com.alvonia.cloudapp.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClientViewModel extends BaseViewModel {

    /**
     * Online devices from the last applied list; null until the first list arrives.
     */
    public final ObservableValue internetDevices;
    /**
     * Devices whose internet flag is not TRUE; getBlockedDevices exposes this same observable.
     */
    public final ObservableValue noInternetDevices;
    /**
     * Holder for the internet block toggle. requestBlock sets it before the reply and
     * handleBlockError reverts it on failure.
     */
    public final ObservableValue internetBlocked;
    public final ObservableValue vpnBlocked;
    /**
     * The 1-based page the automatic walk is on. applyDeviceList advances it after a full page,
     * and fetchDevices and loadDevicePage read it when no page is given. Nothing in this class
     * moves it back to 1, so starting over goes through setPage.
     */
    public int page;
    /**
     * When false, the list comes unpaged in one request and page is ignored by fetchDevices.
     */
    public boolean paged;
    /**
     * Starts false and becomes true only after a rate limit read that returns no body or a body
     * without an error.
     */
    public boolean rateLimitAvailable;
    /**
     * Loaded by initialize and null before that; canAddOnlineTime depends on it.
     */
    public ParentalCtrl parentalCtrl;
    public final ObservableValue deviceCount;
    public final ObservableValue vpnEnabled;
    /**
     * Only applyDeviceList writes this, and always with TRUE, once the last page or an unpaged
     * list has been applied.
     */
    public final BooleanObservableValue loading;
    /**
     * The last mDNS list from a combo reply; a later reply without one keeps it.
     */
    public List mdnsList;
    /**
     * Filled by fetchSchedule with the client's ClientSchedule list, or by fetchParentalConfig
     * with the first group's getSchedule value.
     */
    public final ObservableValue schedule;
    public final ObservableValue rateLimit;
    public final ObservableValue rateLimitEnabled;
    /**
     * Starts true and drops to false once the router reports the schedule methods as missing or
     * unavailable. Nothing here sets it back.
     */
    public boolean scheduleAvailable;
    public final ObservableValue scheduleEnabled;

    /**
     * page starts at 1, so the first range is 1..100. scheduleAvailable starts true while
     * rateLimitAvailable starts false, so the schedule feature is assumed until a call fails, but
     * rate limit waits for a successful read.
     */
    public ClientViewModel(@NotNull Application application) {
        super(application);
        loading = new BooleanObservableValue(Boolean.FALSE);
        internetDevices = new ObservableValue(null);
        noInternetDevices = new ObservableValue(null);
        internetBlocked = new ObservableValue(Boolean.FALSE);
        vpnBlocked = new ObservableValue(Boolean.FALSE);
        vpnEnabled = new ObservableValue(Boolean.FALSE);
        deviceCount = new ObservableValue(null);
        schedule = new ObservableValue(null);
        rateLimit = new ObservableValue(null);
        scheduleEnabled = new ObservableValue(Boolean.FALSE);
        rateLimitEnabled = new ObservableValue(Boolean.FALSE);
        page = 1;
        scheduleAvailable = true;
    }

    public final List getMdnsList() {
        return mdnsList;
    }

    public final ObservableValue getInternetDevices() {
        return internetDevices;
    }

    /**
     * Optimistic toggle: holder shows the new state before the router answers, and
     * handleBlockError flips it back if the call fails. The first parameter is the inverse of
     * block, so blocking sends 0 and unblocking sends 1. A null meshId is sent as an empty string.
     */
    public final void requestBlock(final boolean block,
                                   final String macaddr, final String meshId,
                                   final ObservableValue holder, final String method,
                                   final Function0 successAction,
                                   final Function0 errorAction) {
        holder.setValue(block);
        List params = CollectionsKt.listOf(!block ? 1 : 0, macaddr, meshId == null ? "" : meshId);
        RequestData requestData = new RequestData<>(null, method, params, 1, null);
        // On success only successAction runs, and the holder keeps the value set up front.
        ApiClient.request(getRepository(), requestData, Object.class, it -> invokeOnSuccess(successAction, it),
                (Function2<Integer, String, Unit>) (errorCode, msg) -> handleBlockError(errorAction, holder, block, this, errorCode, msg),
                null, 16, null);
    }

    /**
     * The no-op used by requestBlockDefault when successAction is omitted (mask bit 32).
     */
    public static final Unit noOpSuccess() {
        return Unit.INSTANCE;
    }

    /**
     * The no-op used by requestBlockDefault when errorAction is omitted (mask bit 64).
     */
    public static final Unit noOpFailure() {
        return Unit.INSTANCE;
    }

    /**
     * Adapts a no-argument action to the one-argument success callback; the response itself is
     * ignored.
     */
    public static final Unit invokeOnSuccess(Function0 action, Object response) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Undoes the optimistic value set in requestBlock by writing !block back to the same holder.
     * It then shows the router's message as a toast, which reads "null" when no message came back.
     */
    public static final Unit handleBlockError(Function0 errorAction, ObservableValue holder, boolean block, ClientViewModel this$0, Integer errorCode, String errorMsg) {
        // errorAction runs before the revert, so during that call the holder still shows the value
        // that failed.
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        errorAction.invoke();
        holder.setValue(!block);
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    /**
     * The no-op that fetchRateLimitDefault uses when onRequestEnd is omitted.
     */
    public static final Unit noOpRequestEnd() {
        return Unit.INSTANCE;
    }

    public final int getPage() {
        return page;
    }

    public final ParentalCtrl getParentalCtrl() {
        return parentalCtrl;
    }

    public final ObservableValue getRateLimit() {
        return rateLimit;
    }

    public final void fetchRateLimit(String clientMacAddr, Function0 onRequestEnd) {
        Intrinsics.checkNotNullParameter(clientMacAddr, "clientMacAddr");
        Intrinsics.checkNotNullParameter(onRequestEnd, "onRequestEnd");
        // The only parameter is the client's MAC as given, colons included.
        RequestData request = new RequestData<>(null, Method.CONF_GET_CLIENT_RATE_LIMIT.getValue(), CollectionsKt.listOf(clientMacAddr), 1, null);
        ApiClient.request(getRepository(), request, ClientRateLimit.class,
                (Function1<ClientRateLimit, Unit>) info -> onRateLimitLoaded(this, onRequestEnd, info),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onRateLimitError(this, errorCode, errorMsg), null, 16, null);
    }

    /**
     * Applies the result through applyRateLimit, which also handles an error carried in the body,
     * before onRequestEnd runs, so the callback sees the updated fields.
     */
    public static final Unit onRateLimitLoaded(ClientViewModel this$0, Function0 onRequestEnd, ClientRateLimit info) {
        this$0.resetActivityState();
        this$0.applyRateLimit(info);
        onRequestEnd.invoke();
        return Unit.INSTANCE;
    }

    /**
     * NO_SUCH_METHOD and NOT_AVAILABLE mean the router has no rate limit feature. They hide it
     * silently instead of raising a toast. Any other code, or a null code, shows the message.
     * onRequestEnd runs only on success.
     */
    public static final Unit onRateLimitError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        // NO_SUCH_METHOD is tested first. NOT_AVAILABLE reaches the last branch because the middle
        // test excludes only that code. Example: a null code with a null message takes the middle
        // branch and shows the toast "null".
        if (errorCode != null && errorCode.intValue() == com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode()) {
            this$0.rateLimitAvailable = false;
            this$0.rateLimitEnabled.setValue(Boolean.FALSE);
        } else if (errorCode == null || errorCode.intValue() != com.alvonia.cloud.network.Error.NOT_AVAILABLE.getCode()) {
            ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        } else {
            this$0.rateLimitAvailable = false;
            this$0.rateLimitEnabled.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public final ObservableValue getRateLimitEnabled() {
        return rateLimitEnabled;
    }

    public final boolean getRateLimitAvailable() {
        return rateLimitAvailable;
    }

    /**
     * Pins are stored per router under the serial with colons stripped plus "_pin_to_top". A null
     * serial, or one that is empty after stripping, gives null.
     */
    public final String getPinnedList(String sn) {
        // Regex(":").replace strips every colon, so for example "AA:BB" becomes "AABB".
        String cleanSn = sn != null ? new Regex(":").replace(sn, "") : null;
        if (cleanSn != null && cleanSn.length() > 0) {
            return IntentExtras.INSTANCE.getString(getAppContext(), cleanSn + "_pin_to_top");
        }
        return null;
    }

    public final ObservableValue getScheduleEnabled() {
        return scheduleEnabled;
    }

    public final ObservableValue getSchedule2() {
        return schedule;
    }

    public final void fetchSchedule(String clientMacAddr) {
        Intrinsics.checkNotNullParameter(clientMacAddr, "clientMacAddr");
        RequestData requestData =
                new RequestData(null, Method.CONF_GET_CLIENT_SCHEDULE.getValue(), CollectionsKt.listOf(clientMacAddr), 1, null);
        // requestList parses the reply as a list of ClientSchedule. On success, onScheduleLoaded
        // fills schedule and derives scheduleEnabled.
        ApiClient.requestList(getRepository(), requestData, ClientSchedule.class,
                (Function1<List, Unit>) (scheduleList) -> onScheduleLoaded(this, scheduleList),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onScheduleError(this, errorCode, errorMsg), null, 16, null);
    }

    /**
     * scheduleEnabled becomes true if at least one entry has enabled equal to "1". A null list
     * turns it off but keeps the previous schedule value.
     */
    public static final Unit onScheduleLoaded(ClientViewModel this$0, List scheduleList) {
        this$0.resetActivityState();
        if (scheduleList != null) {
            this$0.schedule.setValue(scheduleList);
            ObservableValue scheduleEnabled = this$0.scheduleEnabled;
            Iterable list = scheduleList;
            Iterator iterator = list.iterator();
            Object element = null;
            // The loop stops at the first entry whose enabled is exactly "1". An empty list leaves
            // element null, so the switch shows off. Example: enabled values "0" then "1" give
            // true.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                Object obj = iterator.next();
                ClientSchedule clientSchedule = (ClientSchedule) obj;
                if (Intrinsics.areEqual(clientSchedule.getEnabled(), "1")) {
                    element = obj;
                    break;
                }
            }

            scheduleEnabled.setValue((element != null));
        } else {
            this$0.scheduleEnabled.setValue(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same handling as onRateLimitError: a missing or unavailable method disables the schedule
     * feature without a toast, and other errors are shown.
     */
    public static final Unit onScheduleError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        if (errorCode != null && errorCode.intValue() == com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode()) {
            this$0.scheduleAvailable = false;
            this$0.scheduleEnabled.setValue(Boolean.FALSE);
        } else if (errorCode == null || errorCode.intValue() != com.alvonia.cloud.network.Error.NOT_AVAILABLE.getCode()) {
            ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        } else {
            this$0.scheduleAvailable = false;
            this$0.scheduleEnabled.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public final boolean getScheduleAvailable() {
        return scheduleAvailable;
    }

    public final boolean getPaged() {
        return paged;
    }

    public final ObservableValue getDeviceCount() {
        return deviceCount;
    }

    public final ObservableValue getVpnEnabled() {
        return vpnEnabled;
    }

    public final ObservableValue getVpnBlocked() {
        return vpnBlocked;
    }

    /**
     * An empty or null type is sent as "other" and an empty or null brand as "undefined". The
     * dialog is dismissed as soon as the request is sent, not when it finishes.
     */
    public final void renameDevice(final String hostname, final String mac, String devType,
                                   String deviceBrandName, final Function0 onSuccess) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(onSuccess, "success");

        String method = Method.DEVICE_SET_NAME.getValue();
        // The order is MAC, name, type, brand. Example: devType "" and a null brand send [mac,
        // hostname, "other", "undefined"].
        List params = CollectionsKt.listOf(
                mac,
                hostname,
                (devType == null || devType.length() == 0) ? "other" : devType,
                (deviceBrandName == null || deviceBrandName.length() == 0) ? "undefined" : deviceBrandName);
        RequestData requestData = new RequestData<>(null, method, params, 1, null);

        ApiClient.request(getRepository(), requestData, Object.class,
                (Function1) (response) -> onRenameSuccess(this, onSuccess, response),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onRenameError(this, errorCode, errorMsg), null, 16, null);

        // Loading is shown after the request is queued, and resetActivityState in either callback
        // clears it.
        showActivityLoading();
    }

    public static final Unit onRenameSuccess(ClientViewModel this$0, final Function0 onSuccess, Object response) {
        this$0.resetActivityState();
        onSuccess.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onRenameError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    public final BooleanObservableValue getLoading() {
        return loading;
    }

    /**
     * Splits real, non-null devices by their internet flag. Only Boolean.TRUE counts as online, so
     * a null flag goes to the blocked list. Online items are tagged with the
     * page they came from.
     */
    public final void applyDeviceList(String sn,
                                      List deviceList,
                                      Integer deviceListCount,
                                      Integer page,
                                      Boolean tryNextPage,
                                      String meshId) {
        // New lists are built on every call, so observers always receive fresh list instances.
        List internetDevices = new ArrayList();
        List noInternetDevices = new ArrayList();
        // A later page of the automatic walk adds to the blocked devices of the earlier pages;
        // online devices are merged page by page by the list screen.
        if (page == null && this.paged && this.page > 1 && !Intrinsics.areEqual(tryNextPage, Boolean.TRUE)) {
            // Example: on page 3 of a walk, the blocked devices of pages 1 and 2 are copied in
            // before page 3's are added. An explicit page is never merged this way.
            List previousNoInternet = (List) this.noInternetDevices.getValue();
            if (previousNoInternet != null) {
                noInternetDevices.addAll(previousNoInternet);
            }
        }
        // deviceList must not be null, because the loop dereferences it. Every caller in this
        // class passes an empty list instead of null or skips the call.
        for (DeviceItem deviceItem : (List<DeviceItem>) deviceList) {
            if (deviceItem == null) {
                continue;
            }
            if (!deviceItem.isReal()) {
                continue;
            }
            if (Intrinsics.areEqual(deviceItem.getInternet(), Boolean.TRUE)) {
                DeviceItem $this$apply = deviceItem;
                // page starts at 1 and only grows here, so this holds unless setPage set it below
                // 1, in which case no page tag is written.
                if (this.page >= 1) {
                    int pageIndex = this.page;
                    // An explicit page argument wins. Otherwise the counter of the page currently
                    // being walked is used.
                    int pageInList = page != null ? page : pageIndex;
                    $this$apply.setPageInList(pageInList);
                }
                internetDevices.add(deviceItem);
            } else {
                noInternetDevices.add(deviceItem);
            }
        }
        this.internetDevices.setValue(internetDevices);
        this.noInternetDevices.setValue(noInternetDevices);
        ObservableValue deviceCount = this.deviceCount;
        int count = 0;
        // With no count from the router, count the same items that were filtered above (non-null
        // and real), so deviceCount matches the two lists. The check throws if the counter wraps
        // past Integer.MAX_VALUE.
        if (deviceListCount == null) {
            // An empty list gives 0 without iterating. Example: [real, null, not real] with no
            // router count gives 1.
            if (deviceList instanceof Collection && ((Collection) deviceList).isEmpty()) {
                deviceListCount = count;
            } else {
                for (DeviceItem element : (List<DeviceItem>) deviceList) {
                    if (element != null && element.isReal()) {
                        if (++count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
                deviceListCount = count;
            }
        }
        deviceCount.setValue(deviceListCount);
        // Only the automatic walk continues. A call for an explicit page passes tryNextPage = true
        // and stops here without chaining or touching loading.
        if (!Intrinsics.areEqual(tryNextPage, Boolean.TRUE)) {
            if (this.paged) {
                // a full page means more devices may follow
                if (deviceList.size() >= 100) {
                    // Example: a 100-item page 2 moves page to 3, which then requests 201..300,
                    // while a 40-item page ends the walk. The size counts null and unreal entries
                    // too.
                    this.page++;
                    // Mask 26 omits page, trafficStat and onResult but passes meshId. The next
                    // reply therefore reaches onDevicePageLoaded with page null, so tryNextPage is
                    // false and the walk continues.
                    loadDevicePageDefault(this, sn, null, meshId, false, null, 26, null);
                } else {
                    // loading is set to TRUE once the last page has been applied, or right away
                    // when not paging.
                    loading.setValue(Boolean.TRUE);
                }
            } else {
                loading.setValue(Boolean.TRUE);
            }
        }
    }

    /**
     * A null response means no limit is set, but the feature exists. An error body with
     * NO_SUCH_METHOD or NOT_AVAILABLE marks the feature unavailable. Any other error code returns
     * early and leaves all three fields as they were.
     */
    public final void applyRateLimit(ClientRateLimit rateLimit) {
        if (rateLimit == null) {
            rateLimitAvailable = true;
            this.rateLimit.setValue(null);
            rateLimitEnabled.setValue(Boolean.FALSE);
            return;
        }

        if (rateLimit.getError() != null) {
            ErrorInfo error = rateLimit.getError();
            Intrinsics.checkNotNull(error);
            Integer code = error.getCode();
            if ((!(code != null && code.intValue() == com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode()))) {
                ErrorInfo error1 = rateLimit.getError();
                Intrinsics.checkNotNull(error1);
                Integer code1 = error1.getCode();
                if (code1 == null || code1.intValue() != com.alvonia.cloud.network.Error.NOT_AVAILABLE.getCode()) return;
            }
            rateLimitAvailable = false;
            rateLimitEnabled.setValue(Boolean.FALSE);
        } else {
            // A body without an error is a real limit, so the feature counts as available and the
            // switch turns on.
            rateLimitAvailable = true;
            this.rateLimit.setValue(rateLimit);
            rateLimitEnabled.setValue(Boolean.TRUE);
        }
    }

    /**
     * Requires initialize() to have run. The NotNull check throws if parentalCtrl is still null.
     * For example, with 3 schedule entries and a max of 4 it returns true.
     */
    public final boolean canAddOnlineTime() {
        // The cast assumes schedule holds a List; null counts as zero entries. The limit comes
        // from the stored ParentalCtrl or a fresh default one.
        List scheduleList = (List) schedule.getValue();
        int size = scheduleList != null ? scheduleList.size() : 0;
        ParentalCtrl parentalCtrl = this.parentalCtrl;
        Intrinsics.checkNotNull(parentalCtrl);
        return size < parentalCtrl.getOnline_time_limit_max();
    }

    public final void applyVpnConfig(VpnConfig config) {
        // Only the exact string "1" enables the switch; "0" or null gives false. config itself
        // must be non-null.
        vpnEnabled.setValue(Intrinsics.areEqual(config.getEnabled(), "1"));
    }

    public final void fetchVpnConfig() {
        String method = Method.CONF_GETALL.getValue();
        List params = CollectionsKt.listOf("vpn", "config");
        RequestData request = new RequestData<>(null, method, params, 1, null);
        // Errors are only logged, so vpnEnabled keeps its previous value and no toast is shown.
        ApiClient.request(getRepository(), request, VpnConfig.class,
                (Function1<VpnConfig, Unit>) (config) -> onVpnConfigLoaded(this, config),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> logRequestError(errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onVpnConfigLoaded(ClientViewModel this$0, VpnConfig config) {
        if (config != null) {
            this$0.applyVpnConfig(config);
        }
        return Unit.INSTANCE;
    }

    public static final Unit logRequestError(Integer errorCode, String errorMsg) {
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        return Unit.INSTANCE;
    }

    /**
     * The stored list holds colon-free MACs, each followed by ";". The MAC is removed first and
     * re-appended when pinning, so re-pinning moves it to the end. For example, pinning AABB in
     * "AABB;CCDD;" gives "CCDD;AABB;".
     */
    public final void setPinnedToTop(String sn, String mac, boolean pin) {
        Intrinsics.checkNotNullParameter(mac, "clientMacAddr");
        String cleanMac = new Regex(":").replace(mac, "");
        String pinnedList = getPinnedList(sn);
        // Unpinning removes every occurrence of the MAC entry. When nothing is stored and pin is
        // false, the empty or null value that was read is written back.
        if (pinnedList != null && pinnedList.length() != 0) {
            pinnedList = new Regex(cleanMac + ";").replace(pinnedList, "");
            if (pin) {
                pinnedList = pinnedList + cleanMac + ";";
            }
        } else if (pin) {
            pinnedList = cleanMac + ";";
        }
        // The key is built the same way getPinnedList builds it, so reads and writes use the same
        // entry.
        String cleanSn = sn != null ? new Regex(":").replace(sn, "") : null;
        IntentExtras.INSTANCE.putString(getAppContext(), cleanSn + "_pin_to_top", pinnedList);
    }

    public final void fetchDevices(final String sn, final String meshId, final Function1 onResult) {
        // Ranges are 1-based and inclusive, 100 per page. For example, page 1 asks for 1..100 and
        // page 3 asks for 201..300.
        int startIndex = (page - 1) * 100 + 1;

        // One combo request bundles three calls: VPN state, the device list and the mDNS list. VPN
        // status replaces the config read when the current device supports it. The list call is
        // mesh-scoped when paged with a meshId, a ranged list when paged otherwise, and the full
        // list when not paged.
        String method = Method.COMBO_CALL.getValue();
        List params = CollectionsKt.listOf(
                MapsKt.mapOf(
                        App.Companion.getCurrentDevice().supportVpn()
                                ? TuplesKt.to(Method.VPN_GET_STATUS.getValue(), CollectionsKt.emptyList())
                                : TuplesKt.to(Method.CONF_GETALL.getValue(), CollectionsKt.listOf("vpn", "config")),
                        paged
                                ? meshId != null && meshId.length() != 0
                                ? TuplesKt.to(Method.MESH_GET_DEVICES.getValue(), CollectionsKt.listOf(meshId, startIndex, page * 100))
                                : TuplesKt.to(Method.DEVICE_GET_DEVLIST_EX.getValue(), CollectionsKt.listOf(startIndex, page * 100))
                                : TuplesKt.to(Method.DEVICE_GET_DEVLIST.getValue(), CollectionsKt.emptyList()),
                        TuplesKt.to(Method.DEVICE_MDNS.getValue(), CollectionsKt.emptyList())));
        // The single parameter is the map of the three calls, and ClientRes exposes each call's
        // result through its own getter.
        RequestData requestData = new RequestData<>(null, method, params, 1, null);

        // Both callbacks capture sn and meshId, so a paged walk started here continues with the
        // same router and mesh.
        ApiClient.request(
                getRepository(),
                requestData,
                ClientRes.class,
                (Function1<ClientRes, Unit>) (clientRes) -> onDeviceListLoaded(this, onResult, sn, meshId, clientRes),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onDeviceListError(this, sn, onResult, errorCode, errorMsg),
                null, 16, null);
    }

    public static final Unit onDeviceListLoaded(ClientViewModel this$0,
                                                Function1 onResult,
                                                String sn,
                                                String meshId,
                                                ClientRes clientRes) {
        // The reset runs on every success before anything else, even when clientRes is null.
        this$0.resetActivityState();
        if (clientRes != null) {
            // onResult gets TRUE as soon as a reply arrives, before any list is applied.
            if (onResult != null) {
                onResult.invoke(Boolean.TRUE);
            }

            VpnConfig vpnConfig = clientRes.getVpnConfig();
            if (vpnConfig != null) {
                this$0.applyVpnConfig(vpnConfig);
            }

            VpnStatus vpnStatus = clientRes.getVpnStatus();
            // Example: with ZeroTier off and a client entry whose proto is "openvpn" and policy is
            // "routepull", the result is false; changing either value makes it true.
            if (vpnStatus != null) {
                // VPN counts as on when ZeroTier is enabled with a protocol other than "master".
                // It also counts as on when a client entry exists whose proto is not "openvpn" or
                // whose policy is not "routepull". This runs after applyVpnConfig, so status wins
                // when both are present.
                this$0.vpnEnabled.setValue((vpnStatus.zeroTierEnable() && !Intrinsics.areEqual(vpnStatus.getZerotier() != null ? vpnStatus.getZerotier().getProtocol() : null, "master")) ||
                                (vpnStatus.getClient() != null && !Intrinsics.areEqual(vpnStatus.getClient() != null ? vpnStatus.getClient().getProto() : null, "openvpn")) ||
                                (vpnStatus.getClient() != null && !Intrinsics.areEqual(vpnStatus.getClient() != null ? vpnStatus.getClient().getPolicy() : null, "routepull")));
            }

            // An absent mDNS list keeps the previously stored one.
            List mdnsList = clientRes.getMdnsList();
            if (mdnsList != null) {
                this$0.mdnsList = mdnsList;
            }

            // Reads the paged or unpaged list to match the call fetchDevices placed in the combo;
            // a missing list becomes empty.
            List deviceList = this$0.paged ? clientRes.getDeviceListPaged() : clientRes.getDeviceList();
            if (deviceList == null) {
                deviceList = CollectionsKt.emptyList();
            }

            // Mask 24 defaults page to null and tryNextPage to false, so a paged response keeps
            // walking further pages.
            applyDeviceListDefault(this$0, sn, deviceList, clientRes.getDeviceCount(), null, null, meshId, 24, null);
        }

        return Unit.INSTANCE;
    }

    /**
     * Routers without the combo method fall back to separate device list and VPN config requests.
     * onResult and the activity reset are left to the fallback's callbacks.
     */
    public static final Unit onDeviceListError(final ClientViewModel this$0, final String sn, final Function1 onResult, Integer errorCode, String errorMsg) {
        if (errorCode != null && errorCode == com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode()) {
            // The fallback always requests the unpaged list method, whatever meshId was given.
            this$0.fetchDeviceList(sn, onResult);
            this$0.fetchVpnConfig();
        } else {
            if (onResult != null) {
                onResult.invoke(Boolean.FALSE);
            }
            this$0.resetActivityState();
            ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        }
        return Unit.INSTANCE;
    }

    public final ObservableValue getBlockedDevices() {
        return noInternetDevices;
    }

    public final void fetchDeviceInfo(final String clientMacAddr, final Function1 onResult, final Function0 noMethod) {
        Intrinsics.checkNotNullParameter(clientMacAddr, "clientMacAddr");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        // The only parameter is the client's MAC; the reply is parsed as one DeviceItem.
        RequestData request = new RequestData<>(null, Method.DEVICE_GET_DEVINFO.getValue(), CollectionsKt.listOf(clientMacAddr), 1, null);
        ApiClient.request(getRepository(), request, DeviceItem.class,
                (Function1<DeviceItem, Unit>) (deviceItem) -> onDeviceInfoLoaded(onResult, deviceItem),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onDeviceInfoError(onResult, noMethod, errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onDeviceInfoLoaded(Function1 onResult, DeviceItem deviceItem) {
        onResult.invoke(deviceItem);
        return Unit.INSTANCE;
    }

    /**
     * Errors other than a missing or unavailable method report null to onResult. Those two codes
     * call noMethod instead, and with no noMethod nothing is notified.
     */
    public static final Unit onDeviceInfoError(Function1 onResult, Function0 noMethod, Integer errorCode, String errorMsg) {
        Unit result = null;
        if (
                (errorCode == null || errorCode != com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode()) &&
                        (errorCode == null || errorCode != com.alvonia.cloud.network.Error.NOT_AVAILABLE.getCode())
        ) {
            onResult.invoke(null);
            return Unit.INSTANCE;
        }
        if (noMethod != null) {
            noMethod.invoke();
            result = Unit.INSTANCE;
        }
        return result;
    }

    public final ObservableValue getInternetBlocked() {
        return internetBlocked;
    }

    /**
     * Convenience overload without brand data, so only pin indexes are set before sorting.
     */
    public final List prepareDevices(final String sn, final List deviceList) {
        // Mask 4 omits deviceBrandList, so prepareDeviceItems only sets pin indexes and sorts.
        Intrinsics.checkNotNullParameter(deviceList, "deviceItems");
        return prepareDeviceItemsDefault(this, sn, deviceList, null, 4, null);
    }

    /**
     * Each item gets its pin position. Type and brand are copied from the first matching MAC in
     * deviceBrandList, but only for items that have neither set. The result is sorted by
     * PinToTopComparator.
     */
    public final List prepareDeviceItems(final String sn, final List deviceList, final List deviceBrandList) {
        Intrinsics.checkNotNullParameter(deviceList, "deviceItems");
        for (Object obj : deviceList) {
            DeviceItem deviceItem = (DeviceItem) obj;
            // getPinIndex reads the stored pin list again for every item; -1 marks an item as
            // unpinned.
            deviceItem.setPinToTopIndex(getPinIndex(sn, deviceItem.getMacaddr()));

            if (deviceBrandList != null) {
                if (!deviceBrandList.isEmpty()) {
                    if (deviceItem.isNotSetTypeAndBrand()) {
                        for (Object brandObj : deviceBrandList) {
                            DeviceTypeBrandInfo info = (DeviceTypeBrandInfo) brandObj;
                            if (Intrinsics.areEqual(info.getMacaddr(), deviceItem.getMacaddr())) {
                                deviceItem.setDevtype(info.getDevtype());
                                deviceItem.setBrand(info.getBrand());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // sortedWith returns a new list: deviceList keeps its order, but its items have been
        // changed in place above.
        return CollectionsKt.sortedWith(deviceList, new PinToTopComparator());
    }

    public final void setInternetBlocked(boolean block,
                                         String macaddr,
                                         String meshId,
                                         Function0 successAction,
                                         Function0 errorAction) {
        Intrinsics.checkNotNullParameter(macaddr, "macaddr");
        Intrinsics.checkNotNullParameter(successAction, "successAction");
        Intrinsics.checkNotNullParameter(errorAction, "failedAction");
        // internetBlocked is the holder, so the toggle reverts itself on failure.
        requestBlock(block, macaddr, meshId, this.internetBlocked, Method.DEVICE_INTERNET_BLOCK.getValue(), successAction, errorAction);
    }

    /**
     * Reads the stored parental limits as JSON. When nothing is stored, it falls back to a freshly
     * constructed ParentalCtrl.
     */
    @Override
    public void initialize() {
        super.initialize();
        String json = IntentExtras.INSTANCE.getString(getAppContext(), "parental_control_limit");
        // An empty string is treated the same as no stored value.
        parentalCtrl = json != null && json.length() > 0
                ? (ParentalCtrl) GsonHelper.instance.fromJson(json, ParentalCtrl.class)
                : new ParentalCtrl();
    }

    /**
     * Fallback path for routers without the combo call. It fetches the full unpaged list.
     */
    public final void fetchDeviceList(final String sn, final Function1 onResult) {
        RequestData devlistRequest = new RequestData<>(null, Method.DEVICE_GET_DEVLIST.getValue(), null, 5, null);
        ApiClient.requestList(getRepository(), devlistRequest, DeviceItem.class,
                (Function1<List, Unit>) (deviceItems) -> onDevicesFetched(this, onResult, sn, deviceItems),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onDevicesFetchError(this, onResult, errorCode, errorMsg), null, 16, null);
    }

    /**
     * The plain device list carries no count. Mask 60 leaves count, page, tryNextPage and meshId
     * at their defaults, so the count is computed locally.
     */
    public static final Unit onDevicesFetched(ClientViewModel this$0, Function1 onResult, String sn, List deviceItems) {
        this$0.resetActivityState();
        if (onResult != null) {
            onResult.invoke(Boolean.TRUE);
        }
        // A null list skips applyDeviceList, so neither the lists nor loading change in that case.
        if (deviceItems != null) {
            applyDeviceListDefault(this$0, sn, deviceItems, null, null, null, null, 60, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike onDeviceListError, this shows no toast and leaves the lists as they were.
     */
    public static final Unit onDevicesFetchError(ClientViewModel this$0, Function1 onResult, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        if (onResult != null) {
            onResult.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public final void setPage(int value) {
        page = value;
    }

    /**
     * Page 1 is the default when no page has been set. An explicit page does not change this.page.
     * A non-empty meshId overrides the method with MESH_GET_DEVICES even when trafficStat is set.
     */
    public final void loadDevicePage(final String sn,
                                     Integer page,
                                     final String meshId,
                                     final boolean trafficStat,
                                     final Function1 onResult) {
        // Example: with page null and this.page at 2, the request asks for 101..200.
        int pageNum = page != null ? page : this.page;
        int startIndex = (pageNum - 1) * 100 + 1;

        // trafficStat chooses a different method over the same range, and its reply is still
        // parsed as GetDevList.
        String method = trafficStat ? Method.DEVICE_TRAFFIC_STAT.getValue() : Method.DEVICE_GET_DEVLIST_EX.getValue();
        List params;
        RequestData devlistRequest;
        if (meshId != null && meshId.length() != 0) {
            params = CollectionsKt.listOf(meshId, startIndex, pageNum * 100);
            method = Method.MESH_GET_DEVICES.getValue();
            devlistRequest = new RequestData(null, method, params, 1, null);
        } else {
            params = CollectionsKt.listOf(startIndex, pageNum * 100);
            devlistRequest = new RequestData(null, method, params, 1, null);
        }

        ApiClient repo = getRepository();
        // page is passed on as given rather than pageNum, so onDevicePageLoaded can tell an
        // explicit page from the walk.
        ApiClient.request(repo, devlistRequest, GetDevList.class,
                (Function1<GetDevList, Unit>) (getDevList) -> onDevicePageLoaded(this, onResult, trafficStat, sn, page, meshId, getDevList),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onDevicePageError(this, onResult, errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onDevicePageLoaded(ClientViewModel this$0,
                                                Function1 onResult,
                                                boolean trafficStat,
                                                String sn,
                                                Integer page,
                                                String meshId,
                                                GetDevList getDevList) {
        this$0.resetActivityState();
        if (onResult != null) {
            onResult.invoke(Boolean.TRUE);
        }

        if (getDevList != null) {
            // The traffic refresh only rewrites up/down speeds on devices already in
            // internetDevices, matched by both MAC and IP. Devices missing from the reply keep
            // their old speeds. New devices in the reply are not added.
            if (trafficStat) {
                // only refresh the speeds of the devices already shown
                List updatedDevices = new ArrayList();
                // A null internetDevices leaves updatedDevices empty, so an empty list is posted.
                Iterable list = (Iterable) this$0.internetDevices.getValue();

                if (list != null) {
                    for (Object element : list) {
                        DeviceItem internetDevice = (DeviceItem) element;
                        Iterable getDevlist = getDevList.getDevlist();
                        DeviceItem items = null;
                        if (getDevlist != null) {
                            for (Object item : getDevlist) {
                                DeviceItem it = (DeviceItem) item;
                                if (Intrinsics.areEqual(internetDevice.getMacaddr(), it.getMacaddr())
                                        && Intrinsics.areEqual(internetDevice.getIpaddr(), it.getIpaddr())) {
                                    items = it;
                                    break;
                                }
                            }
                        }

                        if (items != null) {
                            internetDevice.setUpspeed(items.getUpspeed());
                            internetDevice.setDownspeed(items.getDownspeed());
                        }
                        updatedDevices.add(internetDevice);
                    }
                }
                // A fresh list is posted so observers get a new value even though the items were
                // changed in place.
                this$0.internetDevices.setValue(updatedDevices);
            } else {
                List devlist = getDevList.getDevlist();
                if (devlist == null) {
                    devlist = CollectionsKt.emptyList();
                }
                // tryNextPage is true exactly when the caller asked for a specific page, which
                // stops the automatic walk.
                this$0.applyDeviceList(sn, devlist, getDevList.getDevcnt(), page, page != null, meshId);
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit onDevicePageError(ClientViewModel this$0,
                                               Function1 onResult,
                                               Integer errorCode,
                                               String errorMsg) {
        // No toast here: only onResult learns of the failure, and no further page is requested, so
        // the walk stops.
        this$0.resetActivityState();
        Unit result;
        if (onResult != null) {
            onResult.invoke(Boolean.FALSE);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * A null limit sends only the MAC.
     */
    public final void setRateLimit(String clientMacAddr,
                                   ClientRateLimit rateLimit,
                                   Function0 success) {
        Intrinsics.checkNotNullParameter(clientMacAddr, "clientMacAddr");
        Intrinsics.checkNotNullParameter(success, "success");
        // Example: clearing a limit sends [mac], and setting one sends [mac, rateLimit].
        List params = rateLimit == null ? CollectionsKt.listOf(clientMacAddr) : CollectionsKt.listOf(clientMacAddr, rateLimit);
        RequestData requestData = new RequestData<>(null, Method.DEVICE_SET_RATE_LIMIT.getValue(), params, 1, null);
        ApiClient.request(getRepository(), requestData, Object.class,
                (response) -> onRateLimitSet(this, success, response),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onRateLimitSetError(this, errorCode, errorMsg), null, 16, null);
        // Loading is shown after the request is queued and cleared by either callback.
        showActivityLoading();
    }

    public static final Unit onRateLimitSet(ClientViewModel this$0, Function0 success, Object response) {
        this$0.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onRateLimitSetError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    public final void setDeviceSchedule(final String clientMacAddr, final ClientSchedule schedule, final Function0 function) {
        final String value = Method.DEVICE_SET_SCHEDULE.getValue();
        final List listA =
                CollectionsKt.listOf(clientMacAddr, schedule);
        // No loading is shown here, but both callbacks still reset the activity state.
        RequestData request = new RequestData<>(null, value, listA, 1, null);
        ApiClient.request(getRepository(), request, Object.class,
                (response) -> onScheduleSet(this, function, response),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onScheduleSetError(this, errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onScheduleSet(ClientViewModel this$0, Function0 function, Object response) {
        this$0.resetActivityState();
        function.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onScheduleSetError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    public final void fetchParentalConfig(String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "name");
        // Asks for one group by name; the reply still arrives as a list.
        RequestData request = new RequestData<>(null, Method.PARENTAL_GET_CONF.getValue(), CollectionsKt.listOf(groupName), 1, null);
        ApiClient.requestList(getRepository(), request, GroupConfig.class,
                (Function1<List, Unit>) (groups) -> onParentalConfigLoaded(this, groups),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onParentalConfigError(this, errorCode, errorMsg), null, 16, null);
        showActivityLoading();
    }

    /**
     * Only the first group's schedule is used. An empty or null reply leaves the schedule
     * unchanged.
     */
    public static final Unit onParentalConfigLoaded(ClientViewModel this$0, List groups) {
        this$0.resetActivityState();
        if (groups != null && !groups.isEmpty()) {
            this$0.schedule.setValue(((GroupConfig) groups.get(0)).getSchedule());
        }
        return Unit.INSTANCE;
    }

    public static final Unit onParentalConfigError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        // The error is shown as a toast but not logged, unlike the other error handlers.
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    /**
     * A non-empty group name takes precedence over the MAC. If both are empty, nothing is sent and
     * success never runs.
     */
    public final void setSchedule(String groupName, String clientMacAddr, ClientSchedule schedule, Function0 success) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        Intrinsics.checkNotNullParameter(success, "success");
        if (groupName != null && groupName.length() > 0) {
            setParentalConfig(groupName, schedule, success);
        } else if (clientMacAddr != null && clientMacAddr.length() > 0) {
            setDeviceSchedule(clientMacAddr, schedule, success);
        }
    }

    public final void fetchParentalGroups(Function1 success) {
        Intrinsics.checkNotNullParameter(success, "success");
        // Same method as fetchParentalConfig but without a group name; success receives the list
        // as returned.
        RequestData request = new RequestData<>(null, Method.PARENTAL_GET_CONF.getValue(), null, 5, null);
        ApiClient.requestList(getRepository(), request, GroupConfig.class,
                (Function1<List, Unit>) (groups) -> onParentalGroupsLoaded(this, success, groups),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onParentalGroupsError(this, errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onParentalGroupsLoaded(ClientViewModel this$0, Function1 success, List groups) {
        this$0.resetActivityState();
        success.invoke(groups);
        return Unit.INSTANCE;
    }

    public static final Unit onParentalGroupsError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    public final void setParentalConfig(String groupName, ClientSchedule schedule, Function0 success) {
        // Only the group name and schedule are filled; every other GroupSetConfig field is null.
        GroupSetConfig config = new GroupSetConfig(groupName, null, null, null, null,
                null, schedule, null, null, null, null, null);
        List listC = CollectionsKt.listOf(config);
        RequestData request = new RequestData<>(null, Method.PARENTAL_SET_CONF.getValue(), listC, 1, null);
        ApiClient.request(getRepository(), request, Object.class,
                (response) -> onParentalConfigSet(this, success, response),
                (Function2<Integer, String, Unit>) (errorCode, errorMsg) -> onParentalConfigSetError(this, errorCode, errorMsg), null, 16, null);
    }

    public static final Unit onParentalConfigSet(ClientViewModel this$0, Function0 success, Object response) {
        this$0.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onParentalConfigSetError(ClientViewModel this$0, Integer errorCode, String errorMsg) {
        this$0.resetActivityState();
        Logger2.INSTANCE.d(errorCode + " - " + errorMsg);
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(errorMsg));
        return Unit.INSTANCE;
    }

    /**
     * A non-null meshConnected always means mesh backhaul, whatever ifname is. Otherwise: the
     * 6/5/2.4 GHz interfaces and their wlanX2 aliases show the band, wlanX3 shows mesh backhaul,
     * and "eth" shows wired. wlanX4 and mld0 show "MLO", and anything else shows wireless.
     */
    public final String getWlanDisplayName(String ifname, MeshConnected meshConnected) {
        String string;

        // Looking up the activity first means the strings follow that activity's configuration
        // while it is alive.
        if (meshConnected != null) {
            // Strings are resolved from the current Activity while it is still alive, and from the
            // application context otherwise.
            Reference reference = App.Companion.getActivityReference();
            if (reference != null) {
                Context context = (Activity) reference.get();
                if (context != null) {
                    string = context.getString(R.string.mesh_backhaul);
                    if (string != null) {
                        return string;
                    }
                }
            }
            string = getAppContext().getString(R.string.mesh_backhaul);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else {
            WlanType wlan6g = WlanType.WLAN6G;
            // Each band matches either WlanType's interface name or a fixed name. Example:
            // "wlan12" with no mesh gives the 5 GHz band text followed by "Hz WiFi".
            if (!Intrinsics.areEqual(ifname, wlan6g.getIface()) && !Intrinsics.areEqual(ifname, "wlan22")) {
                WlanType wlan5g = WlanType.WLAN5G;
                if (!Intrinsics.areEqual(ifname, wlan5g.getIface()) && !Intrinsics.areEqual(ifname, "wlan12")) {
                    WlanType wlan2g = WlanType.WLAN2G;
                    if (!Intrinsics.areEqual(ifname, wlan2g.getIface()) && !Intrinsics.areEqual(ifname, "wlan02")) {
                        if (!Intrinsics.areEqual(ifname, "wlan03") && !Intrinsics.areEqual(ifname, "wlan13")
                                && !Intrinsics.areEqual(ifname, "wlan23")) {
                            // Only the exact string "eth" counts as wired; a name such as "eth0"
                            // falls through to wireless.
                            if (Intrinsics.areEqual(ifname, "eth")) {
                                Reference reference = App.Companion.getActivityReference();
                                if (reference != null) {
                                    Context context = (Activity) reference.get();
                                    if (context != null) {
                                        string = context.getString(R.string.wired);
                                        if (string != null) {
                                            return string;
                                        }
                                    }
                                }
                                string = getAppContext().getString(R.string.wired);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            } else if (!Intrinsics.areEqual(ifname, "wlan04") && !Intrinsics.areEqual(ifname, "wlan14")
                                    && !Intrinsics.areEqual(ifname, "wlan24") && !Intrinsics.areEqual(ifname, "mld0")) {
                                Reference reference = App.Companion.getActivityReference();
                                if (reference != null) {
                                    Context context = (Activity) reference.get();
                                    if (context != null) {
                                        string = context.getString(R.string.wireless);
                                        if (string != null) {
                                            return string;
                                        }
                                    }
                                }
                                string = getAppContext().getString(R.string.wireless);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            } else {
                                // A fixed literal rather than a string resource, so it is the same
                                // in every language.
                                string = "MLO";
                            }
                        } else {
                            Reference reference = App.Companion.getActivityReference();
                            if (reference != null) {
                                Context context = (Activity) reference.get();
                                if (context != null) {
                                    string = context.getString(R.string.mesh_backhaul);
                                    if (string != null) {
                                        return string;
                                    }
                                }
                            }
                            string = getAppContext().getString(R.string.mesh_backhaul);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        }
                    } else {
                        string = wlan2g.getBand() + "Hz WiFi";
                    }
                } else {
                    string = wlan5g.getBand() + "Hz WiFi";
                }
            } else {
                string = wlan6g.getBand() + "Hz WiFi";
            }
        }
        return string;
    }

    public final void setPaged(boolean value) {
        paged = value;
    }

    /**
     * Returns the MAC's position in the stored pin list, or -1 when the MAC is not pinned. For
     * example, "AABB;CCDD;" gives 1 for CC:DD.
     */
    public final int getPinIndex(final String sn, final String mac) {
        String cleanMac = new Regex(":").replace(mac, "");
        String pinnedList = getPinnedList(sn);
        int index = -1;
        if (pinnedList != null && pinnedList.length() > 0) {
            // split leaves an empty element after the final ";", and that element never equals a
            // MAC, so indexes are unaffected.
            index = StringsKt.split(pinnedList, new String[]{";"}, false, 0).indexOf(cleanMac);
        }
        return index;
    }


    /**
     * Mask 64 substitutes a no-op error action, so only the optimistic value is reverted on
     * failure.
     */
    public final void setVpnBlocked(boolean block,
                                    String macaddr,
                                    String meshId,
                                    Function0 successAction) {
        Intrinsics.checkNotNullParameter(macaddr, "macaddr");
        Intrinsics.checkNotNullParameter(successAction, "successAction");
        // vpnBlocked is the holder, and successAction is passed through unchanged.
        requestBlockDefault(this, block, macaddr, meshId, this.vpnBlocked, Method.DEVICE_VPN_BLOCK.getValue(), successAction, null, 64, null);
    }



// ===== Kotlin default wrappers & lambdas =====
public static /* synthetic */ List prepareDeviceItemsDefault(ClientViewModel this$0, String sn, List deviceList, List deviceBrandList, int mask, Object marker) {
    // Bit 4 is the third parameter, deviceBrandList.
    if ((mask & 4) != 0) deviceBrandList = null;
    return this$0.prepareDeviceItems(sn, deviceList, deviceBrandList);
}

/**
 * Bit 1<<i set in mask means parameter i was omitted and takes its default. The same scheme
 * applies to every wrapper below.
 */
public static /* synthetic */ void requestBlockDefault(ClientViewModel this$0, boolean block, String macaddr, String meshId, ObservableValue holder, String method, Function0 successAction, Function0 errorAction, int mask, Object marker) {
    if ((mask & 32) != 0) {
        successAction = () -> noOpSuccess();
    }
    if ((mask & 64) != 0) {
        errorAction = () -> noOpFailure();
    }
    this$0.requestBlock(block, macaddr, meshId, holder, method, successAction, errorAction);
}

public static /* synthetic */ void fetchRateLimitDefault(ClientViewModel this$0, String clientMacAddr, Function0 onRequestEnd, int mask, Object marker) {
    // Bit 2 is onRequestEnd, the second parameter; omitting it gives a callback that does nothing.
    if ((mask & 2) != 0) {
        onRequestEnd = () -> noOpRequestEnd();
    }
    this$0.fetchRateLimit(clientMacAddr, onRequestEnd);
}

public static /* synthetic */ void renameDeviceDefault(ClientViewModel this$0, String hostname, String mac, String devType, String deviceBrandName, Function0 onSuccess, int mask, Object marker) {
    // An omitted type and brand become null, which renameDevice then sends as "other" and
    // "undefined".
    if ((mask & 4) != 0) devType = null;
    if ((mask & 8) != 0) deviceBrandName = null;
    this$0.renameDevice(hostname, mac, devType, deviceBrandName, onSuccess);
}

/**
 * Omitting tryNextPage means false, which lets paging continue.
 */
public static /* synthetic */ void applyDeviceListDefault(ClientViewModel this$0, String sn, List deviceList, Integer deviceListCount, Integer page, Boolean tryNextPage, String meshId, int mask, Object marker) {
    // Example: mask 24 from onDeviceListLoaded resets page and tryNextPage but keeps the router's
    // count and meshId.
    if ((mask & 4) != 0) deviceListCount = null;
    if ((mask & 8) != 0) page = null;
    if ((mask & 16) != 0) tryNextPage = Boolean.FALSE;
    if ((mask & 32) != 0) meshId = null;
    this$0.applyDeviceList(sn, deviceList, deviceListCount, page, tryNextPage, meshId);
}

public static /* synthetic */ void fetchDeviceInfoDefault(ClientViewModel this$0, String clientMacAddr, Function1 onResult, Function0 noMethod, int mask, Object marker) {
    if ((mask & 4) != 0) {
        // Without noMethod, a missing-method error notifies nobody.
        noMethod = null;
    }
    this$0.fetchDeviceInfo(clientMacAddr, onResult, noMethod);
}

public static /* synthetic */ void setInternetBlockedDefault(ClientViewModel this$0,
                                                             boolean block,
                                                             String macaddr,
                                                             String meshId,
                                                             Function0 successAction,
                                                             Function0 errorAction,
                                                             int mask,
                                                             Object marker) {
    // Bits 8 and 16 are successAction and errorAction, the fourth and fifth parameters.
    if ((mask & 8) != 0) {
        successAction = () -> noOpSuccessAction();
    }
    if ((mask & 16) != 0) {
        errorAction = () -> noOpFailedAction();
    }
    this$0.setInternetBlocked(block, macaddr, meshId, successAction, errorAction);
}

public static final Unit noOpSuccessAction() {
    return Unit.INSTANCE;
}

public static final Unit noOpFailedAction() {
    return Unit.INSTANCE;
}

public static /* synthetic */ void fetchDevicesDefault(ClientViewModel this$0, String sn, String meshId, Function1 onResult, int mask, Object marker) {
    // Omitting meshId makes a paged load use the ranged list instead of the mesh list. Omitting
    // onResult skips the TRUE or FALSE report.
    if ((mask & 2) != 0) meshId = null;
    if ((mask & 4) != 0) onResult = null;
    this$0.fetchDevices(sn, meshId, onResult);
}

/**
 * Omitted page means this.page is used by loadDevicePage.
 */
public static /* synthetic */ void loadDevicePageDefault(ClientViewModel this$0, String sn, Integer page, String meshId, boolean trafficStat, Function1 onResult, int mask, Object marker) {
    if ((mask & 2) != 0) page = null;
    if ((mask & 4) != 0) meshId = null;
    // An omitted trafficStat is false, so the default loads and applies devices rather than
    // refreshing speeds.
    if ((mask & 8) != 0) trafficStat = false;
    if ((mask & 16) != 0) onResult = null;
    this$0.loadDevicePage(sn, page, meshId, trafficStat, onResult);
}

}
