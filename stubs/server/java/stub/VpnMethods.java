/*
 * The VPN side of the router stand-in (test and run time only): the server configs per type,
 * the clients, the IPsec sites and ZeroTier kept under "vpn.get_conf", the connections under
 * "vpn.get_connection", the status worked out from what is enabled, a client enabled only while no
 * other one is, and a peer's or the OpenVPN server's config exported from what was stored. The
 * backup file (rpc/vpn_export, rpc/vpn_import in DeviceStandIn) is this stored state as JSON.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

final class VpnMethods {
    private static final String CONF = "vpn.get_conf";
    private static final String CONNECTIONS = "vpn.get_connection";

    private VpnMethods() {
    }

    /** A whole reply (result or error) to a VPN method, or null when it is not one. */
    static JsonObject call(DeviceModel m, JsonObject methods, String method, JsonElement params) {
        JsonArray args = params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
        if (method.equals(Method.COMBO_CALL.getValue()) && args.size() == 1
                && args.get(0).getAsJsonObject().has(Method.VPN_GET_CONNECTION.getValue())) {
            // The WireGuard connection list asks for the system's clock in the same call.
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : args.get(0).getAsJsonObject().entrySet()) {
                JsonElement r = e.getKey().startsWith("vpn.")
                        ? answer(methods, e.getKey(), e.getValue().getAsJsonArray()) : methods.get(e.getKey());
                out.add(e.getKey(), r == null ? null : r.deepCopy());
            }
            return DeviceModel.result(out);
        }
        if (!method.startsWith("vpn.")) {
            return null;
        }
        if (method.equals(Method.VPN_ENABLE_CLIENT.getValue())) {
            String name = args.get(0).getAsString();
            boolean on = "1".equals(args.get(1).getAsString());
            for (JsonElement c : list(conf(methods), "clients")) {
                JsonObject client = c.getAsJsonObject();
                // One client runs at a time: another enabled one is a conflict.
                if (on && !name.equals(str(client, "name")) && client.has("enabled") && client.get("enabled").getAsInt() == 1) {
                    return DeviceModel.error(Error.CONFIG_CONFLICT.getCode(), "client " + str(client, "name") + " is enabled");
                }
            }
            JsonObject client = find(list(conf(methods), "clients"), name);
            if (client == null) {
                return DeviceModel.error(Error.INVALID_PARAM.getCode(), "no client " + name);
            }
            client.addProperty("enabled", on ? 1 : 0);
            return DeviceModel.result(new JsonObject());
        }
        JsonElement r = answer(methods, method, args);
        return r == null ? null : DeviceModel.result(r);
    }

    private static JsonElement answer(JsonObject methods, String method, JsonArray args) {
        JsonObject conf = conf(methods);
        if (method.equals(Method.VPN_GET_CONF.getValue())) {
            JsonObject out = new JsonObject();
            if (args.size() == 2) {
                // [config, "domain" | "subnet"]: that list of a client (or of ZeroTier).
                JsonObject owner = conf.has(args.get(0).getAsString()) && conf.get(args.get(0).getAsString()).isJsonObject()
                        ? conf.getAsJsonObject(args.get(0).getAsString()) : find(list(conf, "clients"), args.get(0).getAsString());
                String key = args.get(1).getAsString();
                out.add(key, owner != null && owner.has(key) ? owner.get(key).deepCopy() : new JsonArray());
                return out;
            }
            for (JsonElement a : args) {
                JsonElement v = conf.get(a.getAsString());
                if (v != null) {
                    out.add(a.getAsString(), v.deepCopy());
                }
            }
            return out;
        }
        if (method.equals(Method.VPN_SET_CONF.getValue())) {
            JsonObject set = args.get(0).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                if (e.getKey().equals("client")) {
                    edit(list(conf, "clients"), e.getValue().getAsJsonObject(), "client");
                } else if (e.getKey().equals("ipsecs2s")) {
                    JsonObject ipsec = object(conf, "ipsecs2s");
                    edit(list(ipsec, "policies"), e.getValue().getAsJsonObject(), "ipsec");
                } else {
                    JsonObject old = object(conf, e.getKey());
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        if (f.getKey().equals("accounts") && f.getValue().isJsonArray()) {
                            keepAccounts(list(old, "accounts"), f.getValue().getAsJsonArray());
                        }
                        old.add(f.getKey(), f.getValue());
                    }
                }
            }
            return new JsonObject();
        }
        if (method.equals(Method.VPN_GET_STATUS.getValue())) {
            return status(conf);
        }
        if (method.equals(Method.VPN_GET_CONNECTION.getValue())) {
            // [type, first, last], 1-based and inclusive.
            JsonArray all = list(object(methods, CONNECTIONS), args.get(0).getAsString());
            int first = args.get(1).getAsInt();
            int last = args.get(2).getAsInt();
            JsonArray page = new JsonArray();
            for (int i = first - 1; i < Math.min(last, all.size()); i++) {
                page.add(all.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_cnt", all.size());
            out.add("connection_list", page);
            return out;
        }
        if (method.equals(Method.VPN_EXPORT_CONF.getValue())) {
            JsonObject out = new JsonObject();
            String type = args.get(0).getAsString();
            if (type.equals("openvpns")) {
                out.addProperty("content", ovpn(methods, object(conf, "openvpns")));
            } else {
                JsonObject server = object(conf, "wireguards");
                JsonObject peer = args.size() > 1 ? find(list(server, "accounts"), args.get(1).getAsString()) : null;
                if (peer == null) {
                    return null;
                }
                out.addProperty("content", wireGuard(methods, server, peer));
            }
            return out;
        }
        return null;
    }

    /** The stored VPN state as the backup file holds it. */
    static byte[] backup(DeviceModel m) {
        JsonElement conf = m.get(CONF);
        return (conf == null ? new JsonObject() : conf).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts back a backup file: the multipart body's file part, the JSON backup() wrote. */
    static boolean restore(DeviceModel m, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        if (start < 0 || end < start) {
            return false;
        }
        try {
            m.set(CONF, JsonParser.parseString(text.substring(start, end + 1)).getAsJsonObject());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * add/mod/del of a named entry: without a name it is added under a new one, with only its name
     * it is deleted, otherwise its fields are changed.
     */
    private static void edit(JsonArray list, JsonObject entry, String prefix) {
        String name = str(entry, "name");
        JsonObject old = find(list, name);
        if (old == null) {
            int n = list.size() + 1;
            while (find(list, prefix + n) != null) {
                n++;
            }
            entry.addProperty("name", name != null ? name : prefix + n);
            list.add(entry);
        } else if (entry.size() == 1) {
            list.remove(old);
        } else {
            for (Map.Entry<String, JsonElement> f : entry.entrySet()) {
                old.add(f.getKey(), f.getValue());
            }
        }
    }

    /**
     * A server's new account list: a new account gets a name, a kept one keeps the keys the
     * device made for it.
     */
    private static void keepAccounts(JsonArray old, JsonArray accounts) {
        int n = 0;
        for (JsonElement a : accounts) {
            JsonObject account = a.getAsJsonObject();
            String name = str(account, "name");
            if (name == null || name.isEmpty()) {
                do {
                    n++;
                } while (find(old, "account" + n) != null || find(accounts, "account" + n) != null);
                account.addProperty("name", "account" + n);
            }
            JsonObject before = find(old, str(account, "name"));
            for (String key : new String[]{"key_private", "key_public"}) {
                if (before != null && before.has(key)) {
                    account.add(key, before.get(key));
                }
            }
        }
    }

    /** Each enabled server, the enabled client, ZeroTier's node id when it runs, the enabled sites. */
    private static JsonObject status(JsonObject conf) {
        JsonObject out = new JsonObject();
        for (String type : new String[]{"pptps", "l2tps", "openvpns", "wireguards"}) {
            JsonObject server = conf.has(type) ? conf.getAsJsonObject(type) : null;
            // WireGuard keeps "disabled" where the others keep "enabled".
            if (server != null && (type.equals("wireguards") ? "0".equals(str(server, "disabled")) : "1".equals(str(server, "enabled")))) {
                JsonObject s = new JsonObject();
                s.addProperty("name", type);
                s.addProperty("status", "connected");
                out.add(type, s);
            }
        }
        for (JsonElement c : list(conf, "clients")) {
            JsonObject client = c.getAsJsonObject();
            if (client.has("enabled") && client.get("enabled").getAsInt() == 1) {
                JsonObject s = new JsonObject();
                s.addProperty("name", str(client, "name"));
                s.addProperty("status", "connected");
                s.addProperty("proto", str(client, "proto"));
                out.add("client", s);
            }
        }
        JsonObject zt = conf.has("zerotier") ? conf.getAsJsonObject("zerotier") : null;
        if (zt != null && "1".equals(str(zt, "enabled"))) {
            JsonObject s = new JsonObject();
            s.addProperty("name", "zerotier");
            // The node id is a fixed string in this stub, unlike ZeroTier, whose node address
            // comes from the node's own identity and so differs from one node to another.
            s.addProperty("deviceid", "a1b2c3d4e5");
            out.add("zerotier", s);
        }
        JsonArray sites = new JsonArray();
        for (JsonElement p : conf.has("ipsecs2s") ? list(conf.getAsJsonObject("ipsecs2s"), "policies") : new JsonArray()) {
            if ("1".equals(str(p.getAsJsonObject(), "enabled"))) {
                JsonObject s = new JsonObject();
                s.addProperty("name", str(p.getAsJsonObject(), "name"));
                s.addProperty("status", "connecting");
                sites.add(s);
            }
        }
        if (sites.size() > 0) {
            out.add("ipsecs2s", sites);
        }
        return out;
    }

    /** The client profile of the OpenVPN server. */
    private static String ovpn(JsonObject methods, JsonObject server) {
        return "client\ndev tun\nproto " + or(str(server, "proto"), "udp") + "\nremote " + wanAddress(methods) + " "
                + or(str(server, "port"), "1194") + "\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\n";
    }

    /** A peer's wg-quick file: its own keys and address, the server as its one peer. */
    private static String wireGuard(JsonObject methods, JsonObject server, JsonObject peer) {
        String[] serverKeys = keys(server, "key");
        String[] peerKeys = keys(peer, "key");
        JsonArray ips = list(peer, "allowed_ips");
        String address = ips.size() > 0 ? ips.get(0).getAsString() : "";
        return "[Interface]\nPrivateKey = " + peerKeys[0] + "\nAddress = " + address + "\n"
                + (server.has("mtu") ? "MTU = " + str(server, "mtu") + "\n" : "")
                + "\n[Peer]\nPublicKey = " + serverKeys[1] + "\nAllowedIPs = 0.0.0.0/0\nEndpoint = " + wanAddress(methods) + ":"
                + or(str(server, "listen_port"), "51820") + "\nPersistentKeepalive = 25\n";
    }

    /** The key pair kept under key_private/key_public of an entry, made (X25519) on first use. */
    private static String[] keys(JsonObject owner, String prefix) {
        if (!owner.has(prefix + "_private")) {
            try {
                KeyPair kp = KeyPairGenerator.getInstance("X25519").generateKeyPair();
                byte[] priv = kp.getPrivate().getEncoded();
                byte[] pub = kp.getPublic().getEncoded();
                Base64.Encoder b64 = Base64.getEncoder();
                owner.addProperty(prefix + "_private", b64.encodeToString(Arrays.copyOfRange(priv, priv.length - 32, priv.length)));
                owner.addProperty(prefix + "_public", b64.encodeToString(Arrays.copyOfRange(pub, pub.length - 32, pub.length)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return new String[]{str(owner, prefix + "_private"), str(owner, prefix + "_public")};
    }

    /** The WAN address (net.iface_status) the peers reach the device at. */
    private static String wanAddress(JsonObject methods) {
        return str(object(methods, "net.iface_status"), "ipaddr");
    }

    private static JsonObject conf(JsonObject methods) {
        return object(methods, CONF);
    }

    private static JsonObject object(JsonObject owner, String key) {
        if (!owner.has(key) || !owner.get(key).isJsonObject()) {
            owner.add(key, new JsonObject());
        }
        return owner.getAsJsonObject(key);
    }

    private static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key) || !owner.get(key).isJsonArray()) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String name) {
        for (JsonElement e : list) {
            if (name != null && name.equals(str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String or(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
