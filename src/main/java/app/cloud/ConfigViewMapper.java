/*
 * Turns account, connection, subnet, policy, IPsec and client data into CommonConfigViewData rows,
 * each holding a title, a list of labelled ConfigItem values, a config id, a boolean flag and an
 * int that is -1, or 0/1 for IPsec and client rows. The read methods walk the CommonConfigView
 * children of a ViewGroup and turn each row's data back into VpnAccount or PolicyItem objects
 * through the to* methods. Missing values are mostly shown as "-", and isValidValue treats "-" as
 * no value when reading back. The class keeps no fields of its own, but buildIPsecViews writes a
 * status into the configs it is given.
 */
package app.cloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloud.data.ConnectionInfo;
import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloud.data.PolicyItem;
import com.alvonia.cloud.data.StatusInfo;
import com.alvonia.cloud.data.VpnAccount;
import com.alvonia.cloud.ui.view.CommonConfigView;
import com.alvonia.cloud.ui.view.CommonConfigViewData;
import com.alvonia.cloud.ui.view.ConfigItem;
import com.alvonia.cloudapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConfigViewMapper {
    /**
     * Single shared instance; since it holds no state, calls need no particular order.
     */
    public static final ConfigViewMapper INSTANCE = new ConfigViewMapper();

    /**
     * Makes one row per account: the username as title, one unlabelled item holding the password
     * with its first flag true, and the account name as config id. A null username or password
     * becomes an empty string rather than "-".
     */
    public final List<CommonConfigViewData> buildAccountViews(List<VpnAccount> loginData) {
        Intrinsics.checkNotNullParameter(loginData, "loginData");
        List arrayList = new ArrayList();
        for (VpnAccount vpnAccount : loginData) {
            String username = vpnAccount.getUsername();
            if (username == null) {
                username = "";
            }
            String password = vpnAccount.getPassword();
            if (password == null) {
                password = "";
            }
            arrayList.add(new CommonConfigViewData(username, CollectionsKt.listOf(
                    new ConfigItem(null, password, true, false, false)), vpnAccount.getName(), false, -1));
        }
        return arrayList;
    }

    /**
     * Delegates each account to buildAccountView and keeps input order; an empty input gives an
     * empty list.
     */
    public final List<CommonConfigViewData> buildAccountRows(Context context, List<VpnAccount> accountData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountData, "accountData");
        List arrayList = new ArrayList();
        for (VpnAccount accountView : accountData) {
            arrayList.add(buildAccountView(context, accountView));
        }
        return arrayList;
    }

    /**
     * Each connection gives an untitled row with peer IP and tunnel IP items, where a null value
     * becomes "-"; these rows and those of buildConnectionRowsWithHandshake pass true as the
     * fourth argument.
     */
    public final List<CommonConfigViewData> buildConnectionRows(Context context, List<ConnectionInfo> connectionData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectionData, "connectionData");
        List arrayList = new ArrayList();
        for (ConnectionInfo connectionInfo : connectionData) {
            String string = context.getString(R.string.peer_ip);
            String peerip = connectionInfo.getPeerip();
            if (peerip == null) {
                peerip = "-";
            }
            ConfigItem configItem = new ConfigItem(string, peerip, false, false, false);
            String string2 = context.getString(R.string.tunnel_ip);
            String tunnelip = connectionInfo.getTunnelip();
            if (tunnelip == null) {
                tunnelip = "-";
            }
            arrayList.add(new CommonConfigViewData(null, CollectionsKt.listOf(configItem,
                    new ConfigItem(string2, tunnelip, false, false, false)), null, true, -1));
        }
        return arrayList;
    }

    public final List<CommonConfigViewData> buildConnectionRowsWithHandshake(
            Context context,
            List<ConnectionInfo> connectionData,
            Long nowEpochSeconds
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectionData, "connectionData");
        List arrayList = new ArrayList();
        // The reference time is fixed once before the loop, so every row's age is measured from
        // the same second; null means now, taken from the system clock in whole seconds.
        long longValue = nowEpochSeconds != null ? nowEpochSeconds.longValue() : System.currentTimeMillis() / 1000;
        for (ConnectionInfo connectionInfo : connectionData) {
            String string = context.getString(R.string.peer_ip);
            String peerip = connectionInfo.getPeerip();
            if (peerip == null) {
                peerip = "-";
            }
            ConfigItem configItem = new ConfigItem(string, peerip, false, false, false);
            String string2 = context.getString(R.string.tunnel_ip);
            String tunnelip = connectionInfo.getTunnelip();
            if (tunnelip == null) {
                tunnelip = "-";
            }
            ConfigItem configItem2 = new ConfigItem(string2, tunnelip, false, false, false);
            String string3 = context.getString(R.string.latest_handshake);
            // formatHandshakeAge returns null for a missing or non-numeric handshake, and that
            // null is shown as "-".
            String formatHandshakeAge = formatHandshakeAge(context, connectionInfo.getLatest_handshake(), longValue);
            if (formatHandshakeAge == null) {
                formatHandshakeAge = "-";
            }
            arrayList.add(new CommonConfigViewData(null, CollectionsKt.listOf(configItem, configItem2,
                    new ConfigItem(string3, formatHandshakeAge, false, false, false)), null, true, -1));
        }
        return arrayList;
    }

    public final List<CommonConfigViewData> buildSubnetRows(Context context, List<PolicyItem> subnetList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subnetList, "subnetList");
        List arrayList = new ArrayList();
        for (PolicyItem subnetView : subnetList) {
            arrayList.add(buildSubnetView(context, subnetView));
        }
        return arrayList;
    }

    public final CommonConfigViewData buildAccountView(Context context, VpnAccount accountData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountData, "accountData");
        int size = accountData.getAllowed_ips() != null ? accountData.getAllowed_ips().size() : 0;
        String str = null;
        String str2 = null;
        if (size > 0) {
            List allowed_ips = accountData.getAllowed_ips();
            str2 = allowed_ips != null ? (String) allowed_ips.get(0) : null;
        }
        if (size > 1) {
            List allowed_ips2 = accountData.getAllowed_ips();
            str = allowed_ips2 != null ? (String) allowed_ips2.get(1) : null;
        }
        String hostname = accountData.getHostname();
        String string = context.getString(R.string.ip_address);
        if (str2 == null) {
            str2 = "-";
        }
        ConfigItem configItem = new ConfigItem(string, str2, false, false, false);
        String string2 = context.getString(R.string.remote_subnet);
        if (str == null || str.length() == 0) {
            str = "-";
        }
        return new CommonConfigViewData(hostname, CollectionsKt.listOf(configItem, new ConfigItem(string2, str, false, false, false)),
                accountData.getName(), false, -1);
    }

    public final CommonConfigViewData buildSubnetView(Context context, PolicyItem data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        String dns = data.getDns();
        CharSequence desc = data.getDesc();
        return new CommonConfigViewData(data.getDns(), CollectionsKt.listOf(new ConfigItem(context.getString(R.string.description),
                data.getDesc() == null ? "-" : data.getDesc(), false, false, false)),
                dns + ((desc == null || desc.length() == 0) ? "" : "#" + data.getDesc()), false, -1);
    }

    public final CommonConfigViewData buildIPsecView(Context context, IPsecConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        String string;
        String status = config.getStatus();
        if (status != null) {
            // The hash selects a candidate and equals confirms it, so only "disconnected",
            // "connecting" and "connected" map to text; any other status, or null, stays null and
            // is shown as "-".
            switch (status.hashCode()) {
                case -1381388741:
                    if (status.equals("disconnected")) {
                        string = context.getString(R.string.disconnected);
                        break;
                    }
                    string = null;
                    break;
                case -775651656:
                    if (status.equals("connecting")) {
                        string = context.getString(R.string.connecting);
                        break;
                    }
                    string = null;
                    break;
                case -579210487:
                    if (status.equals("connected")) {
                        string = context.getString(R.string.connected);
                        break;
                    }
                    string = null;
                    break;
                default:
                    string = null;
                    break;
            }
        } else {
            string = null;
        }
        String policy_name = config.getPolicy_name();
        if (policy_name == null) {
            // A missing policy name gives a one-space title, not "-".
            policy_name = " ";
        }
        // Gateway and subnet values go in as they are, even when null, unlike the status item.
        List items = CollectionsKt.listOf(new ConfigItem(context.getString(R.string.remote_gateway), config.getGateway(), false, false,
                false), new ConfigItem(context.getString(R.string.local_subnet), config.getLocal_subnet(),
                false, false, false), new ConfigItem(context.getString(R.string.remote_subnet),
                config.getRemote_subnet(), false, false, false),
                new ConfigItem(context.getString(R.string.status), string == null ? "-" : string,
                false, false, false));
        // Enabled is a string here: only exactly "1" counts, and anything else, including null,
        // gives 0.
        int enabled = Intrinsics.areEqual(config.getEnabled(), "1") ? 1 : 0;
        return new CommonConfigViewData(policy_name, items, config.getName(), false, enabled);
    }

    public final CommonConfigViewData buildPolicyView(Context context, PolicyItem data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Integer prefixLength = null;
        if (!(data.getNetmask() == null || data.getNetmask().length() == 0)) {
            IpAddressUtils ipAddressUtils = IpAddressUtils.INSTANCE;
            String netmask = data.getNetmask();
            Intrinsics.checkNotNull(netmask);
            prefixLength = ipAddressUtils.getPrefixLength(netmask);
        }
        String ipaddr = data.getIpaddr();
        String str = prefixLength != null ? "/" + prefixLength : "";
        String desc = data.getDesc();
        String str2 = ipaddr + str;
        if (desc != null && desc.length() != 0) {
            str2 = str2 + "#" + data.getDesc();
        }
        String ipaddr2 = data.getIpaddr();
        String str3 = prefixLength != null ? "/" + prefixLength : "";
        return new CommonConfigViewData(ipaddr2 + str3, CollectionsKt.listOf(new ConfigItem(context.getString(R.string.description),
                data.getDesc() == null ? "-" : data.getDesc(), false, false, false)), str2, false, -1);
    }

    /**
     * Each config uses the first status entry with an equal name; with no match, or a null status
     * list, its status becomes null and the row shows "-". The status is written into the caller's
     * IPsecConfig objects before each view is built, so those objects keep it afterwards.
     */
    public final List<CommonConfigViewData> buildIPsecViews(Context context, List<IPsecConfig> data, List<StatusInfo> ipsecStatusList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        List arrayList = new ArrayList();
        for (IPsecConfig iPsecConfig : data) {
            StatusInfo statusInfo = null;
            if (ipsecStatusList != null) {
                Iterator it = ipsecStatusList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((StatusInfo) next).getName(), iPsecConfig.getName())) {
                        statusInfo = (StatusInfo) next;
                        break;
                    }
                }
            }
            iPsecConfig.setStatus(statusInfo != null ? statusInfo.getStatus() : null);
            arrayList.add(buildIPsecView(context, iPsecConfig));
        }
        return arrayList;
    }

    public final List<CommonConfigViewData> buildPolicyViews(Context context, List<PolicyItem> subnetList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subnetList, "subnetList");
        List arrayList = new ArrayList();
        for (PolicyItem policyView : subnetList) {
            arrayList.add(buildPolicyView(context, policyView));
        }
        return arrayList;
    }

    /**
     * Only one StatusInfo is given, so only clients whose name equals its name get a status; all
     * others show "-".
     */
    public final List<CommonConfigViewData> buildClientViews(
            Context context,
            List<ClientConfig> data,
            StatusInfo statusInfo
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        List arrayList = new ArrayList();
        for (ClientConfig clientConfig : data) {
            Object obj = null;
            // Takes the first protocol option whose value equals the client's proto; with no match
            // the protocol item shows "-".
            Iterator it = IpsecOptions.INSTANCE.getProtocols().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((SelectItem) next).getValue(), clientConfig.getProto())) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            SelectItem selectItem = (SelectItem) obj;
            // With a null statusInfo the comparison still succeeds for a client whose name is
            // null, but the status taken is then null as well.
            String string = Intrinsics.areEqual(statusInfo != null ? statusInfo.getName() : null,
                    clientConfig.getName())
                    ? statusInfo != null ? statusInfo.getStatus() : null : null;
            String str = null;
            if (string != null) {
                // Same mapping as buildIPsecView; any other status leaves str null.
                switch (string.hashCode()) {
                    case -1381388741:
                        if (string.equals("disconnected")) {
                            str = context.getString(R.string.disconnected);
                            break;
                        }
                        break;
                    case -775651656:
                        if (string.equals("connecting")) {
                            str = context.getString(R.string.connecting);
                            break;
                        }
                        break;
                    case -579210487:
                        if (string.equals("connected")) {
                            str = context.getString(R.string.connected);
                            break;
                        }
                        break;
                }
            }
            String description = clientConfig.getDescription();
            // A client with no description is titled with its name.
            if (description == null) {
                description = clientConfig.getName();
            }
            String protocolName = selectItem != null ? selectItem.getName() : null;
            ConfigItem configItem = new ConfigItem(context.getString(R.string.protocol),
                    protocolName != null ? protocolName : "-", false, false, false);
            String string2 = context.getString(R.string.status);
            if (str == null) {
                str = "-";
            }
            List items = CollectionsKt.listOf(configItem, new ConfigItem(string2, str, false, false, false));
            Integer enabled = clientConfig.getEnabled();
            // Enabled is an Integer here: only 1 maps to 1, while null or any other value maps to
            // 0.
            arrayList.add(new CommonConfigViewData(description, items, clientConfig.getName(), false,
                    (enabled == null || enabled.intValue() != 1) ? 0 : 1));
        }
        return arrayList;
    }

    /**
     * Treats null, empty and "-" as no value, so the text shown for missing fields does not come
     * back as data.
     */
    public final boolean isValidValue(String value) {
        return (value == null || value.length() == 0 || Intrinsics.areEqual(value, "-")) ? false : true;
    }

    /**
     * Reads the raw handshake as epoch seconds and picks the largest unit the age strictly
     * exceeds: days above 86400 s, hours above 3600 s, otherwise minutes with a floor of 1.
     * Example: 10000 s gives 10000/3600 = 2 with the plural hours word; exactly 86400 s is not
     * above a day and gives 24 hours; 90 s gives 1 with the singular minute word, since 90/60 is
     * 1. A handshake later than now gives a negative age and so 1 minute. Null or non-numeric
     * input returns null.
     */
    public final String formatHandshakeAge(Context context, String latestHandshakeRaw, long nowEpochSeconds) {
        Long handshakeTime = latestHandshakeRaw != null ? StringsKt.toLongOrNull(latestHandshakeRaw) : null;
        if (handshakeTime != null) {
            long longValue = nowEpochSeconds - handshakeTime.longValue();
            String age = longValue > 86400 ? context.getString(R.string.time_ago_format, Long.valueOf(longValue / 86400),
                    context.getString(longValue / 86400 > 1 ? R.string.days : R.string.day)) : longValue > 3600 ?
                    context.getString(R.string.time_ago_format, Long.valueOf(longValue / 3600), context.getString(
                            longValue / 3600 > 1 ? R.string.hours : R.string.hour)) :
                    context.getString(R.string.time_ago_format, Long.valueOf(Math.max(1, longValue / 60)),
                            context.getString(longValue / 60 > 1 ? R.string.minutes : R.string.minute));
            Intrinsics.checkNotNull(age);
            return age;
        }
        return null;
    }

    /**
     * Builds an account from each CommonConfigView child that has data and skips every other
     * child. A group with no children gives an empty list, where the other read methods return
     * null.
     */
    public final List<VpnAccount> readAccountsFromViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        int childCount = viewGroup.getChildCount();
        if (childCount <= 0) {
            return CollectionsKt.emptyList();
        }
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CommonConfigView) {
                CommonConfigViewData data = ((CommonConfigView) childAt).getData();
                if (data != null) {
                    arrayList.add(toVpnAccount(data));
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null when the group has no children, but an empty list when it has children and none
     * of them yields data.
     */
    public final List<PolicyItem> readDomainPoliciesFromViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        int childCount = viewGroup.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CommonConfigView) {
                CommonConfigViewData data = ((CommonConfigView) childAt).getData();
                if (data != null) {
                    arrayList.add(toDomainPolicy(data));
                }
            }
        }
        return arrayList;
    }

    /**
     * Rows with no items are skipped. Each kept row gives a VpnAccount built from the row's config
     * id, its title and its first item's value, the three fields buildAccountViews fills from the
     * name, the username and the password.
     */
    public final List<VpnAccount> readSimpleAccountsFromViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        int childCount = viewGroup.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CommonConfigView) {
                CommonConfigViewData data = ((CommonConfigView) childAt).getData();
                if (data != null) {
                    String password;
                    int size = data.getDataList() != null ? data.getDataList().size() : 0;
                    if (size > 0) {
                        String configId = data.getConfigId();
                        String title = data.getTitle();
                        ConfigItem configItem = (ConfigItem) data.getDataList().get(0);
                        if (configItem != null) {
                            password = configItem.getValue();
                        } else {
                            password = null;
                        }
                        arrayList.add(new VpnAccount(configId, null, null, title, password));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Reverses buildAccountView. The second item joins allowed IPs only if isValidValue accepts
     * it, so a "-" subnet gives a one-element list; a "-" address or no items give an empty list.
     */
    public final VpnAccount toVpnAccount(CommonConfigViewData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int size = data.getDataList() != null ? data.getDataList().size() : 0;
        List allowedIps;
        if (size > 1 && isValidValue(((ConfigItem) data.getDataList().get(1)) != null ? ((ConfigItem) data.getDataList().get(1)).getValue() : null)) {
            allowedIps = CollectionsKt.listOf(((ConfigItem) data.getDataList().get(0)) != null ? ((ConfigItem) data.getDataList().get(0)).getValue() : null,
                    ((ConfigItem) data.getDataList().get(1)) != null ? ((ConfigItem) data.getDataList().get(1)).getValue() : null);
        } else if (size > 0 && isValidValue(((ConfigItem) data.getDataList().get(0)) != null ? ((ConfigItem) data.getDataList().get(0)).getValue() : null)) {
            allowedIps = CollectionsKt.listOf(((ConfigItem) data.getDataList().get(0)) != null ? ((ConfigItem) data.getDataList().get(0)).getValue() : null);
        } else {
            allowedIps = CollectionsKt.emptyList();
        }
        // Only the config id, the title and the allowed IPs carry over; the last two arguments are
        // null.
        return new VpnAccount(data.getConfigId(), data.getTitle(), allowedIps, null, null);
    }

    public final PolicyItem toDomainPolicy(CommonConfigViewData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PolicyItem policyItem = new PolicyItem(null, null, null, null);
        // The row's config id is the only input used; its title and items are ignored.
        policyItem.parsePolicyItemDomain(data.getConfigId());
        return policyItem;
    }

    public final PolicyItem toPolicy(CommonConfigViewData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PolicyItem policyItem = new PolicyItem(null, null, null, null);
        policyItem.parsePolicyItem(data.getConfigId());
        return policyItem;
    }

    /**
     * Same traversal and empty-group rule as readDomainPoliciesFromViews, but each row goes
     * through toPolicy.
     */
    public final List<PolicyItem> readPoliciesFromViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        int childCount = viewGroup.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CommonConfigView) {
                CommonConfigViewData data = ((CommonConfigView) childAt).getData();
                if (data != null) {
                    arrayList.add(toPolicy(data));
                }
            }
        }
        return arrayList;
    }
}
