/*
 * Collects an OpenVPN configuration and the certificate and key files it references, then copies
 * them into a ClientConfig; it also parses WireGuard text into a new ClientConfig. importConfig
 * reads the chosen file and runs parseOvpn, which on success replaces entries with the directives
 * the file references; importConfig then keeps the file name and text. importEntry stores the text
 * of one referenced file under its type key, and fillConfig copies everything out. A later
 * successful importConfig discards entries imported before it, and clear resets all three fields.
 */
package app.cloud;

import android.content.Context;
import android.net.Uri;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloudapp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OvpnConfigParser {
    public String ovpnContent;
    public String confFileName;
    /**
     * Keyed by type. A key with a null value means the directive was found in the config, but no
     * file has been imported for it yet.
     */
    public Map<String, SelectItem> entries = new LinkedHashMap<>();

    /**
     * Parallel to typeSuffixes: the key at index i expects the suffix at index i, so ca and cert
     * take .crt, and key and static take .key.
     */
    public final List<String> typeKeys = CollectionsKt.listOf("ca", "cert", "key", "static");
    public final List<String> typeSuffixes = CollectionsKt.listOf(".crt", ".crt", ".key", ".key");

    /**
     * Captures the first token after remote, stopping at whitespace or #; "remote srv.test 1194
     * udp" yields "srv.test".
     */
    public final Regex remoteRegex = new Regex("^remote\\s+([^\\s#]+)", kotlin.text.RegexOption.IGNORE_CASE);
    /**
     * These four use matches, so the whole trimmed line must fit: the directive, whitespace, an
     * optional quote, a path ending in the suffix, then anything. Inline blocks such as <ca> start
     * with < and never match.
     */
    public final Regex caRegex = new Regex("^ca\\s+['\"]?.*\\.crt['\"]?.*", kotlin.text.RegexOption.IGNORE_CASE);
    public final Regex certRegex = new Regex("^cert\\s+['\"]?.*\\.crt['\"]?.*", kotlin.text.RegexOption.IGNORE_CASE);
    public final Regex keyRegex = new Regex("^key\\s+['\"]?.*\\.key['\"]?.*", kotlin.text.RegexOption.IGNORE_CASE);
    public final Regex tlsAuthRegex = new Regex("^tls-auth\\s+['\"]?.*\\.key['\"]?.*", kotlin.text.RegexOption.IGNORE_CASE);

    public final void clear() {
        confFileName = null;
        ovpnContent = null;
        entries.clear();
    }

    public final void fillConfig(@NotNull ClientConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Does nothing unless importConfig stored a non-empty file name, so a config whose display
        // name came back null is never copied.
        if (confFileName != null && confFileName.length() > 0) {
            config.setConf_file(confFileName);
            config.setOvpn(ovpnContent);
            // Uses containsKey rather than a null check, so a directive that was detected but
            // never imported still writes null to its ClientConfig field. The static entry goes to
            // setTls; auth, askpass and server are not copied.
            if (entries.containsKey("ca")) {
                SelectItem selectItem = entries.get("ca");
                config.setCa(selectItem != null ? selectItem.getValue() : null);
            }
            if (entries.containsKey("cert")) {
                SelectItem selectItem2 = entries.get("cert");
                config.setCert(selectItem2 != null ? selectItem2.getValue() : null);
            }
            if (entries.containsKey("key")) {
                SelectItem selectItem3 = entries.get("key");
                config.setKey(selectItem3 != null ? selectItem3.getValue() : null);
            }
            if (entries.containsKey("static")) {
                SelectItem selectItem4 = entries.get("static");
                config.setTls(selectItem4 != null ? selectItem4.getValue() : null);
            }
        }
    }

    @NotNull
    public final List<String> getTypeKeys() {
        return typeKeys;
    }

    @Nullable
    public final String getTypeLabel(@NotNull Context context, @NotNull String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        // Any key other than the four file types, including auth, askpass and server, yields null.
        switch (type) {
            case "ca":
                return context.getString(R.string.vpn_ca_certificate);
            case "cert":
                return context.getString(R.string.vpn_client_certificate);
            case "key":
                return context.getString(R.string.vpn_client_key);
            case "static":
                return context.getString(R.string.vpn_tls_auth_key);
        }
        return null;
    }

    @NotNull
    public final Map<String, SelectItem> getEntries() {
        return entries;
    }

    public final void importEntry(@NotNull Context context, @NotNull String type, @NotNull Uri uri, @NotNull Function1<? super String, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        int idx = typeKeys.indexOf(type);
        String suffix = idx != -1 ? typeSuffixes.get(idx) : null;

        UriHelper uriHelper = UriHelper.INSTANCE;
        // If checkFile rejects the file or readText returns null, nothing is stored and onSuccess
        // is not called.
        if (uriHelper.checkFile(context, uri, suffix)) {
            String content = DocumentFileHelper.INSTANCE.readText(context, uri);
            if (content != null) {
                String name = VpnConfigStorage.instance.getDisplayName(context, uri);
                Map<String, SelectItem> entriesMap = entries;
                // Replaces any earlier file for this type. When getDisplayName returns null, both
                // the entry label and the callback get "*".
                entriesMap.put(type, new SelectItem(content, (name != null ? name : "*"), 0));
                onSuccess.invoke(name != null ? name : "*");
            }
        }
    }

    public final void importConfig(@NotNull Context context, @NotNull Uri uri, @NotNull Function1<? super String, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        UriHelper uriHelper = UriHelper.INSTANCE;

        // No suffix is passed here, unlike in importEntry.
        if (uriHelper.checkFile(context, uri, null)) {
            String content = DocumentFileHelper.INSTANCE.readText(context, uri);
            if (content != null) {
                // parseOvpn must succeed before anything is kept. On failure, entries, the name
                // and the text stay as they were, and a toast reports the invalid config.
                if (parseOvpn(content)) {
                    String fileName = VpnConfigStorage.instance.getDisplayName(context, uri);
                    // May be null when no display name is found; fillConfig then skips the whole
                    // config, even though onSuccess got "*".
                    this.confFileName = fileName;
                    this.ovpnContent = content;
                    onSuccess.invoke(fileName != null ? fileName : "*");
                } else {
                    ToastUtil.INSTANCE.showToastByLength(context, context.getString(R.string.vpn_config_invalid));
                }
            }
        }
    }

    public final boolean isValidHost(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        Regex hostnameRegex = new Regex("^([a-zA-Z0-9\\-]+\\.)+[a-zA-Z]{2,}$");
        Regex ipRegex = new Regex("^(?:\\d{1,3}\\.){3}\\d{1,3}$");

        return hostnameRegex.matches(host) || ipRegex.matches(host);
    }

    public final boolean parseOvpn(String content) {
        Map<String, SelectItem> typeMap = new LinkedHashMap<>();
        List<String> remoteList = new ArrayList<>();

        for (String line : StringsKt.lines(content)) {
            String trimmed = StringsKt.trim(line).toString();

            // This prefix check is case-sensitive and also catches lines like remote-cert-tls.
            // Those fail remoteRegex, which needs whitespace after remote, so they add nothing but
            // still skip the later checks.
            if (trimmed.startsWith("remote")) {
                MatchResult matchResult = remoteRegex.find(trimmed, 0);
                String remote = matchResult != null ? matchResult.getGroupValues().get(1) : null;

                if (remote != null && remote.length() != 0) {
                    Intrinsics.checkNotNull(remote);
                    remoteList.add(remote);
                }
                continue;
            }

            // Records an auth key for any line that mentions auth-user-pass, unless the line
            // contains the opening tag <auth-user-pass>.
            if (StringsKt.contains(trimmed, "auth-user-pass", false)
                    && !StringsKt.contains(trimmed, "<auth-user-pass>", false)) {
                typeMap.put("auth", null);
                continue;
            }

            if (StringsKt.contains(trimmed, "askpass", false)) {
                typeMap.put("askpass", null);
                continue;
            }

            // Only the first matching line per type is recorded. Once the key exists, later
            // matching lines fall through to the remaining checks.
            if (!typeMap.containsKey("ca") && caRegex.matches(trimmed)) {
                typeMap.put("ca", null);
                continue;
            }

            if (!typeMap.containsKey("cert") && certRegex.matches(trimmed)) {
                typeMap.put("cert", null);
                continue;
            }

            if (!typeMap.containsKey("key") && keyRegex.matches(trimmed)) {
                typeMap.put("key", null);
                continue;
            }

            if (!typeMap.containsKey("static") && tlsAuthRegex.matches(trimmed)) {
                typeMap.put("static", null);
            }
        }

        // A single invalid remote rejects the whole file before entries is touched. A server entry
        // is added only when there is exactly one remote; with two remote lines there is none.
        if (!remoteList.isEmpty()) {
            for (String addr : remoteList) {
                if (!isValidHost(addr)) {
                    return false;
                }
            }
            if (remoteList.size() == 1) {
                typeMap.put("server", new SelectItem(remoteList.get(0), "remote", 0));
            }
        }

        // Replaces the map as a whole, dropping any files imported through importEntry.
        entries = typeMap;
        return true;
    }

    /**
     * Removes the spaces from each line, so "PrivateKey = abc" becomes "PrivateKey=abc", then
     * compares prefixes ignoring case. Substring offsets equal the prefix lengths, such as 11 for
     * PrivateKey=. A later line with the same key overwrites an earlier one, and section headers
     * and unknown keys are skipped.
     */
    public final ClientConfig parseWireGuardConfig(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        ClientConfig config = new ClientConfig();

        for (String rawLine : StringsKt.lines(content)) {
            String line = StringsKt.replace(rawLine, " ", "", false);

            if (StringsKt.startsWith(line, "PrivateKey=", true)) {
                String key = line.substring(11);
                Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
                config.setPrivate_key(key);
            } else if (StringsKt.startsWith(line, "Address=", true)) {
                String raw = line.substring(8);
                Intrinsics.checkNotNullExpressionValue(raw, "substring(...)");
                // "addr/24" gives address addr and a netmask from prefix 24. With
                // "addr/32,addr2/128", the second part is "32,addr2", so toIntOrNull returns null
                // and no netmask is set.
                List<String> parts = StringsKt.split(raw, new String[]{"/"}, false, 0);

                if (!parts.isEmpty()) {
                    config.setAddresses(parts.get(0));
                    if (parts.size() > 1) {
                        Integer prefix = StringsKt.toIntOrNull(parts.get(1));
                        if (prefix != null) {
                            String mask = IpAddressUtils.INSTANCE.prefixLengthToMask(prefix);
                            if (mask != null && mask.length() != 0) {
                                config.setNetmask(mask);
                            }
                        }
                    }
                }
            } else if (StringsKt.startsWith(line, "PublicKey=", true)) {
                String key = line.substring(10);
                Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
                config.setPublic_key(key);
            } else if (StringsKt.startsWith(line, "PresharedKey=", true)) {
                String key = line.substring(13);
                Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
                config.setPreshared_key(key);
            } else if (StringsKt.startsWith(line, "Endpoint=", true)) {
                String raw = line.substring(9);
                Intrinsics.checkNotNullExpressionValue(raw, "substring(...)");
                // "host:51820" gives host "host" and port "51820". A value with no colon sets only
                // the host.
                // "[v6addr]:51820" gives host "v6addr" and port "51820".
                int close = raw.startsWith("[") ? raw.indexOf("]:") : -1;
                List<String> parts = close > 0
                        ? CollectionsKt.listOf(raw.substring(1, close), raw.substring(close + 2))
                        : StringsKt.split(raw, new String[]{":"}, false, 0);

                if (!parts.isEmpty()) {
                    config.setEndpoint_host(parts.get(0));
                }
                if (parts.size() > 1) {
                    config.setEndpoint_port(parts.get(1));
                }
            } else if (StringsKt.startsWith(line, "PersistentKeepalive=", true)) {
                // 20 is the length of PersistentKeepalive=, and the value is stored as text
                // without any numeric check.
                String val = line.substring(20);
                Intrinsics.checkNotNullExpressionValue(val, "substring(...)");
                config.setPersistent_keepalive(val);
            }
        }

        return config;
    }
}
