/*
 * Stand-in for the switch methods that do more than store what they are given (test and run time
 * only): per-port setters change the ports their portbitmap names, set_vlan adds, edits and
 * deletes VLANs, get_vlan answers a page, get_port_statistic one port, and set_account changes
 * the password the switch checks.
 */
package stub;

import app.cloud.PasswordCipher;
import com.alvonia.cloud.network.SwitchError;
import com.alvonia.cloud.network.SwitchMethod;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SwitchMethods {
    /** The default VLAN; every port belongs to it until moved, so it cannot be deleted. */
    private static final int DEFAULT_VID = 1;
    private static final String[] VLAN_LISTS = {"vid", "desc", "taggedport", "untagport"};

    private SwitchMethods() {
    }

    /** The whole reply to a switch request; null when the plain get/set of DeviceModel answers it. */
    static JsonObject answer(DeviceModel m, JsonObject methods, String method, JsonElement params) {
        JsonObject p = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        if (method.equals(SwitchMethod.GET_VLAN.getMethod())) {
            return DeviceModel.result(vlanPage(methods.getAsJsonObject(method), p));
        }
        if (method.equals(SwitchMethod.SET_VLAN.getMethod())) {
            return setVlan(methods, p);
        }
        if (method.equals(SwitchMethod.GET_PORT_STATISTIC.getMethod())) {
            return DeviceModel.result(statistic(methods, p.get("port").getAsInt()));
        }
        if (method.equals(SwitchMethod.SET_ACCOUNT.getMethod())) {
            String current = m.key != null ? m.key : PasswordCipher.encrypt(m.password);
            if (!current.equals(p.get("oldpwd").getAsString())) {
                return DeviceModel.error(SwitchError.PASSWORD_ERROR.getCode(), "password error");
            }
            m.key = p.get("newpwd").getAsString();
            return DeviceModel.result(new JsonObject());
        }
        if (method.startsWith("set_") && p.has("portbitmap")) {
            setPorts(methods.getAsJsonObject("get_" + method.substring(4)), p);
            return DeviceModel.result(new JsonObject());
        }
        return null;
    }

    /** Sets each value on the ports of portbitmap (bit 0 = port 1); a single value is replaced. */
    private static void setPorts(JsonObject stored, JsonObject p) {
        long bitmap = p.get("portbitmap").getAsLong();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            JsonElement old = stored.get(e.getKey());
            if (e.getKey().equals("portbitmap")) {
                continue;
            }
            if (old != null && old.isJsonArray()) {
                JsonArray ports = old.getAsJsonArray();
                for (int i = 0; i < ports.size(); i++) {
                    if ((bitmap & (1L << i)) != 0) {
                        ports.set(i, e.getValue());
                    }
                }
            } else {
                stored.add(e.getKey(), e.getValue());
            }
        }
    }

    /** One page (0-based) of the VLAN table; enabled and total are the whole table's. */
    private static JsonObject vlanPage(JsonObject vlan, JsonObject p) {
        JsonObject page = vlan.deepCopy();
        int size = p.has("size") ? p.get("size").getAsInt() : Integer.MAX_VALUE;
        int from = p.has("page") ? p.get("page").getAsInt() * size : 0;
        for (String list : VLAN_LISTS) {
            JsonArray all = vlan.getAsJsonArray(list);
            JsonArray part = new JsonArray();
            for (int i = from; i < all.size() && i - from < size; i++) {
                part.add(all.get(i));
            }
            page.add(list, part);
        }
        return page;
    }

    /** set_vlan: action add, mod (one VLAN, or "enabled" for 802.1Q itself) or del, by vid. */
    private static JsonObject setVlan(JsonObject methods, JsonObject p) {
        JsonObject vlan = methods.getAsJsonObject(SwitchMethod.GET_VLAN.getMethod());
        String action = p.get("action").getAsString();
        if (action.equals("mod") && !p.has("vid")) {
            vlan.add("enabled", p.get("enabled"));
            return DeviceModel.result(new JsonObject());
        }
        int vid = p.get("vid").getAsInt();
        int index = -1;
        JsonArray vids = vlan.getAsJsonArray("vid");
        for (int i = 0; i < vids.size(); i++) {
            if (vids.get(i).getAsInt() == vid) {
                index = i;
            }
        }
        if (action.equals("add")) {
            if (index >= 0) {
                return DeviceModel.error(SwitchError.VLAN_EXIST.getCode(), "vlan exists");
            }
            for (String list : VLAN_LISTS) {
                vlan.getAsJsonArray(list).add(p.get(list));
            }
        } else if (index < 0) {
            return DeviceModel.error(SwitchError.VLAN_NOT_EXIST.getCode(), "no such vlan");
        } else if (action.equals("mod")) {
            for (String list : VLAN_LISTS) {
                if (p.has(list)) {
                    vlan.getAsJsonArray(list).set(index, p.get(list));
                }
            }
        } else {
            if (vid == DEFAULT_VID) {
                return DeviceModel.error(SwitchError.VLAN_DELETE_PREVENT.getCode(), "default vlan");
            }
            for (JsonElement pvid : methods.getAsJsonObject(SwitchMethod.GET_VLAN_PORT.getMethod()).getAsJsonArray("pvid")) {
                if (pvid.getAsInt() == vid) {
                    return DeviceModel.error(SwitchError.VLAN_IN_USE.getCode(), "vlan is a port's pvid");
                }
            }
            for (String list : VLAN_LISTS) {
                vlan.getAsJsonArray(list).remove(index);
            }
        }
        vlan.addProperty("total", vids.size());
        return DeviceModel.result(new JsonObject());
    }

    /** The counters of port (1-based) with its PVID and the VLANs it is tagged or untagged in. */
    private static JsonObject statistic(JsonObject methods, int port) {
        JsonObject s = methods.getAsJsonArray(SwitchMethod.GET_PORT_STATISTIC.getMethod()).get(port - 1).getAsJsonObject().deepCopy();
        s.addProperty("port", port);
        s.add("pvid", methods.getAsJsonObject(SwitchMethod.GET_VLAN_PORT.getMethod()).getAsJsonArray("pvid").get(port - 1));
        JsonObject vlan = methods.getAsJsonObject(SwitchMethod.GET_VLAN.getMethod());
        JsonArray tagged = new JsonArray();
        JsonArray untagged = new JsonArray();
        for (int i = 0; i < vlan.getAsJsonArray("vid").size(); i++) {
            long bit = 1L << (port - 1);
            if ((vlan.getAsJsonArray("taggedport").get(i).getAsLong() & bit) != 0) {
                tagged.add(vlan.getAsJsonArray("vid").get(i));
            }
            if ((vlan.getAsJsonArray("untagport").get(i).getAsLong() & bit) != 0) {
                untagged.add(vlan.getAsJsonArray("vid").get(i));
            }
        }
        s.add("tag_vlanids", tagged);
        s.add("untag_vlanids", untagged);
        return s;
    }
}
