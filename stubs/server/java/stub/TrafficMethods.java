/*
 * Stand-in behaviour of the router's running counters (test and run time only): while the device
 * runs its uptime grows, and each linked Ethernet port carries the traffic the seed's port_rates
 * give it (bytes a second, received and sent), so the counters that system.info, eth.getstatus
 * and net.traffic_stat report grow as a router's do; net.online_interfaces names the interfaces
 * the online check finds up. Hooked into DeviceModel.answer.
 */
package stub;

import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TrafficMethods {
    private TrafficMethods() {
    }

    /** The answer to a counter read; null when the method is not one of these. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.SYS_INFO.getValue())) {
            JsonElement info = methods.get(method);
            if (info == null) {
                return null;
            }
            JsonObject now = info.getAsJsonObject().deepCopy();
            now.addProperty("uptime", uptime(m, methods));
            return now;
        }
        if (method.equals(Method.ETH_GETSTATUS.getValue())) {
            return ports(m, methods);
        }
        if (method.equals(Method.NET_TRAFFIC_STAT.getValue())) {
            return trafficStat(m, methods);
        }
        if (method.equals(Method.ONLINE_IFACE.getValue())) {
            // The interfaces the online check finds up, by their upper-case names ("WAN", "4G").
            JsonArray names = new JsonArray();
            for (JsonElement iface : onlineInterfaces(methods)) {
                names.add(iface.getAsString().toUpperCase());
            }
            return names;
        }
        return null;
    }

    private static JsonArray onlineInterfaces(JsonObject methods) {
        JsonElement check = methods.get(Method.ONLINE_CHECK.getValue());
        JsonElement online = check == null ? null : check.getAsJsonObject().get("online_interfaces");
        return online == null ? new JsonArray() : online.getAsJsonArray();
    }

    /**
     * Whole seconds the stand-in had run at the call being answered (the same for every part of
     * a combined call); the counters move on each of them.
     */
    private static long running(DeviceModel m) {
        return (m.callTime - m.started) / 1000;
    }

    /** The seeded uptime plus the time the stand-in has run. */
    private static long uptime(DeviceModel m, JsonObject methods) {
        JsonElement info = methods.get(Method.SYS_INFO.getValue());
        JsonElement seeded = info == null ? null : info.getAsJsonObject().get("uptime");
        return (seeded == null ? 0 : seeded.getAsLong()) + running(m);
    }

    /** The ports with their counters as they stand now; null when the device has no ports. */
    private static JsonArray ports(DeviceModel m, JsonObject methods) {
        JsonElement stored = methods.get(Method.ETH_GETSTATUS.getValue());
        if (stored == null || !stored.isJsonArray()) {
            return null;
        }
        JsonObject rates = m.info.has("port_rates") ? m.info.getAsJsonObject("port_rates") : new JsonObject();
        JsonArray ports = stored.getAsJsonArray().deepCopy();
        long seconds = running(m);
        for (JsonElement p : ports) {
            JsonObject port = p.getAsJsonObject();
            JsonElement rate = rates.get(port.get("port").getAsString());
            if (rate == null || !port.has("link") || !port.get("link").getAsBoolean()) {
                continue;
            }
            port.addProperty("rxbyte", count(port, "rxbyte") + rate.getAsJsonObject().get("rx").getAsLong() * seconds);
            port.addProperty("txbyte", count(port, "txbyte") + rate.getAsJsonObject().get("tx").getAsLong() * seconds);
        }
        return ports;
    }

    private static long count(JsonObject port, String name) {
        return port.has(name) ? port.get(name).getAsLong() : 0;
    }

    /**
     * The traffic of the interface the router is online through: what its WAN ports carried.
     * Null when the router is offline or has no WAN port.
     */
    private static JsonObject trafficStat(DeviceModel m, JsonObject methods) {
        JsonArray ports = ports(m, methods);
        JsonArray online = onlineInterfaces(methods);
        if (ports == null || online.isEmpty()) {
            return null;
        }
        long rx = 0;
        long tx = 0;
        boolean wan = false;
        for (JsonElement p : ports) {
            JsonObject port = p.getAsJsonObject();
            if (port.has("wan") && port.get("wan").getAsBoolean()) {
                wan = true;
                rx += count(port, "rxbyte");
                tx += count(port, "txbyte");
            }
        }
        if (!wan) {
            return null;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("iface", online.get(0).getAsString().toLowerCase());
        stat.addProperty("rx_bytes", rx);
        stat.addProperty("tx_bytes", tx);
        stat.addProperty("uptime", uptime(m, methods));
        return stat;
    }
}
