/*
 * The router stand-in's clients, parental-control profiles and mesh pairing (test and run time
 * only): what the device does with the methods of the client, parental-control and mesh pages.
 * DeviceModel.answer asks here first; null means "not handled here".
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ClientMethods {
    private ClientMethods() {
    }

    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        // A device without parental control has no such methods (in a combined call, no answer).
        if (method.startsWith("parental_control.") && groups(methods) == null) {
            if (method.equals("parental_control.get_conf")) {
                return null;
            }
            throw new DeviceModel.Refused(Error.NO_SUCH_METHOD.getCode(), "no such method: " + method);
        }
        switch (method) {
            case "devices.get_devlist_ex":
                return devlistPage(clients(methods), args.size() > 0 ? args.get(0).getAsInt() : 1,
                        args.size() > 1 ? args.get(1).getAsInt() : Integer.MAX_VALUE, null);
            case "mesh.get_devices":
                return devlistPage(clients(methods), args.get(1).getAsInt(), args.get(2).getAsInt(), args.get(0).getAsString());
            case "devices.internet_block":
            case "devices.vpn_block":
                // [block (1) or allow (0), mac, mesh id]
                JsonObject client = client(methods, args.get(1).getAsString());
                if (client == null) {
                    return null;
                }
                client.addProperty(method.equals("devices.vpn_block") ? "vpn" : "internet", args.get(0).getAsInt() == 0);
                return new JsonObject();
            case "devices.get_devinfo":
                JsonObject known = client(methods, args.get(0).getAsString());
                return known == null ? null : known.deepCopy();
            case "devices.set_name":
                JsonObject named = client(methods, args.get(0).getAsString());
                // [mac, name] or, from the client pages, [mac, name, type, brand]; a mesh node's
                // mac renames the node. The type and brand pickers send no name: the name stays.
                JsonObject node = meshNode(methods, args.get(0).getAsString());
                if (node != null) {
                    node.add("name", args.get(1));
                }
                if (named != null) {
                    if (!args.get(1).getAsString().isEmpty()) {
                        named.addProperty("hostname", args.get(1).getAsString());
                    }
                    if (args.size() > 3) {
                        named.add("devtype", args.get(2));
                        named.add("brand", args.get(3));
                    }
                }
                return new JsonObject();
            case "devices.set_rate_limit":
                // [mac] clears the client's limit, [mac, {ddrate, uurate}] sets it.
                JsonObject limits = stored(methods, "conf.get_client_rate_limit");
                if (args.size() > 1) {
                    limits.add(args.get(0).getAsString(), args.get(1));
                } else {
                    limits.remove(args.get(0).getAsString());
                }
                return new JsonObject();
            case "conf.get_client_rate_limit":
                JsonElement limit = stored(methods, "conf.get_client_rate_limit").get(args.get(0).getAsString());
                return limit == null ? JsonNull.INSTANCE : limit.deepCopy();
            case "devices.set_schedule":
                JsonObject schedules = stored(methods, "conf.get_client_schedule");
                String mac = args.get(0).getAsString();
                if (!schedules.has(mac)) {
                    schedules.add(mac, new JsonArray());
                }
                editSchedules(schedules.getAsJsonArray(mac), args.get(1).getAsJsonObject());
                return new JsonObject();
            case "conf.get_client_schedule":
                JsonElement list = stored(methods, "conf.get_client_schedule").get(args.get(0).getAsString());
                return list == null ? new JsonArray() : list.deepCopy();
            case "parental_control.get_conf":
                return args.size() == 0 ? groups(methods).deepCopy() : one(group(methods, args.get(0).getAsString(), false));
            case "parental_control.set_conf":
                return one(setGroup(methods, args.get(0).getAsJsonObject()));
            case "parental_control.del_conf":
                JsonObject gone = group(methods, args.get(0).getAsString(), false);
                if (gone != null) {
                    groups(methods).remove(gone);
                }
                return new JsonArray();
            case "mesh.smt_init":
                for (java.util.Map.Entry<String, JsonElement> e : stored(methods, "mesh.smt_devices").entrySet()) {
                    e.getValue().getAsJsonObject().addProperty("status", "found");
                }
                return new JsonObject();
            case "mesh.smt_add":
                // [key, ...] pairs the named nodes; no list pairs every node found.
                for (java.util.Map.Entry<String, JsonElement> e : stored(methods, "mesh.smt_devices").entrySet()) {
                    if (args.size() == 0 || args.contains(new JsonPrimitive(e.getKey()))) {
                        e.getValue().getAsJsonObject().addProperty("status", "success");
                    }
                }
                return new JsonPrimitive("ok");
            case "mesh.uplinks_scan_result":
                JsonElement scan = stored(methods, "mesh.uplinks_scan_result").get(args.get(0).getAsString());
                return scan == null ? new JsonObject() : scan.deepCopy();
            case "mesh.uplinks_roaming":
                // [mesh id, uplink id]: the chosen uplink becomes the node's parent.
                JsonElement found = stored(methods, "mesh.uplinks_scan_result").get(args.get(0).getAsString());
                if (found == null) {
                    return null;
                }
                for (JsonElement u : found.getAsJsonObject().getAsJsonArray("uplinks")) {
                    u.getAsJsonObject().addProperty("parent", u.getAsJsonObject().get("id").getAsString().equals(args.get(1).getAsString()));
                }
                return new JsonObject();
            default:
                return null;
        }
    }

    /** The clients the router knows, the list devices.get_devlist answers (none when it has no list). */
    private static JsonArray clients(JsonObject methods) {
        return methods.has("devices.get_devlist") ? methods.getAsJsonArray("devices.get_devlist") : new JsonArray();
    }

    private static JsonObject client(JsonObject methods, String mac) {
        for (JsonElement c : clients(methods)) {
            if (c.getAsJsonObject().get("macaddr").getAsString().equalsIgnoreCase(mac)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The mesh node (mesh.get_clients) of that mac; null when none has it. */
    private static JsonObject meshNode(JsonObject methods, String mac) {
        JsonElement nodes = methods.get("mesh.get_clients");
        if (nodes != null && nodes.isJsonArray()) {
            for (JsonElement n : nodes.getAsJsonArray()) {
                if (n.getAsJsonObject().get("macaddr").getAsString().equalsIgnoreCase(mac)) {
                    return n.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Clients start..end (1-based, inclusive), of one mesh node when meshId is given. */
    private static JsonObject devlistPage(JsonArray all, int start, int end, String meshId) {
        JsonArray chosen = new JsonArray();
        for (JsonElement c : all) {
            JsonElement mesh = c.getAsJsonObject().get("mesh");
            String id = mesh == null ? "000000000000" : mesh.getAsJsonObject().get("id").getAsString();
            if (meshId == null || meshId.equals(id)) {
                chosen.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start - 1; i < Math.min(end, chosen.size()); i++) {
            page.add(chosen.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("devcnt", chosen.size());
        out.add("devlist", page);
        return out;
    }

    private static JsonObject stored(JsonObject methods, String key) {
        if (!methods.has(key)) {
            methods.add(key, new JsonObject());
        }
        return methods.getAsJsonObject(key);
    }

    /**
     * A rule with a name and no times deletes that rule; with a name and times it replaces it;
     * without a name it is added under the next free name.
     */
    private static void editSchedules(JsonArray rules, JsonObject rule) {
        JsonElement name = rule.get("name");
        if (name == null) {
            int n = rules.size() + 1;
            while (findRule(rules, "rule" + n) != null) {
                n++;
            }
            rule.addProperty("name", "rule" + n);
            rules.add(rule);
            return;
        }
        JsonElement old = findRule(rules, name.getAsString());
        if (old != null) {
            rules.remove(old);
        }
        if (rule.has("start_time")) {
            rules.add(rule);
        }
    }

    private static JsonElement findRule(JsonArray rules, String name) {
        for (JsonElement r : rules) {
            if (r.getAsJsonObject().has("name") && r.getAsJsonObject().get("name").getAsString().equals(name)) {
                return r;
            }
        }
        return null;
    }

    /** The parental-control profiles; null on a device without parental control. */
    private static JsonArray groups(JsonObject methods) {
        return methods.has("parental_control.get_conf") ? methods.getAsJsonArray("parental_control.get_conf") : null;
    }

    /** The profile of that name; with create, a new empty one when there is none. */
    private static JsonObject group(JsonObject methods, String name, boolean create) {
        for (JsonElement g : groups(methods)) {
            if (g.getAsJsonObject().get("name").getAsString().equals(name)) {
                return g.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        for (String list : new String[]{"maclist", "schedule", "blacklist", "whitelist"}) {
            g.add(list, new JsonArray());
        }
        groups(methods).add(g);
        return g;
    }

    private static JsonArray one(JsonObject group) {
        JsonArray out = new JsonArray();
        if (group != null) {
            out.add(group.deepCopy());
        }
        return out;
    }

    /** parental_control.set_conf: applies each field the request carries to the named profile. */
    private static JsonObject setGroup(JsonObject methods, JsonObject set) {
        // Without a name the device makes a new profile and names it itself.
        String name = set.has("name") ? set.get("name").getAsString() : null;
        for (int n = groups(methods).size() + 1; name == null; n++) {
            name = group(methods, "group" + n, false) == null ? "group" + n : null;
        }
        JsonObject g = group(methods, name, true);
        for (String field : new String[]{"desc", "dnsrule"}) {
            if (set.has(field)) {
                g.add(field, set.get(field));
            }
        }
        if (set.has("add_devlist")) {
            for (JsonElement dev : set.getAsJsonArray("add_devlist")) {
                JsonPrimitive mac = dev.getAsJsonObject().getAsJsonPrimitive("macaddr");
                // A client belongs to one profile at a time.
                for (JsonElement other : groups(methods)) {
                    other.getAsJsonObject().getAsJsonArray("maclist").remove(mac);
                }
                g.getAsJsonArray("maclist").add(mac);
            }
        }
        removeAll(g.getAsJsonArray("maclist"), set.getAsJsonArray("del_maclist"));
        for (String list : new String[]{"blacklist", "whitelist"}) {
            removeAll(g.getAsJsonArray(list), set.getAsJsonArray("del_" + list));
            if (set.has("add_" + list)) {
                g.getAsJsonArray(list).addAll(set.getAsJsonArray("add_" + list));
            }
        }
        if (set.has("schedule")) {
            editSchedules(g.getAsJsonArray("schedule"), set.getAsJsonObject("schedule"));
        }
        // block: pause for that many seconds, 0 until resumed, -1 resume; unblock: 1 lets the
        // profile online now whatever its schedule says, 0 ends that.
        if (set.has("block")) {
            int seconds = set.get("block").getAsInt();
            g.remove("block");
            g.remove("blocktime");
            if (seconds >= 0) {
                g.addProperty("block", seconds == 0 ? "1" : "0");
                g.addProperty("blocktime", String.valueOf(seconds));
            }
        }
        if (set.has("unblock")) {
            g.addProperty("unblock", set.get("unblock").getAsString());
        }
        return g;
    }

    private static void removeAll(JsonArray from, JsonArray gone) {
        if (gone != null) {
            for (JsonElement e : gone) {
                from.remove(e);
            }
        }
    }
}
