/*
 * Stand-in (test and run time only): the router's quick-setup behaviour for DeviceModel. The
 * wizard's own calls: the Wi-Fi scan that fills the AP list from the networks the device "hears"
 * (the seed's "neighbours", keys included), the trial join that checks the chosen network's key
 * and sets the station's WDS status, the automatic upgrade switch, QUICK_SETUP that stores and
 * applies the config it is given, and QUICK_CANCEL; both end the wizard (luci.main wizard "0").
 * The work-mode list is seed data (conf.get_workmodes), answered by DeviceModel as stored.
 */
package stub;

import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class QuickSetupMethods {
    /** Where the last scan's results are kept, by the iface scanned ("" for all bands). */
    static final String SCAN_RESULTS = "wifi.scan_results";

    private QuickSetupMethods() {
    }

    /** The answer to a quick-setup method, or null when the method is not one of them. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.WIFI_TRIGGER_SCAN.getValue())) {
            return scan(m, methods, ifaceArg(args));
        }
        if (method.equals(Method.WIFI_GET_APLIST.getValue())) {
            JsonObject scans = methods.getAsJsonObject(SCAN_RESULTS);
            JsonElement list = scans == null ? null : scans.get(ifaceArg(args));
            // Before a scan of that band the list is empty.
            return list == null ? new JsonArray() : list.deepCopy();
        }
        if (method.equals(Method.WIFI_TRY_JOIN.getValue())) {
            return tryJoin(m, methods, args);
        }
        if (method.equals(Method.WIFI_GET_WDS_STATUS.getValue())) {
            // Without a station network named, the single link ("wds") is read.
            JsonElement status = statuses(methods).get(args.size() > 0 ? ifaceArg(args) : "wds");
            if (status != null) {
                return status.deepCopy();
            }
            JsonObject idle = new JsonObject();
            idle.addProperty("up", false);
            return idle;
        }
        if (method.equals(Method.WIFI_FORGET.getValue())) {
            statuses(methods).remove(ifaceArg(args));
            return new JsonObject();
        }
        if (method.equals(Method.SYS_AUTO_UPGRADE.getValue())) {
            JsonObject sys = methods.getAsJsonObject(Method.CONF_SYS.getValue());
            sys.addProperty("auto_upgrade", args.size() > 0 && args.get(0).getAsInt() == 1 ? "1" : "0");
            if (args.size() > 1) {
                sys.addProperty("upgrade_time", args.get(1).getAsString());
            }
            return new JsonObject();
        }
        if (method.equals(Method.QUICK_SETUP.getValue())) {
            JsonObject config = args.size() > 0 && args.get(0).isJsonObject() ? args.get(0).getAsJsonObject() : new JsonObject();
            methods.add(method, config.deepCopy());
            apply(methods, config);
            wizardDone(methods);
            return new JsonObject();
        }
        if (method.equals(Method.QUICK_CANCEL.getValue())) {
            // The wizard is left: nothing more is applied, and the device no longer asks for it.
            wizardDone(methods);
            return new JsonObject();
        }
        return null;
    }

    private static String ifaceArg(JsonArray args) {
        return args.size() > 0 ? args.get(0).getAsString() : "";
    }

    /** The band an access-point iface (wlan00, wlan10, wlan20) or station network (wlan01 ...) is on. */
    private static String band(String iface) {
        if (iface.startsWith("wlan0")) {
            return "2.4G";
        }
        if (iface.startsWith("wlan1")) {
            return "5G";
        }
        if (iface.startsWith("wlan2")) {
            return "6G";
        }
        return null;
    }

    /** The networks heard on the iface's band (all of them without an iface), keys left out. */
    private static JsonElement scan(DeviceModel m, JsonObject methods, String iface) {
        String band = band(iface);
        JsonArray found = new JsonArray();
        JsonArray heard = m.info.has("neighbours") ? m.info.getAsJsonArray("neighbours") : new JsonArray();
        for (JsonElement e : heard) {
            JsonObject ap = e.getAsJsonObject().deepCopy();
            if (band == null || band.equals(ap.get("band").getAsString())) {
                ap.remove("key");
                found.add(ap);
            }
        }
        JsonObject scans = methods.getAsJsonObject(SCAN_RESULTS);
        if (scans == null) {
            scans = new JsonObject();
            methods.add(SCAN_RESULTS, scans);
        }
        scans.add(iface, found);
        return new JsonObject();
    }

    /** [network, ssid, key, auth]: the station network tries the heard network with that key. */
    private static JsonElement tryJoin(DeviceModel m, JsonObject methods, JsonArray args) {
        String network = args.get(0).getAsString();
        String ssid = args.get(1).getAsString();
        String key = args.size() > 2 ? args.get(2).getAsString() : "";
        JsonObject status = new JsonObject();
        status.addProperty("ssid", ssid);
        status.addProperty("wds", "failed");
        status.addProperty("up", false);
        JsonArray heard = m.info.has("neighbours") ? m.info.getAsJsonArray("neighbours") : new JsonArray();
        for (JsonElement e : heard) {
            JsonObject ap = e.getAsJsonObject();
            if (!ssid.equals(ap.get("ssid").getAsString()) || !ap.get("band").getAsString().equals(band(network))) {
                continue;
            }
            String auth = ap.has("auth") ? ap.get("auth").getAsString() : "none";
            boolean open = auth.isEmpty() || auth.equals("none") || auth.equals("owe");
            if (open || (ap.has("key") && ap.get("key").getAsString().equals(key))) {
                status.addProperty("wds", "success");
                status.addProperty("up", true);
                status.add("bssid", ap.get("bssid"));
                status.add("rssi", ap.get("rssi"));
            }
        }
        statuses(methods).add(network, status);
        return new JsonObject();
    }

    /** luci.main's wizard flag, which the home page reads to open the wizard, goes down. */
    private static void wizardDone(JsonObject methods) {
        JsonObject luci = methods.getAsJsonObject(Method.CONF_GETALL.getValue()).getAsJsonObject("luci");
        if (luci != null && luci.has("main")) {
            luci.getAsJsonObject("main").addProperty("wizard", "0");
        }
    }

    private static JsonObject statuses(JsonObject methods) {
        String key = Method.WIFI_GET_WDS_STATUS.getValue();
        if (!methods.has(key) || !methods.get(key).isJsonObject()) {
            methods.add(key, new JsonObject());
        }
        return methods.getAsJsonObject(key);
    }

    /**
     * The config's parts go where their getters read them: system, WAN, the cellular router's 4G
     * settings, Wi-Fi and station networks.
     */
    private static void apply(JsonObject methods, JsonObject config) {
        JsonObject sys = methods.getAsJsonObject(Method.CONF_SYS.getValue());
        for (String k : new String[]{"workmode", "timezone", "zonename", "auto_upgrade"}) {
            if (config.has(k)) {
                sys.add(k, config.get(k));
            }
        }
        JsonObject all = methods.getAsJsonObject(Method.CONF_GETALL.getValue());
        if (config.has("wan")) {
            JsonObject network = all.getAsJsonObject("network");
            JsonObject wan = config.getAsJsonObject("wan").deepCopy();
            wan.remove("iface");
            network.add("wan", wan);
        }
        if (config.has("cellular")) {
            // A cellular router's 4G settings: the options given replace the stored ones, the
            // others stay.
            JsonObject cellular = config.getAsJsonObject("cellular").deepCopy();
            String iface = cellular.has("iface") ? cellular.remove("iface").getAsString() : "4g";
            JsonObject network = all.getAsJsonObject("network");
            JsonObject section = network.has(iface) ? network.getAsJsonObject(iface) : new JsonObject();
            for (Map.Entry<String, JsonElement> e : cellular.entrySet()) {
                section.add(e.getKey(), e.getValue());
            }
            network.add(iface, section);
        }
        JsonObject wireless = all.getAsJsonObject("wireless");
        for (String part : new String[]{"wifi", "join"}) {
            if (!config.has(part)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject(part).entrySet()) {
                if (!e.getKey().startsWith("wlan") || !e.getValue().isJsonObject()) {
                    continue;
                }
                JsonObject section = wireless.has(e.getKey()) ? wireless.getAsJsonObject(e.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    section.add(f.getKey(), f.getValue());
                }
                wireless.add(e.getKey(), section);
            }
        }
    }
}
