/*
 * The Wi-Fi side of the router stand-in (test and run time only): a Wi-Fi, guest or multi-SSID
 * save writes its interfaces and radios into the wireless config that conf.get_all reads (a new
 * SSID into its band's first free slot, joining the SSID order of
 * multi_ssid.get_all_multi_ssid_iface), the guest access filter reads back from wifi.get_guest,
 * and the Wi-Fi schedules are a list kept by name
 * (a schedule without a name is added under a new one, one with only its name is deleted); a host
 * network saved (wifi.set_wds) becomes the station network's section and is joined as the quick
 * setup's trial join does.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class WifiMethods {
    private static final String SCHEDULES = "wifi.get_schedule";

    private WifiMethods() {
    }

    /** The answer to a Wi-Fi method, or null when it is not one this class keeps. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.WIFI_SET_CONF.getValue())) {
            write(methods, args.get(0).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals(Method.MULTI_SSID_SET_IFACE.getValue())) {
            addToSlots(methods, args.get(0).getAsJsonObject());
            write(methods, args.get(0).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals(Method.WIFI_SET_GUEST.getValue())) {
            JsonObject config = args.get(0).getAsJsonObject();
            write(methods, config);
            if (config.has("access_filter")) {
                JsonObject guest = new JsonObject();
                guest.add("access_filter", config.get("access_filter"));
                methods.add(Method.WIFI_GET_GUEST.getValue(), guest);
            }
            return new JsonObject();
        }
        if (method.equals(Method.WIFI_GET_GUEST.getValue())) {
            JsonElement guest = methods.get(method);
            return guest == null ? new JsonObject() : guest.deepCopy();
        }
        if (method.equals(Method.MULTI_SSID_DEL_IFACE.getValue())) {
            JsonObject iface = args.get(0).getAsJsonObject().getAsJsonObject("iface");
            JsonObject wireless = wireless(methods);
            if (iface != null) {
                for (String key : iface.keySet()) {
                    wireless.remove(key);
                    JsonElement order = methods.get(Method.MULTI_SSID_GET_ALL_IFACE.getValue());
                    if (order != null && order.isJsonArray()) {
                        order.getAsJsonArray().remove(new JsonPrimitive(key));
                    }
                }
            }
            return new JsonObject();
        }
        if (method.equals(Method.WIFI_SET_WDS.getValue())) {
            // [network, ssid, key, auth]: the station network keeps the upstream network and joins it.
            JsonObject station = new JsonObject();
            station.add("ssid", args.get(1));
            station.add("key", args.get(2));
            station.add("encryption", args.get(3));
            station.addProperty("disabled", 0);
            wireless(methods).add(args.get(0).getAsString(), station);
            if (args.get(0).getAsString().startsWith("wlan")) {
                QuickSetupMethods.answer(m, methods, Method.WIFI_TRY_JOIN.getValue(), args);
            } else {
                joinAnyBand(m, methods, args);
            }
            return new JsonObject();
        }
        if (method.equals(SCHEDULES)) {
            JsonElement list = methods.get(SCHEDULES);
            return list == null ? new JsonArray() : list.deepCopy();
        }
        if (method.equals(Method.WIFI_SET_SCHEDULE.getValue())) {
            setSchedule(methods, args.get(0).getAsJsonObject());
            return new JsonObject();
        }
        return null;
    }

    /** Each interface (iface), radio (radio) and MLO link (mld) of a save into its wireless section. */
    private static void write(JsonObject methods, JsonObject config) {
        JsonObject wireless = wireless(methods);
        for (String part : new String[]{"iface", "radio", "mld"}) {
            JsonElement sections = config.get(part);
            if (sections == null || !sections.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : sections.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonObject()) {
                    continue;
                }
                JsonObject section = wireless.getAsJsonObject(e.getKey());
                if (section == null) {
                    section = new JsonObject();
                    wireless.add(e.getKey(), section);
                }
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    section.add(f.getKey(), f.getValue());
                }
            }
        }
    }

    /**
     * A new SSID names its band ("wlan0", "wlan1", "wlan2") or "mld": it takes the band's first free
     * slot (wlanX5 to wlanX7 beside wlanX0; mld3 to mld7 beside mld0), which joins the SSID order
     * multi_ssid.get_all_multi_ssid_iface reads; a band with no free slot refuses it (-32600).
     */
    private static void addToSlots(JsonObject methods, JsonObject config) {
        JsonObject iface = config.getAsJsonObject("iface");
        if (iface == null) {
            return;
        }
        JsonObject slotted = new JsonObject();
        for (Map.Entry<String, JsonElement> e : iface.entrySet()) {
            String key = e.getKey();
            if (key.equals("mld") || key.length() == 5) {
                key = freeSlot(wireless(methods), key);
                if (key == null) {
                    throw new DeviceModel.Refused(Error.INVALID_METHOD.getCode(), "no free SSID slot on " + e.getKey());
                }
                JsonElement order = methods.get(Method.MULTI_SSID_GET_ALL_IFACE.getValue());
                if (order != null && order.isJsonArray()) {
                    order.getAsJsonArray().add(key);
                }
            }
            slotted.add(key, e.getValue());
        }
        config.add("iface", slotted);
    }

    private static String freeSlot(JsonObject wireless, String band) {
        String[] slots = band.equals("mld") ? new String[]{"3", "4", "5", "6", "7"} : new String[]{"5", "6", "7"};
        for (String slot : slots) {
            JsonObject section = wireless.getAsJsonObject(band + slot);
            if (section == null || (section.has("deleted") && section.get("deleted").getAsString().equals("1"))) {
                return band + slot;
            }
        }
        return null;
    }

    /** The single link ("wds") joins the heard network of that name on whichever band it is. */
    private static void joinAnyBand(DeviceModel m, JsonObject methods, JsonArray args) {
        String ssid = args.get(1).getAsString();
        JsonObject status = new JsonObject();
        status.addProperty("ssid", ssid);
        status.addProperty("wds", "failed");
        status.addProperty("up", false);
        // Whether the join succeeds is decided only against the neighbours list held in m.info, by
        // matching the SSID and then either an open auth or an equal key. A real device would
        // instead associate with the network over the air.
        JsonArray heard = m.info.has("neighbours") ? m.info.getAsJsonArray("neighbours") : new JsonArray();
        for (JsonElement e : heard) {
            JsonObject ap = e.getAsJsonObject();
            String auth = ap.has("auth") ? ap.get("auth").getAsString() : "none";
            boolean open = auth.isEmpty() || auth.equals("none") || auth.equals("owe");
            if (ssid.equals(ap.get("ssid").getAsString())
                    && (open || (ap.has("key") && ap.get("key").getAsString().equals(args.get(2).getAsString())))) {
                status.addProperty("wds", "success");
                status.addProperty("up", true);
                status.add("bssid", ap.get("bssid"));
            }
        }
        JsonElement all = methods.get(Method.WIFI_GET_WDS_STATUS.getValue());
        if (all == null || !all.isJsonObject()) {
            all = new JsonObject();
            methods.add(Method.WIFI_GET_WDS_STATUS.getValue(), all);
        }
        all.getAsJsonObject().add(args.get(0).getAsString(), status);
    }

    private static JsonObject wireless(JsonObject methods) {
        JsonObject all = methods.getAsJsonObject(Method.CONF_GETALL.getValue());
        JsonObject wireless = all.getAsJsonObject("wireless");
        if (wireless == null) {
            wireless = new JsonObject();
            all.add("wireless", wireless);
        }
        return wireless;
    }

    private static void setSchedule(JsonObject methods, JsonObject schedule) {
        JsonArray list = methods.has(SCHEDULES) ? methods.getAsJsonArray(SCHEDULES) : new JsonArray();
        methods.add(SCHEDULES, list);
        if (!schedule.has("name")) {
            int n = list.size() + 1;
            while (find(list, "schedule" + n) >= 0) {
                n++;
            }
            schedule.addProperty("name", "schedule" + n);
            list.add(schedule);
            return;
        }
        int at = find(list, schedule.get("name").getAsString());
        if (schedule.size() == 1) {
            if (at >= 0) {
                list.remove(at);
            }
        } else if (at >= 0) {
            list.set(at, schedule);
        } else {
            list.add(schedule);
        }
    }

    private static int find(JsonArray list, String name) {
        for (int i = 0; i < list.size(); i++) {
            JsonElement n = list.get(i).getAsJsonObject().get("name");
            if (n != null && n.getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
