/*
 * Stand-in behaviour of the router's settings methods (test and run time only): the setters whose
 * getter is a conf.get_all section, the firmware check, download and upgrade, and the factory
 * reset. Hooked into DeviceModel.answer.
 */
package stub;

import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsMethods {
    /** The id the router itself has among the mesh nodes and in the firmware calls. */
    private static final String ROUTER_ID = "000000000000";
    /** How long the router is off the network while it restarts on new firmware. */
    private static final long RESTART_MILLIS = 5000;

    private SettingsMethods() {
    }

    /** The answer to a settings method; null when the method is not one of these. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.NET_SET_WAN.getValue())) {
            // The WAN form's fields replace those of the network config's wan section.
            merge(section(methods, "network", "wan"), args.get(0).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals(Method.DHCP_SET_CONF.getValue())) {
            // The device keeps every DHCP option as text.
            JsonObject lan = section(methods, "dhcp", "lan");
            for (Map.Entry<String, JsonElement> e : args.get(0).getAsJsonObject().entrySet()) {
                lan.addProperty(e.getKey(), e.getValue().getAsString());
            }
            return new JsonObject();
        }
        if (method.equals(Method.IPTV_SET_CONF.getValue())) {
            setIptv(methods, args.get(0).getAsJsonObject());
            return new JsonObject();
        }
        if (method.equals(Method.USB_SET_TETHERING.getValue())) {
            section(methods, "usb", "cfg01c00f").addProperty("enable", args.get(0).getAsString());
            return new JsonObject();
        }
        if (method.equals(Method.SYS_UPDATE_CHECK.getValue())) {
            checkUpdate(m, methods);
            return new JsonObject();
        }
        if (method.equals(Method.SYS_UPDATE_CHECK_STATUS.getValue())) {
            return new JsonPrimitive(advance(methods, args.size() > 0 ? args.get(0).getAsString() : ROUTER_ID));
        }
        if (method.equals(Method.SYS_UPGRADE_FWINFO.getValue())) {
            JsonElement info = methods.get(method);
            return info == null ? new JsonObject() : info.deepCopy();
        }
        if (method.equals(Method.SYS_UPGRADE_DOWNLOAD.getValue())) {
            setStatus(methods, args.size() > 0 ? args.get(0).getAsString() : ROUTER_ID, "download");
            return new JsonObject();
        }
        if (method.equals(Method.SYS_UPGRADE.getValue())) {
            upgrade(m, methods, args.size() > 0 ? args.get(0).getAsString() : ROUTER_ID);
            return new JsonObject();
        }
        if (method.equals(Method.SYS_RESET.getValue())) {
            // Every setting goes back to the one the device left the factory with.
            for (String key : new ArrayList<>(methods.keySet())) {
                methods.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : m.info.getAsJsonObject("methods").entrySet()) {
                methods.add(e.getKey(), e.getValue().deepCopy());
            }
            return new JsonObject();
        }
        return null;
    }

    /** The section of a conf.get_all package, made when the device has none yet. */
    private static JsonObject section(JsonObject methods, String pkg, String name) {
        JsonObject all = methods.getAsJsonObject(Method.CONF_GETALL.getValue());
        if (!all.has(pkg)) {
            all.add(pkg, new JsonObject());
        }
        JsonObject p = all.getAsJsonObject(pkg);
        if (!p.has(name)) {
            p.add(name, new JsonObject());
        }
        return p.getAsJsonObject(name);
    }

    private static void merge(JsonObject target, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
    }

    /**
     * The IPTV form's fields replace the stored ones; a preset ISP profile (the mode alone) brings
     * the VLAN ids of its entry in the device's profile list, while the custom mode (the form with
     * its port lists) keeps what was typed in its own entry, where the page reads it.
     */
    private static void setIptv(JsonObject methods, JsonObject values) {
        JsonObject conf = methods.getAsJsonObject(Method.IPTV_GET_CONF.getValue());
        merge(conf, values);
        if (!values.has("mode") || !conf.has("modes")) {
            return;
        }
        for (JsonElement p : conf.getAsJsonArray("modes")) {
            JsonObject profile = p.getAsJsonObject();
            if (!profile.get("iptv_mode").getAsString().equals(values.get("mode").getAsString())) {
                continue;
            }
            if (values.has("inet_ports")) {
                setCustomIptv(profile, values);
                continue;
            }
            for (String vlan : new String[] {"inet_vlan", "iptv_vlan", "voip_vlan"}) {
                if (profile.has(vlan)) {
                    conf.add(vlan, profile.get(vlan));
                }
            }
        }
    }

    /**
     * The custom mode's entry takes the tag switch, the VLAN ids and priorities sent (the entry
     * reports them as text) and gives each port the role of the port list that names it.
     */
    private static void setCustomIptv(JsonObject mode, JsonObject values) {
        if (values.has("inet_tag")) {
            mode.add("inet_tag", values.get("inet_tag"));
        }
        for (String key : new String[] {"inet_vlan", "inet_prio", "iptv_vlan", "iptv_prio", "voip_vlan", "voip_prio"}) {
            if (values.has(key)) {
                mode.addProperty(key, values.get(key).getAsString());
            }
        }
        if (!mode.has("ports")) {
            return;
        }
        for (JsonElement p : mode.getAsJsonArray("ports")) {
            JsonObject port = p.getAsJsonObject();
            if (!port.has("option")) {
                continue;
            }
            String num = port.get("num").getAsString();
            for (JsonElement o : port.getAsJsonArray("option")) {
                for (Map.Entry<String, JsonElement> role : o.getAsJsonObject().entrySet()) {
                    JsonElement listed = values.get(role.getKey());
                    if (listed != null && List.of(listed.getAsString().split(" ")).contains(num)) {
                        port.add("role", role.getValue());
                    }
                }
            }
        }
    }

    /**
     * The check asks the update server (the seed's latest_firmware) and notes a newer firmware
     * for the router and each mesh node.
     */
    private static void checkUpdate(DeviceModel m, JsonObject methods) {
        String current = methods.getAsJsonObject(Method.SYS_INFO.getValue()).get("firmware").getAsString();
        JsonElement offered = m.info.get("latest_firmware");
        String latest = offered == null || offered.getAsString().equals(current) ? "" : offered.getAsString();
        JsonObject fwinfo = new JsonObject();
        fwinfo.addProperty("current_firmware", current);
        fwinfo.addProperty("latest_firmware", latest);
        fwinfo.addProperty("latest_firmware_msg", latest.isEmpty() ? "" : "Firmware " + latest);
        methods.add(Method.SYS_UPGRADE_FWINFO.getValue(), fwinfo);
        methods.addProperty(Method.SYS_UPDATE_CHECK_STATUS.getValue(), "checkdone");
        JsonElement meshes = methods.get(Method.MESH_CLIENTS.getValue());
        if (meshes != null && meshes.isJsonArray()) {
            for (JsonElement node : meshes.getAsJsonArray()) {
                JsonObject n = node.getAsJsonObject();
                if (!n.has("sysreport")) {
                    n.add("sysreport", new JsonObject());
                }
                JsonObject report = n.getAsJsonObject("sysreport");
                report.addProperty("firmware", current);
                report.addProperty("latest_firmware", latest);
                n.addProperty("upgrade", "checkdone");
            }
        }
    }

    /** Sets the upgrade status of the router or of a mesh node. */
    private static void setStatus(JsonObject methods, String id, String status) {
        if (id.equals(ROUTER_ID)) {
            methods.addProperty(Method.SYS_UPDATE_CHECK_STATUS.getValue(), status);
        }
        JsonElement meshes = methods.get(Method.MESH_CLIENTS.getValue());
        if (meshes != null && meshes.isJsonArray()) {
            for (JsonElement node : meshes.getAsJsonArray()) {
                if (id.equals(node.getAsJsonObject().get("id").getAsString())) {
                    node.getAsJsonObject().addProperty("upgrade", status);
                }
            }
        }
    }

    /** The status a read finds; a download that was reported once is done at the next read. */
    private static String advance(JsonObject methods, String id) {
        JsonElement stored = methods.get(Method.SYS_UPDATE_CHECK_STATUS.getValue());
        String status = stored == null ? "" : stored.getAsString();
        if (id.equals(ROUTER_ID) && status.equals("download")) {
            setStatus(methods, id, "downloaddone");
        }
        return status;
    }

    /**
     * Flashes the downloaded firmware: the device then runs the latest version, after the restart
     * that takes it off the network for a while.
     */
    private static void upgrade(DeviceModel m, JsonObject methods, String id) {
        JsonElement fwinfo = methods.get(Method.SYS_UPGRADE_FWINFO.getValue());
        if (id.equals(ROUTER_ID) && fwinfo != null) {
            String latest = fwinfo.getAsJsonObject().get("latest_firmware").getAsString();
            methods.getAsJsonObject(Method.SYS_INFO.getValue()).addProperty("firmware", latest);
            fwinfo.getAsJsonObject().addProperty("current_firmware", latest);
            fwinfo.getAsJsonObject().addProperty("latest_firmware", "");
            m.restart(RESTART_MILLIS);
        }
        setStatus(methods, id, "upgrade");
    }
}
