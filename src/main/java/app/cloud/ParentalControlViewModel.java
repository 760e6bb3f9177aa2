/*
 * Backs the parental-control screens. Each public load or set method builds a RequestData, sends
 * it through ApiClient with a success callback and an error callback, and then shows the activity
 * loading state; the static helper methods are those callbacks. Load results go into four
 * ObservableValue fields: one group's home view, the group list, a group's device rules, and the
 * devices in no group. Set and delete results go to the caller's success function instead. Reads
 * that need several server methods are bundled into one COMBO_CALL, whose params are a single map
 * from method name to argument list. initialize must run before canAddGroup or canAddRule, because
 * both read the limits it loads into parentalCtrl.
 */
package app.cloud;

import android.app.Application;

import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloud.data.GroupClientsRes;
import com.alvonia.cloud.data.GroupConfig;
import com.alvonia.cloud.data.GroupDev;
import com.alvonia.cloud.data.GroupHomeRes;
import com.alvonia.cloud.data.GroupSetConfig;
import com.alvonia.cloud.data.SystemInfo;
import com.alvonia.cloud.data.cloud.ParentalCtrl;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.RequestData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every callback except loadGroupHome's begins with resetActivityState, matching the
 * showActivityLoading call each requesting method makes after it issues its request.
 */
public final class ParentalControlViewModel extends BaseViewModel {
    /**
     * Group and list limits, filled by initialize from stored JSON or from a new ParentalCtrl; it
     * stays null until initialize runs.
     */
    @Nullable
    public ParentalCtrl parentalCtrl;
    /**
     * Home view of a single group, published by loadGroupHome only after its online count and
     * times have been computed on the object.
     */
    public final ObservableValue<GroupConfig> groupConfig = new ObservableValue<>(null);
    /**
     * Every group configuration returned by loadGroupConfig; canAddGroup counts its entries
     * against group_max.
     */
    public final ObservableValue<List<GroupConfig>> groupList = new ObservableValue<>(null);
    /**
     * One row per MAC in a group's list, built by loadDeviceRules in the order of that list.
     */
    public final ObservableValue<List<ClientItem>> deviceRules = new ObservableValue<>(null);
    /**
     * Devices whose MAC is not found in any group's MAC list, built by loadClients.
     */
    public final ObservableValue<List<ClientItem>> unassignedDevices = new ObservableValue<>(null);

    public ParentalControlViewModel(@NotNull Application application) {
        super(application);
    }

    @NotNull
    public final ObservableValue<GroupConfig> getGroupConfigState() {
        return this.groupConfig;
    }

    @NotNull
    public final ObservableValue<List<GroupConfig>> getGroupListState() {
        return this.groupList;
    }

    @NotNull
    public final ObservableValue<List<ClientItem>> getDeviceRulesState() {
        return this.deviceRules;
    }

    @NotNull
    public final ObservableValue<List<ClientItem>> getUnassignedDevicesState() {
        return this.unassignedDevices;
    }

