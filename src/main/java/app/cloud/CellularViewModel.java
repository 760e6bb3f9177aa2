/*
 * Holds the cellular settings state for the "4g" interface and talks to the remote API. Each fetch
 * or set method builds a RequestData and hands it to ApiClient.request with a response class and
 * success and error lambdas; the lambdas either update the ObservableValue fields or call back to
 * the caller. fetchCellularInfo and fetchCellularStatus bundle several methods into one
 * COMBO_CALL. applyCellularConfig and applyIpv6Config turn returned configs into the boolean and
 * list observables the views read. Several methods call showActivityLoading after issuing a
 * request, and their callbacks call resetActivityState.
 */
package app.cloud;

import android.app.Application;
import android.content.Context;

import com.alvonia.cloud.data.CellularConfig;
import com.alvonia.cloud.data.CellularDataConfig;
import com.alvonia.cloud.data.CellularDetail;
import com.alvonia.cloud.data.CellularInfoRes;
import com.alvonia.cloud.data.CellularStatus;
import com.alvonia.cloud.data.Ipv6Config;
import com.alvonia.cloud.data.SmsRes;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.utils.Constant;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CellularViewModel extends BaseViewModel {
    /**
     * List observables for the settings rows, null until loadDeviceInfo fills them; ipv6Enabled is
     * also rewritten by applyIpv6Config.
     */
    public final ObservableValue<List<SelectItem>> deviceInfo = new ObservableValue<>(null);
    public final ObservableValue<List<SelectItem>> firmwareVersion = new ObservableValue<>(null);
    public final ObservableValue<List<SelectItem>> ipv6Enabled = new ObservableValue<>(null);
    public final ObservableValue<List<SelectItem>> accountName = new ObservableValue<>(null);
    /**
     * The config most recently passed to applyCellularConfig, kept whole alongside the flags
     * derived from it.
     */
    public final ObservableValue<CellularConfig> lastConfig = new ObservableValue<>(null);
    public final ObservableValue<Boolean> enabled = new ObservableValue<>(false);
    public final ObservableValue<Boolean> roamingEnabled = new ObservableValue<>(false);
    public final ObservableValue<Boolean> bandSelected = new ObservableValue<>(false);
    public final ObservableValue<Boolean> simInserted = new ObservableValue<>(false);
    public final ObservableValue<Boolean> manualIsp = new ObservableValue<>(false);
    public final ObservableValue<String> cellularDetail = new ObservableValue<>(null);
    /**
     * Starts null, unlike the other flags, so "not yet known" stays distinct from false until
     * fetchInterfaceStatus gets a reply.
     */
    public final ObservableValue<Boolean> connected = new ObservableValue<>(null);
    public final ObservableValue<List<CellularDataConfig>> dataConfigs = new ObservableValue<>(null);
    /**
     * Set only when a status reply arrives, so it names the interface that connected describes.
     */
    public String interfaceName;

    public CellularViewModel(@NotNull Application application) {
        super(application);
    }

    /**
     * Fills the four list observables from Constant.TimezoneProvider. ipv6Enabled starts from the
     * off list until a fetched IPv6 config says otherwise.
     */
    public void loadDeviceInfo(Context context) {
        deviceInfo.setValue(Constant.TimezoneProvider.INSTANCE.getDeviceInfo(context));
        firmwareVersion.setValue(Constant.TimezoneProvider.INSTANCE.getFirmwareVersion(context));
        ipv6Enabled.setValue(Constant.TimezoneProvider.INSTANCE.getIpv6Off());
        accountName.setValue(Constant.TimezoneProvider.INSTANCE.getAccountName(context));
    }

    public void applyCellularConfig(CellularConfig config) {
        // Tri-state: null when the config has no simslot, false for an empty slot string, true
        // otherwise.
        simInserted.setValue(config.getSimslot() != null ? config.getSimslot().length() > 0 : null);
        Integer disabledFlag = config.getDisabled();
        // A missing disabled flag counts as enabled. Only the value 1 turns it off, so 0 and 2
        // both give true.
        enabled.setValue(disabledFlag == null || disabledFlag != 1);
        Integer roamingFlag = config.getRoaming();
        // Roaming defaults to on: only an explicit 0 clears it, and null gives true.
        roamingEnabled.setValue(roamingFlag == null || roamingFlag != 0);
        Integer selband = config.getSelband();
        // Band selection has the opposite default: only selband == 1 gives true, and null gives
        // false.
        bandSelected.setValue(selband != null && selband == 1);
        ObservableValue<Boolean> observableValue = manualIsp;
        String isp = config.getIsp();
        // Null-safe equality, so a missing isp gives false rather than throwing.
        observableValue.setValue(Intrinsics.areEqual(isp, "manual"));
        // Stored last, after every flag has been derived from the same config.
        lastConfig.setValue(config);
    }

    public void applyIpv6Config(Ipv6Config config) {
        ObservableValue<List<SelectItem>> observableValue = ipv6Enabled;
        // Only the exact string "1" means on; "0", any other value and null all select the off
        // list.
        boolean enabledFlag = Intrinsics.areEqual(config.getIpv6(), "1");
        observableValue.setValue(enabledFlag ? Constant.TimezoneProvider.INSTANCE.getIpv6On() : Constant.TimezoneProvider.INSTANCE.getIpv6Off());
    }

    public void fetchCellularInfo(Function0<Unit> onNotSupport) {
        // One COMBO_CALL carries three calls keyed by method name: the network/4g config section,
        // the 4g data config, and the IPv6 config with no arguments. The map is wrapped as the
        // request's single parameter.
        Map<String, List<Object>> params = MapsKt.mapOf(TuplesKt.to(Method.CONF_GETALL.getValue(), CollectionsKt.listOf("network", "4g")), TuplesKt.to(Method.CELLULAR_GET_DATA.getValue(), CollectionsKt.listOf("4g")), TuplesKt.to(Method.CONF_IPV6.getValue(), CollectionsKt.emptyList()));
        RequestData<?> request = new RequestData<>(null, Method.COMBO_CALL.getValue(), CollectionsKt.listOf(params), 1, null);
        // The reply is parsed as CellularInfoRes, which has one getter per bundled call. Each part
        // is applied only if present, so a missing part leaves its observable as it was.
        ApiClient.request(getRepository(), request, CellularInfoRes.class, res -> {
            resetActivityState();
            if (res != null) {
                Ipv6Config getIpv6Config = res.getGetIpv6Config();
                if (getIpv6Config != null) {
                    applyIpv6Config(getIpv6Config);
                }
                CellularConfig getCellularConfig = res.getGetCellularConfig();
                if (getCellularConfig != null) {
                    applyCellularConfig(getCellularConfig);
                }
                List<CellularDataConfig> getCellularDataConfig = res.getGetCellularDataConfig();
                if (getCellularDataConfig != null) {
                    dataConfigs.setValue(getCellularDataConfig);
                }
            }
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            // A NO_SUCH_METHOD code hands off to onNotSupport instead of showing a toast; a null
            // code falls through to the toast branch.
            int noSuchMethodCode = com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode();
            if (code != null && code == noSuchMethodCode) {
                onNotSupport.invoke();
            } else {
                ToastUtil.INSTANCE.showToastByLength(getAppContext(), String.valueOf(errorMsg));
            }
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    public void fetchCellularStatus(Function1<? super CellularInfoRes, Unit> success, Function0<Unit> onNotSupport) {
        // Same bundling as fetchCellularInfo, but for the 4g status and statistics. The raw reply,
        // possibly null, goes straight to success.
        Map<String, List<Object>> params = MapsKt.mapOf(TuplesKt.to(Method.CELLULAR_GETSTATUS.getValue(), CollectionsKt.listOf("4g")), TuplesKt.to(Method.CELLULAR_GET_STATISTICS.getValue(), CollectionsKt.listOf("4g")));
        RequestData<?> request = new RequestData<>(null, Method.COMBO_CALL.getValue(), CollectionsKt.listOf(params), 1, null);
        ApiClient.request(getRepository(), request, CellularInfoRes.class, res -> {
            resetActivityState();
            success.invoke(res);
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            int noSuchMethodCode = com.alvonia.cloud.network.Error.NO_SUCH_METHOD.getCode();
            if (code != null && code == noSuchMethodCode) {
                onNotSupport.invoke();
            } else {
                ToastUtil.INSTANCE.showToastByLength(getAppContext(), String.valueOf(errorMsg));
            }
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    /**
     * Arguments go as [phone, message]. Errors are neither logged nor shown here; they pass
     * through to failed with their code and message.
     */
    public void sendSms(String phone, String message, Function0<Unit> success, Function2<? super Integer, ? super String, Unit> failed) {
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_SEND_SMS.getValue(), CollectionsKt.listOf(phone, message), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            failed.invoke(code, errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    public void setCellularConfig(CellularConfig config, Function0<Unit> success) {
        // Sends ["4g", config]. Errors are only logged and success is not called, so the caller is
        // never told of a failure.
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_SET_CONF.getValue(), CollectionsKt.listOf("4g", config), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
        // Shows loading once the request has been issued; both callbacks call resetActivityState.
        showActivityLoading();
    }

    public void setDataConfig(CellularDataConfig config, Function0<Unit> success) {
        // Same shape as setCellularConfig, but uses CELLULAR_SET_DATA for one data config.
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_SET_DATA.getValue(), CollectionsKt.listOf("4g", config), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    public void clearStatistics(Function0<Unit> success) {
        // Errors reach the user only as a toast, and success is called only when a reply arrives.
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_CLEAR_STATISTICS.getValue(), CollectionsKt.listOf("4g"), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            ToastUtil.INSTANCE.showToastByLength(getAppContext(), String.valueOf(errorMsg));
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    public void setSmsEnabled(boolean enabledSms, Function0<Unit> success, Function2<? super Integer, ? super String, Unit> failed) {
        // The single parameter is a map, {"enabled": 1} or {"enabled": 0}.
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_SET_SMS.getValue(), CollectionsKt.listOf(MapsKt.mapOf(TuplesKt.to("enabled", enabledSms ? 1 : 0))), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            // A failure is logged, passed to failed, and shown as a toast as well.
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            failed.invoke(code, errorMsg);
            ToastUtil.INSTANCE.showToastByLength(getAppContext(), String.valueOf(errorMsg));
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    public void deleteSms(String smsId, Function0<Unit> success) {
        // Deletes by id, sent as a one-element list. Errors are shown as a toast and success is
        // skipped.
        RequestData<?> request = new RequestData<>(null, Method.CELLULAR_DELETE_SMS.getValue(), CollectionsKt.listOf(smsId), 1, null);
        ApiClient.request(getRepository(), request, Object.class, res -> {
            resetActivityState();
            success.invoke();
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            ToastUtil.INSTANCE.showToastByLength(getAppContext(), String.valueOf(errorMsg));
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * Reads one interface's link state without touching the loading indicator. An error only logs,
     * leaving connected and interfaceName unchanged.
     */
    public void fetchInterfaceStatus(String interfaceName) {
        RequestData<?> request = new RequestData<>(null, Method.NET_IFACE_STATUS.getValue(), CollectionsKt.listOf(interfaceName), 1, null);
        ApiClient.request(getRepository(), request, CellularStatus.class, res -> {
            if (res != null) {
                this.interfaceName = interfaceName;
                // is_up may be null; areEqual with true maps both null and false to false.
                connected.setValue(Intrinsics.areEqual(res.is_up(), true));
            }
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    public void fetchCellularDetail(Function1<? super CellularDetail, Unit> success) {
        // A single CELLULAR_GETSTATUS call, parsed as CellularDetail; success runs only for a
        // non-null reply.
        RequestData<?> statusRequest = new RequestData<>(null, Method.CELLULAR_GETSTATUS.getValue(), CollectionsKt.listOf("4g"), 1, null);
        ApiClient.request(getRepository(), statusRequest, CellularDetail.class, res -> {
            resetActivityState();
            if (res != null) {
                success.invoke(res);
            }
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    public ObservableValue<List<CellularDataConfig>> getDataConfigs() {
        return dataConfigs;
    }

    public ObservableValue<List<SelectItem>> getDeviceInfo() {
        return deviceInfo;
    }

    public ObservableValue<List<SelectItem>> getFirmwareVersion() {
        return firmwareVersion;
    }

    public ObservableValue<List<SelectItem>> getIpv6Enabled() {
        return ipv6Enabled;
    }

    public ObservableValue<List<SelectItem>> getAccountName() {
        return accountName;
    }

    public ObservableValue<CellularConfig> getLastConfig() {
        return lastConfig;
    }

    public ObservableValue<Boolean> getEnabled() {
        return enabled;
    }

    public ObservableValue<Boolean> getRoamingEnabled() {
        return roamingEnabled;
    }

    public ObservableValue<Boolean> getBandSelected() {
        return bandSelected;
    }

    public ObservableValue<Boolean> getSimInserted() {
        return simInserted;
    }

    public ObservableValue<Boolean> getManualIsp() {
        return manualIsp;
    }

    public ObservableValue<String> getCellularDetail() {
        return cellularDetail;
    }

    public ObservableValue<Boolean> getConnected() {
        return connected;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    /** The interface ("4g" or "4g6") whose status was last read, as the APN page asks for it. */
    public String getCurrentInterface() {
        return interfaceName;
    }


    public void fetchIpv6Config() {
        // Sends no argument list. The IPv6 state is read without the loading indicator, and a
        // failure only logs.
        RequestData<?> request = new RequestData<>(null, Method.CONF_IPV6.getValue(), null, 5, null);
        ApiClient.request(getRepository(), request, Ipv6Config.class, res -> {
            if (res != null) {
                applyIpv6Config(res);
            }
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    public void fetchCellularConfig() {
        // Fetches only the network/4g section, the same call fetchCellularInfo bundles, and
        // applies it through applyCellularConfig.
        RequestData<?> request = new RequestData<>(null, Method.CONF_GETALL.getValue(), CollectionsKt.listOf("network", "4g"), 1, null);
        ApiClient.request(getRepository(), request, CellularConfig.class, res -> {
            resetActivityState();
            if (res != null) {
                applyCellularConfig(res);
            }
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            resetActivityState();
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
        showActivityLoading();
    }

    public void loadSmsPage(int page, String keyword, Function1<? super SmsRes, Unit> success, Function2<? super Integer, ? super String, Unit> failed) {
        // 50 messages per page, 1-based indices
        int startIndex = ((page - 1) * 50) + 1;
        // Page 3 gives startIndex (2*50)+1 = 101 and endIndex 150; page 1 gives 1 to 50.
        int endIndex = page * 50;
        // Null and the empty string both mean a plain listing.
        boolean isSearch = keyword != null && keyword.length() != 0;
        String method = isSearch ? Method.CELLULAR_READ_SMS.getValue() : Method.CELLULAR_LIST_SMS.getValue();
        // A search puts the keyword first, so page 3 sends [keyword, 101, 150], while a plain
        // listing sends [101, 150].
        List<Object> params = isSearch
                ? CollectionsKt.listOf(keyword, startIndex, endIndex)
                : CollectionsKt.listOf(startIndex, endIndex);
        RequestData<Object> request = new RequestData<>(null, method, params, 1, null);
        // No loading indicator is used here. success may receive null, and a failure is logged
        // before failed is called.
        ApiClient.request(getRepository(), request, SmsRes.class, res -> {
            success.invoke(res);
            return Unit.INSTANCE;
        }, (code, errorMsg) -> {
            Logger2.INSTANCE.log(code + " - " + errorMsg);
            failed.invoke(code, errorMsg);
            return Unit.INSTANCE;
        }, null, 16, null);
    }

    /**
     * Fills skipped arguments from mask bits: bit 1 sets page to 1 and bit 2 sets keyword to null,
     * so mask 3 loads the first unfiltered page. Other bits are ignored.
     */
    public static void loadSmsPage$default(CellularViewModel cellularViewModel, int page, String keyword, Function1 success, Function2 failed, int mask, Object obj) {
        if ((mask & 1) != 0) {
            page = 1;
        }
        if ((mask & 2) != 0) {
            keyword = null;
        }
        cellularViewModel.loadSmsPage(page, keyword, success, failed);
    }

}
