/*
 * Stand-in for a router, mesh node or switch (test and run time only): its settings in memory,
 * seeded from stub/devices.json, and the answers to the RPC calls the app makes. The same model
 * answers the local LuCI RPC (DeviceStandIn), the MQTT relay (DeviceStandIn) and the cloud's
 * device/msg/push (CloudStandIn). Method names and error codes come from the app's own tables.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceModel {
    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String devid;
    public final String mac;
    public final JsonObject info;
    /** The admin password; with a salt the device keeps only hash(password + salt). */
    public volatile String password;
    public volatile String salt;
    /**
     * The password as the app last set it, hashed as it was sent: hash(password + salt) on a router
     * (system.set_password), PasswordCipher's on a switch (set_account).
     */
    public volatile String key;
    /** True until the admin password is first set: the login challenge is then all zeros. */
    public volatile boolean firstLogin;
    private final JsonObject methods;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private volatile String challenge;
    /** Every call that reached the device, as "method params". */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** When the stand-in started: its uptime and traffic counters run from then (TrafficMethods). */
    final long started = System.currentTimeMillis();
    /** When the call being answered came in, one time for all the parts of a combined call. */
    long callTime = started;
    /** Until when the device restarts: it answers nothing before then. */
    private volatile long restartingUntil;

    private DeviceModel(JsonObject seed) {
        this.info = seed;
        this.devid = seed.get("devid").getAsString();
        this.mac = seed.get("mac").getAsString();
        this.password = seed.get("password").getAsString();
        this.methods = seed.getAsJsonObject("methods").deepCopy();
    }

    /** A device of the seed file: "router" or "switch". */
    public static DeviceModel load(String kind) {
        try (InputStreamReader in = new InputStreamReader(
                DeviceModel.class.getResourceAsStream("/stub/devices.json"), StandardCharsets.UTF_8)) {
            return new DeviceModel(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject(kind));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored value a getter answers; null when the device has none. */
    public synchronized JsonElement get(String method) {
        JsonElement value = methods.get(method);
        return value == null ? null : value.deepCopy();
    }

    /** Stores the value a getter answers, as a device in another state would. */
    public synchronized void set(String method, JsonElement value) {
        methods.add(method, value);
    }

    /** Lower-case hex SHA-256, the app's HashUtils.hash. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Restarts the device (after a firmware upgrade): it answers nothing for the next millis ms. */
    void restart(long millis) {
        restartingUntil = System.currentTimeMillis() + millis;
    }

    /** True while the device restarts. */
    public boolean restarting() {
        return System.currentTimeMillis() < restartingUntil;
    }

    /** Makes every token handed out so far stale, as after the device's token lifetime. */
    public void expireTokens() {
        tokens.clear();
    }

    public boolean tokenValid(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** rpc/auth: LOGIN and AUTH_TOKEN, no token needed. */
    public JsonObject auth(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonArray params = request.has("params") && request.get("params").isJsonArray()
                ? request.getAsJsonArray("params") : new JsonArray();
        calls.add(method + " " + params);
        if (method.equals(Method.AUTH_TOKEN.getValue())) {
            challenge = firstLogin ? "00000000000000000000000000000000" : randomHex(16);
            return result(new JsonPrimitive(challenge));
        }
        if (method.equals(Method.LOGIN.getValue()) && params.size() == 2) {
            String given = params.get(1).getAsString();
            if ("admin".equals(params.get(0).getAsString()) && passwordMatches(given)) {
                String token = randomHex(16);
                tokens.put(token, System.currentTimeMillis());
                challenge = null;
                return result(new JsonPrimitive(token));
            }
            return error(Error.AUTH_FAILED.getCode(), "auth failed");
        }
        return error(Error.INVALID_METHOD.getCode(), "not an auth method: " + method);
    }

    private boolean passwordMatches(String given) {
        if (salt == null || salt.isEmpty()) {
            return password.equals(given);
        }
        String key = this.key != null ? this.key : hash(password + salt);
        // A login right after setting the password sends the key itself; later ones answer the
        // challenge.
        return key.equals(given) || (challenge != null && hash(key + challenge).equals(given));
    }

    /** An area's whole replies to a router call (a combined call included); null passes it on. */
    interface Call {
        JsonObject call(DeviceModel m, JsonObject methods, String method, JsonElement params);
    }

    /** An area's result for one router method; null passes it on to the generic get/set. */
    interface Answer {
        JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args);
    }

    private static final List<Call> CALLS = List.of(HomeMethods::call, VpnMethods::call);
    private static final List<Answer> ANSWERS = List.of(SystemMethods::answer, ClientMethods::answer,
            SettingsMethods::answer, QuickSetupMethods::answer, CellularMethods::answer, WifiMethods::answer,
            TrafficMethods::answer);

    /** rpc/app and the relays: {method, params} of a router. */
    public synchronized JsonObject call(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonElement params = request.has("params") ? request.get("params") : JsonNull.INSTANCE;
        calls.add(method + " " + params);
        callTime = System.currentTimeMillis();
        for (Call area : CALLS) {
            JsonObject own = area.call(this, methods, method, params);
            if (own != null) {
                return own;
            }
        }
        if (method.equals(Method.COMBO_CALL.getValue())) {
            JsonObject out = new JsonObject();
            JsonObject calls = params.getAsJsonArray().get(0).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : calls.entrySet()) {
                JsonElement r = part(e.getKey(), e.getValue());
                out.add(e.getKey(), r == null ? JsonNull.INSTANCE : r);
            }
            return result(out);
        }
        JsonElement r;
        try {
            r = answer(method, params);
        } catch (Refused e) {
            return error(e.code, e.getMessage());
        }
        return r == null ? error(Error.NO_SUCH_METHOD.getCode(), "no such method: " + method) : result(r);
    }

    /** One call of a combined call, answered as it is alone (the VPN status ...); null without a result. */
    private JsonElement part(String method, JsonElement params) {
        for (Call area : CALLS) {
            JsonObject own = area.call(this, methods, method, params);
            if (own != null) {
                return own.get("result").isJsonNull() ? null : own.get("result");
            }
        }
        try {
            return answer(method, params);
        } catch (Refused e) {
            return null;
        }
    }

    /** A switch request {method, params} relayed by the cloud. */
    public synchronized JsonObject callSwitch(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonElement params = request.has("params") ? request.get("params") : JsonNull.INSTANCE;
        calls.add(method + " " + params);
        JsonObject own = SwitchMethods.answer(this, methods, method, params); if (own != null) return own;
        if (method.startsWith("set_")) {
            String getter = "get_" + method.substring(4);
            merge(getter, params);
            return result(new JsonObject());
        }
        if (method.equals("reboot")) {
            return result(new JsonObject());
        }
        JsonElement r = get(method);
        return r == null ? error(Error.NO_SUCH_METHOD.getCode(), "no such method: " + method) : result(r);
    }

    /**
     * A getter answers its stored value (conf.get_all by package and section); a setter
     * group.set_x stores its first parameter under group.get_x, so what is set reads back.
     */
    private JsonElement answer(String method, JsonElement params) {
        JsonArray args = params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
        for (Answer area : ANSWERS) {
            JsonElement own = area.answer(this, methods, method, args);
            if (own != null) {
                return own;
            }
        }
        if (method.equals(Method.CONF_GETALL.getValue())) {
            JsonElement node = methods.get(method);
            for (JsonElement a : args) {
                if (node == null || !node.isJsonObject()) {
                    return null;
                }
                node = node.getAsJsonObject().get(a.getAsString());
            }
            return node == null ? null : node.deepCopy();
        }
        int dot = method.indexOf('.');
        String action = dot < 0 ? method : method.substring(dot + 1);
        if (action.startsWith("set_")) {
            String getter = method.substring(0, dot + 1) + "get_" + action.substring(4);
            merge(getter, args.size() == 1 ? args.get(0) : args);
            return new JsonObject();
        }
        if (methods.has(method)) {
            return methods.get(method).deepCopy();
        }
        // Actions without a stored value (reboot, bind_success, scans ...) succeed.
        if (!action.startsWith("get") && !action.contains("list") && !action.contains("status")) {
            return new JsonObject();
        }
        return null;
    }

    private void merge(String key, JsonElement value) {
        JsonElement old = methods.get(key);
        if (old != null && old.isJsonObject() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                old.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        } else {
            methods.add(key, value);
        }
    }

    /** Thrown by a method the device refuses with an error code (a wrong password ...). */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static JsonObject result(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "1");
        o.add("result", result);
        o.add("error", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("id", "1");
        o.add("result", JsonNull.INSTANCE);
        o.add("error", e);
        return o;
    }
}