    /**
     * Success callback of loadClients. When the response is null, or its device list is null or
     * empty, unassignedDevices is not touched and keeps its previous value rather than being
     * cleared.
     */
    public static final Unit loadClients$lambda$22$lambda$21(ParentalControlViewModel this$0, GroupClientsRes groupClientsRes) {
        List<DeviceItem> getDeviceList;
        this$0.resetActivityState();
        if (groupClientsRes != null && (getDeviceList = groupClientsRes.getGetDeviceList()) != null && !getDeviceList.isEmpty()) {
            // MAC lists of all groups, used to find devices that belong to no group
            StringBuffer stringBuffer = new StringBuffer();
            List<GroupConfig> groupConfigs = groupClientsRes.getGroupConfigs();
            if (groupConfigs != null && !groupConfigs.isEmpty()) {
                List<GroupConfig> groupConfigs2 = groupClientsRes.getGroupConfigs();
                if (groupConfigs2 != null) {
                    for (GroupConfig groupConfig : groupConfigs2) {
                        // String.valueOf renders each MAC list as text (a null list becomes the
                        // text null), and the pieces are joined with no separator. Example: lists
                        // [AA] and [BB] give the text [AA][BB].
                        stringBuffer.append(String.valueOf(groupConfig.getMaclist()));
                    }
                }
            }
            ArrayList arrayList = new ArrayList();
            List<DeviceItem> getDeviceList2 = groupClientsRes.getGetDeviceList();
            if (getDeviceList2 != null) {
                for (DeviceItem deviceItem : getDeviceList2) {
                    // Membership is a case-sensitive substring test on that joined text, so a MAC
                    // that appears anywhere inside it counts as assigned, even as part of a longer
                    // entry. With the text [AA][BB], a device with MAC BB is skipped and a device
                    // with MAC CC is added.
                    if (!StringsKt.contains(stringBuffer, deviceItem.getMacaddr(), false)) {
                        arrayList.add(new ClientItem(deviceItem.getMacaddr(), deviceItem.getName()));
                    }
                }
            }
            this$0.unassignedDevices.setValue(arrayList);
        }
        return Unit.INSTANCE;
    }

