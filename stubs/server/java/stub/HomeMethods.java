/*
 * Stand-in (test and run time only): what the router does with the calls of its home page and
 * management pages beyond the generic get/set of DeviceModel: the LEDs, the guest Wi-Fi switch,
 * the SIM PIN, the device name and the bind notice. Each changes what the matching getter reads.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class HomeMethods {
    /** The mesh id of the router itself. */
    private static final String ROUTER_ID = "000000000000";

    private HomeMethods() {
    }

    /** The reply to a home-page call, or null when the call is not one of these. */
    static JsonObject call(DeviceModel m, JsonObject methods, String method, JsonElement params) {
        JsonArray args = params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
        if (method.equals(Method.SYS_LEDS.getValue())) {
            // 1 turns the LEDs on.
            setLeds(methods, ROUTER_ID, args.get(0).getAsInt() == 1);
            return DeviceModel.result(new JsonObject());
        }
        if (method.equals(Method.MESH_SET_LED.getValue())) {
            // [disabled flag] of the router, [disabled flag, mesh id] of a node: 0 turns the LEDs on.
            setLeds(methods, args.size() > 1 ? args.get(1).getAsString() : ROUTER_ID, args.get(0).getAsInt() == 0);
            return DeviceModel.result(new JsonObject());
        }
        if (method.equals(Method.WIFI_SET_GUEST.getValue())) {
            // {iface: {wlan02: {disabled}, ...}}: each guest interface of the wireless settings.
            JsonObject wireless = methods.getAsJsonObject(Method.CONF_GETALL.getValue()).getAsJsonObject("wireless");
            JsonObject ifaces = args.get(0).getAsJsonObject().getAsJsonObject("iface");
            for (Map.Entry<String, JsonElement> e : ifaces.entrySet()) {
                JsonObject stored = wireless.has(e.getKey()) ? wireless.getAsJsonObject(e.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    if (!f.getValue().isJsonNull()) {
                        stored.add(f.getKey(), f.getValue());
                    }
                }
                wireless.add(e.getKey(), stored);
            }
            return DeviceModel.result(new JsonObject());
        }
        if (method.equals(Method.CELLULAR_SET_SIM_PIN.getValue())) {
            // ["4g", pin]: the right PIN unlocks the SIM, a wrong one is refused; a router without
            // a SIM has no such method.
            if (!m.info.has("sim_pin")) {
                return DeviceModel.error(Error.NO_SUCH_METHOD.getCode(), "no such method: " + method);
            }
            if (!m.info.get("sim_pin").getAsString().equals(args.get(1).getAsString())) {
                return DeviceModel.error(Error.INVALID_PARAM.getCode(), "wrong pin");
            }
            methods.getAsJsonObject(Method.CELLULAR_GETSTATUS.getValue()).addProperty("sim", "READY");
            return DeviceModel.result(new JsonObject());
        }
        if (method.equals(Method.DEVICE_SET_DEVNAME.getValue())) {
            system(methods).add("devname", args.get(0));
            system(methods).add("hostname", args.get(0));
            return DeviceModel.result(new JsonObject());
        }
        if (method.equals(Method.SYS_BIND_SUCCESS.getValue())) {
            // The router's cloud agent is on once it is bound.
            methods.getAsJsonObject(Method.CONF_GETALL.getValue()).getAsJsonObject("cmsd").getAsJsonObject("cloud")
                    .add("enabled", new JsonPrimitive("1"));
            return DeviceModel.result(new JsonObject());
        }
        return null;
    }

    /** The LEDs of the router (its system settings) or of a mesh node, as the node's report reads them. */
    private static void setLeds(JsonObject methods, String id, boolean on) {
        if (id.equals(ROUTER_ID)) {
            system(methods).addProperty("leds", on ? "1" : "0");
        }
        JsonElement nodes = methods.get(Method.MESH_CLIENTS.getValue());
        if (nodes != null && nodes.isJsonArray()) {
            for (JsonElement node : nodes.getAsJsonArray()) {
                JsonObject n = node.getAsJsonObject();
                if (id.equals(n.get("id").getAsString()) && n.has("sysreport")) {
                    n.getAsJsonObject("sysreport").addProperty("ledstatus", on ? "on" : "off");
                }
            }
        }
    }

    private static JsonObject system(JsonObject methods) {
        return methods.getAsJsonObject(Method.CONF_SYS.getValue());
    }
}