    /**
     * Error callback of loadClients. It clears the activity state and only logs the code and
     * message; the user sees no toast.
     */
    public static final Unit loadClients$lambda$22$lambda$21$lambda$20(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        Logger2.INSTANCE.log(((Object) num) + " - " + ((Object) str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of loadDeviceRules; list is the MAC list the caller passed in. If the
     * response carries group configs, the first group's maclist replaces that list, and it may be
     * null. Each MAC is then matched to a name, first in the device list and then in the
     * device-name list.
     */
    public static final Unit loadDeviceRules$lambda$33$lambda$32(ParentalControlViewModel this$0, List list, GroupClientsRes groupClientsRes) {
        DeviceItem deviceItem;
        this$0.resetActivityState();
        if (groupClientsRes != null) {
            List<GroupConfig> groupConfigs = groupClientsRes.getGroupConfigs();
            if (groupConfigs != null && !groupConfigs.isEmpty()) {
                List<GroupConfig> groupConfigs2 = groupClientsRes.getGroupConfigs();
                GroupConfig groupConfig = groupConfigs2 != null ? groupConfigs2.get(0) : null;
                // Only the first group config is read; any further configs in the response are
                // ignored.
                list = groupConfig != null ? groupConfig.getMaclist() : null;
            }
            // When no MACs are left to show, deviceRules is not updated and keeps whatever it held
            // before.
            if (list != null && !list.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                // Rows follow the order of the MAC list, and a MAC listed twice gives two rows.
                // Each lookup is a linear scan, so the cost grows with the number of MACs times
                // the number of devices.
                for (String str : (List<String>) list) {
                    List<DeviceItem> getDeviceList = groupClientsRes.getGetDeviceList();
                    if (getDeviceList != null) {
                        // First-match search: deviceItem ends as the first entry whose MAC equals
                        // str, or null if none matches or the list is exhausted.
                        Iterator<DeviceItem> it = getDeviceList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                deviceItem = null;
                                break;
                            }
                            deviceItem = it.next();
                            if (Intrinsics.areEqual(deviceItem.getMacaddr(), str)) {
                                break;
                            }
                        }
                    } else {
                        deviceItem = null;
                    }
                    // A MAC found in the device list gets the flag TRUE. A MAC found only in the
                    // device-name list gets FALSE with that name, and a MAC found in neither gets
                    // FALSE with a null name. Example: MAC AA present in both lists yields (AA,
                    // name, TRUE), because the second list is never searched.
                    if (deviceItem != null) {
                        arrayList.add(new ClientItem(str, deviceItem.getName(), Boolean.TRUE));
                    } else {
                        // deviceItem is already null on this branch, so it stays null when the
                        // device-name list is absent and the MAC falls through to the nameless
                        // row.
                        List<DeviceItem> getDeviceName = groupClientsRes.getGetDeviceName();
                        if (getDeviceName != null) {
                            Iterator<DeviceItem> it2 = getDeviceName.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    deviceItem = null;
                                    break;
                                }
                                deviceItem = it2.next();
                                if (Intrinsics.areEqual(deviceItem.getMacaddr(), str)) {
                                    break;
                                }
                            }
                        }
                        if (deviceItem != null) {
                            arrayList.add(new ClientItem(str, deviceItem.getName(), Boolean.FALSE));
                        } else {
                            arrayList.add(new ClientItem(str, null, Boolean.FALSE));
                        }
                    }
                }
                this$0.deviceRules.setValue(arrayList);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Error callback of loadDeviceRules. It clears the activity state and logs only, so
     * deviceRules keeps its previous value.
     */
    public static final Unit loadDeviceRules$lambda$33$lambda$32$lambda$31(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        Logger2.INSTANCE.log(((Object) num) + " - " + ((Object) str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of setDnsRule. It passes the first GroupConfig of the result to the caller,
     * or null when the result is null or empty, so success runs exactly once for each successful
     * response.
     */
    public static final Unit setDnsRule$lambda$16$lambda$15(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        } else {
            success.invoke(null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Error callback of setDnsRule. It shows the server message as a toast; the numeric code is
     * not used.
     */
    public static final Unit setDnsRule$lambda$16$lambda$15$lambda$14(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Fills in the arguments omitted from a setGroupMembers call. Mask bit 1 sets the first name
     * to null and bit 2 sets the second; the trailing Object is not used. Example: mask 3 calls
     * setGroupMembers(null, null, list, fn).
     */
    public static void setGroupMembers$default(ParentalControlViewModel parentalControlViewModel, String str, String str2, List list, Function1 function1, int i, Object obj) {
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            str2 = null;
        }
        parentalControlViewModel.setGroupMembers(str, str2, list, function1);
    }

    /**
     * Unlike the other setter callbacks, this one does not call success at all when the result is
     * null or empty, so a caller waiting on success gets no signal in that case.
     */
    public static final Unit setGroupMembers$lambda$8$lambda$7(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        }
        return Unit.INSTANCE;
    }

    /**
     * Error callback of setGroupMembers. It shows the message as a toast, like the other setter
     * error paths.
     */
    public static final Unit setGroupMembers$lambda$8$lambda$7$lambda$6(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of setGroupMacs. Like setDnsRule's, it passes the first result element, or
     * null when there is none.
     */
    public static final Unit setGroupMacs$lambda$27$lambda$26(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        } else {
            success.invoke(null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit setGroupMacs$lambda$27$lambda$26$lambda$25(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of addListEntries. It passes the first GroupConfig, or null for a null or
     * empty result.
     */
    public static final Unit addListEntries$lambda$24$lambda$23(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        } else {
            success.invoke(null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit addListEntries$lambda$24$lambda$23$lambda$22(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of renameDevice. It calls success with no arguments and does not read the
     * response body.
     */
    public static final Unit renameDevice$lambda$13$lambda$12(ParentalControlViewModel this$0, Function0 success, Object obj) {
        this$0.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The only error callback here that both logs the error and shows it as a toast.
     */
    public static final Unit renameDevice$lambda$13$lambda$12$lambda$11(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        Logger2 logger2 = Logger2.INSTANCE;
        logger2.log(((Object) num) + " - " + ((Object) str));
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Fills in the arguments omitted from a setLimits call. Bit 2 clears the first limit and bit 4
     * the second; bit 1 is never checked, so the group name is always passed through unchanged.
     * Example: mask 6 sends both limits as null.
     */
    public static void setLimits$default(ParentalControlViewModel parentalControlViewModel, String str, Integer num, Integer num2, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            num2 = null;
        }
        parentalControlViewModel.setLimits(str, num, num2, function1);
    }

    /**
     * Success callback of setLimits. It passes the first returned GroupConfig, or null, to the
     * caller.
     */
    public static final Unit setLimits$lambda$19$lambda$18(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        } else {
            success.invoke(null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit setLimits$lambda$19$lambda$18$lambda$17(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of setGroupDescription. The returned list is ignored, and success takes no
     * argument.
     */
    public static final Unit setGroupDescription$lambda$36$lambda$35(ParentalControlViewModel this$0, Function0 success, List list) {
        this$0.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit setGroupDescription$lambda$36$lambda$35$lambda$34(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of setGroupLists. It passes the first returned GroupConfig, or null, to the
     * caller.
     */
    public static final Unit setGroupLists$lambda$29$lambda$28(ParentalControlViewModel this$0, Function1 success, List list) {
        this$0.resetActivityState();
        if (list != null && !list.isEmpty()) {
            success.invoke(list.get(0));
        } else {
            success.invoke(null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit setGroupLists$lambda$29$lambda$28$lambda$27(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of deleteGroup. It ignores the returned list and only signals completion.
     */
    public static final Unit deleteGroup$lambda$30$lambda$29(ParentalControlViewModel this$0, Function0 success, List list) {
        this$0.resetActivityState();
        success.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit deleteGroup$lambda$30$lambda$29$lambda$28(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * Success callback of loadGroupConfig. A null result leaves groupList unchanged. An empty list
     * is stored as it is, so canAddGroup then counts zero groups.
     */
    public static final Unit loadGroupConfig$lambda$5$lambda$4(ParentalControlViewModel this$0, List list) {
        this$0.resetActivityState();
        if (list != null) {
            this$0.groupList.setValue(list);
        }
        return Unit.INSTANCE;
    }

    public static final Unit loadGroupConfig$lambda$5$lambda$4$lambda$3(ParentalControlViewModel this$0, Integer num, String str) {
        this$0.resetActivityState();
        ToastUtil.INSTANCE.showToastByLength(this$0.getAppContext(), String.valueOf(str));
        return Unit.INSTANCE;
    }

    /**
     * this_completeRequestState is the onRequestEnd passed to loadGroupHome. It runs before the
     * response is read, so the caller's end step happens even when the body is null or holds no
     * group. Only the first group config is used.
     */
    public static final Unit loadGroupHome$lambda$36$lambda$10(Function0 this_completeRequestState, ParentalControlViewModel this$0, GroupHomeRes groupHomeRes) {
        List<GroupConfig> groupConfigList;
        this_completeRequestState.invoke();
        if (groupHomeRes != null && (groupConfigList = groupHomeRes.getGroupConfigs()) != null && !groupConfigList.isEmpty()) {
            List<GroupConfig> groupConfigs = groupHomeRes.getGroupConfigs();
            GroupConfig groupConfig2 = groupConfigs != null ? groupConfigs.get(0) : null;
            if (groupConfig2 != null) {
                // The online count is computed from the device list in the same combo response,
                // and a null device list is passed straight through to countOnlineNum.
                groupConfig2.countOnlineNum(groupHomeRes.getGetDeviceList());
            }
            if (groupConfig2 != null) {
                SystemInfo sysInfo = groupHomeRes.getSysInfo();
                // The same system-info localtime feeds both the internet-time computation and the
                // stored local time; it is null when sysInfo is absent. All three steps modify the
                // GroupConfig before setValue publishes it.
                groupConfig2.computeInternetTime(sysInfo != null ? sysInfo.getLocaltime() : null);
            }
            if (groupConfig2 != null) {
                SystemInfo sysInfo2 = groupHomeRes.getSysInfo();
                groupConfig2.setLocalTime(sysInfo2 != null ? sysInfo2.getLocaltime() : null);
            }
            this$0.groupConfig.setValue(groupConfig2);
        }
        return Unit.INSTANCE;
    }

    /**
     * Error callback of loadGroupHome. It runs onRequestEnd and logs; groupConfig keeps its
     * previous value and no toast is shown.
     */
    public static final Unit loadGroupHome$lambda$36$lambda$9(Function0 this_completeRequestState, Integer num, String str) {
        this_completeRequestState.invoke();
        Logger2 logger2 = Logger2.INSTANCE;
        logger2.log(((Object) num) + " - " + ((Object) str));
        return Unit.INSTANCE;
    }

    /**
     * Reads the JSON stored under parental_control_limit and parses it into a ParentalCtrl. A null
     * or empty stored value falls back to a freshly constructed ParentalCtrl.
     */
    @Override
    public void initialize() {
        super.initialize();
        String storedValue = IntentExtras.INSTANCE.getStoredValue(getAppContext(), "parental_control_limit");
        this.parentalCtrl = (storedValue != null && storedValue.length() > 0)
                ? (ParentalCtrl) GsonHelper.instance.fromJson(storedValue, ParentalCtrl.class)
                : new ParentalCtrl();
    }

    /**
     * Sends one COMBO_CALL that reads the named group's config, the device list and the system
     * info. Unlike the other loaders, it neither shows nor resets the activity loading state;
     * instead, onRequestEnd is called on both success and error.
     */
    public final void loadGroupHome(@NotNull String name, @NotNull final Function0<Unit> onRequestEnd) {
        Map m = MapsKt.mutableMapOf(TuplesKt.to(Method.PARENTAL_GET_CONF.getValue(), CollectionsKt.listOf(name)), TuplesKt.to(Method.DEVICE_GET_DEVLIST.getValue(), CollectionsKt.emptyList()), TuplesKt.to(Method.SYS_INFO.getValue(), CollectionsKt.emptyList()));
        // The combo's params are a list holding the single map, so all three calls travel in one
        // request and arrive in one GroupHomeRes.
        RequestData requestData = new RequestData(null, Method.COMBO_CALL.getValue(), CollectionsKt.listOf(m), 1, null);
        ApiClient.request(getRepository(), requestData, GroupHomeRes.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.loadGroupHome$lambda$36$lambda$10(onRequestEnd, ParentalControlViewModel.this, (GroupHomeRes) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.loadGroupHome$lambda$36$lambda$9(onRequestEnd, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
    }

    /**
     * Requests the group configuration without naming a group, unlike loadGroupHome. The callback
     * stores whatever list comes back in groupList.
     */
    public final void loadGroupConfig() {
        RequestData requestData = new RequestData(null, Method.PARENTAL_GET_CONF.getValue(), null, 5, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.loadGroupConfig$lambda$5$lambda$4(ParentalControlViewModel.this, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.loadGroupConfig$lambda$5$lambda$4$lambda$3(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    @Nullable
    public final ParentalCtrl getParentalCtrl() {
        return this.parentalCtrl;
    }

    /**
     * dnsrule fills the last of the twelve GroupSetConfig slots. As in every setter here, only the
     * group name and the fields this action changes are set, and the rest are passed as null.
     */
    public final void setDnsRule(@Nullable String parentalGroup, @NotNull String dnsrule, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(parentalGroup, null, null, null, null, null, null, null, null, null, null, dnsrule);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setDnsRule$lambda$16$lambda$15(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setDnsRule$lambda$16$lambda$15$lambda$14(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * Sends the two names and the GroupDev list in the first three slots. On success the caller
     * receives the first returned GroupConfig, and only when the result is not empty.
     */
    public final void setGroupMembers(@Nullable String defaultGroupName, @Nullable String groupName, @NotNull List<GroupDev> macList, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(defaultGroupName, groupName, macList, null, null, null, null, null, null, null, null, null);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setGroupMembers$lambda$8$lambda$7(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setGroupMembers$lambda$8$lambda$7$lambda$6(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * Sends plain MAC strings in the fourth slot, whereas setGroupMembers sends GroupDev objects
     * in the third.
     */
    public final void setGroupMacs(@Nullable String parentalGroup, @NotNull List<String> macList, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(parentalGroup, null, null, macList, null, null, null, null, null, null, null, null);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setGroupMacs$lambda$27$lambda$26(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setGroupMacs$lambda$27$lambda$26$lambda$25(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * entry goes to add_blacklist and entry1 to add_whitelist, each as a one-element list and only
     * when non-empty. Both can go in the same request; when neither is set, the request carries
     * only the group name.
     */
    public final void addListEntries(@Nullable String parentalGroup, @Nullable String entry, @Nullable String entry1, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(parentalGroup, null, null, null, null, null, null, null, null, null, null, null);
        if (entry != null && entry.length() != 0) {
            groupSetConfig.setAdd_blacklist(CollectionsKt.listOf(entry));
        }
        if (entry1 != null && entry1.length() != 0) {
            groupSetConfig.setAdd_whitelist(CollectionsKt.listOf(entry1));
        }
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.addListEntries$lambda$24$lambda$23(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.addListEntries$lambda$24$lambda$23$lambda$22(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * The params are just the group name. The result is parsed as a list of Object and never
     * examined.
     */
    public final void deleteGroup(@NotNull String name, @NotNull final Function0<Unit> success) {
        RequestData requestData = new RequestData(null, Method.PARENTAL_DEL_CONF.getValue(), CollectionsKt.listOf(name), 1, null);
        ApiClient.requestList(getRepository(), requestData, Object.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.deleteGroup$lambda$30$lambda$29(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.deleteGroup$lambda$30$lambda$29$lambda$28(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * The whitelist goes in slot nine and the blacklist in slot eleven; either may be null.
     */
    public final void setGroupLists(@Nullable String parentalGroup, @Nullable List<String> blacklist, @Nullable List<String> whitelist, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(parentalGroup, null, null, null, null, null, null, null, whitelist, null, blacklist, null);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setGroupLists$lambda$29$lambda$28(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setGroupLists$lambda$29$lambda$28$lambda$27(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * The description fills the second slot. success takes no argument, because its callback
     * ignores the returned list.
     */
    public final void setGroupDescription(@Nullable String parentalGroup, @NotNull String desc, @NotNull final Function0<Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(parentalGroup, desc, null, null, null, null, null, null, null, null, null, null);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setGroupDescription$lambda$36$lambda$35(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setGroupDescription$lambda$36$lambda$35$lambda$34(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * The upload and download limits fill slots five and six; a null Integer leaves that slot
     * null.
     */
    public final void setLimits(@Nullable String defaultGroupName, @Nullable Integer groupupDownLimit, @Nullable Integer groupDownLimit, @NotNull final Function1<? super GroupConfig, Unit> success) {
        GroupSetConfig groupSetConfig = new GroupSetConfig(defaultGroupName, null, null, null, groupupDownLimit, groupDownLimit, null, null, null, null, null, null);
        RequestData requestData = new RequestData(null, Method.PARENTAL_SET_CONF.getValue(), CollectionsKt.listOf(groupSetConfig), 1, null);
        ApiClient.requestList(getRepository(), requestData, GroupConfig.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.setLimits$lambda$19$lambda$18(ParentalControlViewModel.this, success, (List) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.setLimits$lambda$19$lambda$18$lambda$17(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * Params are sent as [mac, hostname], the reverse of the argument order. It uses request
     * rather than requestList, so the success callback receives one Object, which it does not
     * read.
     */
    public final void renameDevice(@NotNull String hostname, @NotNull String mac, @NotNull final Function0<Unit> success) {
        RequestData requestData = new RequestData(null, Method.DEVICE_SET_NAME.getValue(), CollectionsKt.listOf(new String[]{mac, hostname}), 1, null);
        ApiClient.request(getRepository(), requestData, Object.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.renameDevice$lambda$13$lambda$12(ParentalControlViewModel.this, success, obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.renameDevice$lambda$13$lambda$12$lambda$11(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * True while the number of loaded groups is below group_max, and the count is 0 before
     * loadGroupConfig has stored a list. Example: 3 groups with group_max 4 gives true, and 4 with
     * 4 gives false. parentalCtrl is read without a null check, so initialize must already have
     * run.
     */
    public final boolean canAddGroup() {
        List value = (List) this.groupList.getValue();
        int size = value != null ? value.size() : 0;
        ParentalCtrl parentalCtrl = this.parentalCtrl;
        return size < parentalCtrl.getGroup_max();
    }

    /**
     * Compares aclRuleSize with blacklist_max when isBlacklist is true and with whitelist_max
     * otherwise; reaching the limit itself is refused. Example: whitelist_max 20 with 19 rules
     * gives true, and with 20 gives false. Like canAddGroup, it relies on initialize having set
     * parentalCtrl.
     */
    public final boolean canAddRule(boolean isBlacklist, int aclRuleSize) {
        if (!isBlacklist) {
            ParentalCtrl parentalCtrl = this.parentalCtrl;
            if (aclRuleSize >= parentalCtrl.getWhitelist_max()) {
                return false;
            }
            return true;
        }
        ParentalCtrl parentalCtrl2 = this.parentalCtrl;
        if (aclRuleSize >= parentalCtrl2.getBlacklist_max()) {
            return false;
        }
        return true;
    }

    /**
     * Requests every group config (empty params) together with the device list in one COMBO_CALL,
     * so the callback can find the devices that belong to no group.
     */
    public final void loadClients() {
        Map m = MapsKt.mutableMapOf(TuplesKt.to(Method.PARENTAL_GET_CONF.getValue(), CollectionsKt.emptyList()), TuplesKt.to(Method.DEVICE_GET_DEVLIST.getValue(), CollectionsKt.emptyList()));
        RequestData requestData = new RequestData(null, Method.COMBO_CALL.getValue(), CollectionsKt.listOf(m), 1, null);
        ApiClient.request(getRepository(), requestData, GroupClientsRes.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.loadClients$lambda$22$lambda$21(ParentalControlViewModel.this, (GroupClientsRes) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.loadClients$lambda$22$lambda$21$lambda$20(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }

    /**
     * name is only used when list is null or empty. A non-empty list is handed to the callback,
     * which still prefers a group config if the response contains one.
     */
    public final void loadDeviceRules(@NotNull String name, @Nullable final List list) {
        Map m = MapsKt.mutableMapOf(TuplesKt.to(Method.DEVICE_GET_DEVLIST.getValue(), CollectionsKt.emptyList()), TuplesKt.to(Method.DEVICE_GET_NAME.getValue(), CollectionsKt.emptyList()));
        // The group's MAC list is only fetched when the caller has none
        if (list == null || list.isEmpty()) {
            m.put(Method.PARENTAL_GET_CONF.getValue(), CollectionsKt.listOf(name));
        }
        // The combo is built only after the optional PARENTAL_GET_CONF entry has been added, so
        // the map must be complete before RequestData wraps it.
        RequestData requestData = new RequestData(null, Method.COMBO_CALL.getValue(), CollectionsKt.listOf(m), 1, null);
        ApiClient.request(getRepository(), requestData, GroupClientsRes.class, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ParentalControlViewModel.loadDeviceRules$lambda$33$lambda$32(ParentalControlViewModel.this, list, (GroupClientsRes) obj);
            }
        }, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return ParentalControlViewModel.loadDeviceRules$lambda$33$lambda$32$lambda$31(ParentalControlViewModel.this, (Integer) obj, (String) obj2);
            }
        }, null, 16, null);
        showActivityLoading();
    }
}
