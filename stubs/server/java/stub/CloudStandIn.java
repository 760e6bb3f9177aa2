/*
 * Stand-in for the cloud service (test and run time only): POST /user/v1/{path} on 127.0.0.1,
 * JSON in and {ret, msg, data} out, with accounts, tokens, devices, shares and relayed messages
 * in memory. SMS and e-mail codes are random; each is printed to the log and kept for
 * lastCode(account) and GET /stub/code?account=... device/msg/push is relayed to the device
 * stand-ins, iot/getall answers with the stand-in broker and iot/cert with its certificates.
 * Paths and error codes come from the app's own tables (CloudPath, CloudError).
 */
package stub;

import com.alvonia.cloud.network.CloudError;
import com.alvonia.cloud.network.CloudPath;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public final class CloudStandIn implements AutoCloseable {
    /** A cloud error carried up to the response. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(CloudError error) {
            this(error.getCode(), error.name().toLowerCase());
        }
    }

    static final class Account {
        long uid;
        String phone;
        String email;
        String password;
        String nickname;
    }

    static final class Session {
        long uid;
        String refreshToken;
        volatile boolean expired;
    }

    /** A device the cloud knows; owner 0 while unbound. */
    static final class Device {
        DeviceModel model;
        String protype;
        boolean throughSys;
        String nickname;
        long owner;
        final List<Long> shares = new CopyOnWriteArrayList<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final HttpServer http;
    private final BrokerStandIn broker;
    private final Map<String, BiFunction<Long, JsonObject, JsonElement>> routes = new HashMap<>();
    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> regTokens = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Every path asked, with its body, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Every message relayed by device/msg/push, as "devid msg". */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private long nextUid = 10001;
    private final String run = random(6);

    private CloudStandIn(BrokerStandIn broker) throws Exception {
        this.broker = broker;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/user/v1/", this::serve);
        http.createContext("/stub/code", this::serveCode);
        routes();
        http.start();
    }

    /** A cloud on a free port of 127.0.0.1; broker may be null when no test uses MQTT. */
    public static CloudStandIn start(BrokerStandIn broker) {
        try {
            return new CloudStandIn(broker);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL to hand to the app (system property cloud.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        http.stop(0);
    }

    // region what tests and runs set up and read

    /** An account that can log in with phone (or e-mail) and password. */
    public synchronized long addAccount(String phone, String email, String password) {
        Account a = new Account();
        a.uid = nextUid++;
        a.phone = phone;
        a.email = email;
        a.password = password;
        a.nickname = phone != null ? phone : email;
        accounts.put(a.uid, a);
        return a.uid;
    }

    /** Makes the device known to the cloud, bound to owner when owner is not 0. */
    public void addDevice(DeviceModel model, String protype, boolean throughSys, long owner) {
        Device d = new Device();
        d.model = model;
        d.protype = protype;
        d.throughSys = throughSys;
        d.owner = owner;
        d.nickname = model.info.has("devtype") ? model.info.get("devtype").getAsString() : model.devid;
        devices.put(model.devid, d);
    }

    /** The accounts a device is shared with, by uid. */
    public List<Long> sharesOf(String devid) {
        Device d = devices.get(devid);
        return d == null ? List.of() : new ArrayList<>(d.shares);
    }

    /** The last code "sent" to this phone or e-mail address. */
    public String lastCode(String account) {
        return codes.get(account);
    }

    /** The access tokens handed out so far now answer NEED_REFRESH_TOKEN. */
    public void expireTokens() {
        sessions.values().forEach(s -> s.expired = true);
    }

    /** The app's MQTT client id; the run's token keeps runs on one broker apart. */
    public String mqttClientId(long uid) {
        return "app-" + uid + "-" + run;
    }

    /** The topic the app publishes a device's requests to (it starts with the device id). */
    public String devicePublishTopic(String devid) {
        return devid + "/dev-" + devid + "-" + run;
    }

    // endregion

    private void serveCode(HttpExchange ex) throws java.io.IOException {
        String query = ex.getRequestURI().getQuery();
        String account = query == null ? "" : query.replaceFirst("^account=", "");
        String code = codes.get(account);
        byte[] out = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath().substring("/user/v1/".length());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(path + " " + body);
        JsonObject out = new JsonObject();
        try {
            JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            BiFunction<Long, JsonObject, JsonElement> route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "no such path: " + path);
            }
            long uid = open(path) ? 0 : session(ex.getRequestHeaders().getFirst("token"));
            JsonElement data = route.apply(uid, params);
            out.addProperty("ret", 0);
            out.addProperty("msg", "ok");
            out.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            out.addProperty("ret", f.code);
            out.addProperty("msg", f.getMessage());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Paths that need no login. */
    private static boolean open(String path) {
        return path.startsWith("account/") && !path.equals(CloudPath.ACC_LOGOUT.getPath())
                && !path.equals(CloudPath.ACC_CHANGE_PWD.getPath()) && !path.startsWith("account/change/")
                && !path.equals("account/delete");
    }

    private long session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            throw new Fail(CloudError.NEED_LOGIN);
        }
        if (s.expired) {
            throw new Fail(CloudError.NEED_REFRESH_TOKEN);
        }
        return s.uid;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private void sendCode(String account) {
        String code = random(6);
        codes.put(account, code);
        System.out.println("[cloud stand-in] code for " + account + ": " + code);
    }

    private void checkCode(String account, String code) {
        if (account == null || code == null || !code.equals(codes.get(account))) {
            throw new Fail(CloudError.PASSWORD_ERROR.getCode(), "wrong code");
        }
        codes.remove(account);
    }

    private Account byAccount(String account) {
        for (Account a : accounts.values()) {
            if (account != null && (account.equals(a.phone) || account.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject login(Account a) {
        String token = random(32);
        Session s = new Session();
        s.uid = a.uid;
        s.refreshToken = random(32);
        sessions.put(token, s);
        JsonObject res = new JsonObject();
        res.addProperty("uid", a.uid);
        res.addProperty("token", token);
        res.addProperty("refreshtoken", s.refreshToken);
        res.addProperty("nickname", a.nickname);
        res.addProperty("phone", a.phone);
        res.addProperty("email", a.email);
        return res;
    }

    private String regToken(String account) {
        String t = random(24);
        regTokens.put(t, account);
        return t;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private Device device(long uid, String devid) {
        Device d = devid == null ? null : devices.get(devid);
        if (d == null || (d.owner != uid && !d.shares.contains(uid))) {
            throw new Fail(CloudError.DEVICE_OFFLINE);
        }
        return d;
    }

    private JsonObject topics(long uid, List<Device> list) {
        JsonArray pub = new JsonArray();
        JsonArray sub = new JsonArray();
        for (Device d : list) {
            if ("router".equals(d.protype)) {
                pub.add(devicePublishTopic(d.model.devid));
                sub.add(d.model.devid + "/" + mqttClientId(uid));
            }
        }
        JsonObject t = new JsonObject();
        t.add("publish", pub);
        t.add("subscribe", sub);
        return t;
    }

    private List<Device> devicesOf(long uid) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == uid || d.shares.contains(uid)) {
                list.add(d);
            }
        }
        return list;
    }

    private JsonObject cloudDevice(long uid, Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("devid", d.model.devid);
        o.addProperty("nickname", d.nickname);
        o.addProperty("protype", d.protype);
        o.addProperty("devtype", d.model.info.has("devtype") ? d.model.info.get("devtype").getAsString() : null);
        o.addProperty("mac", d.model.mac.replace(":", "").toLowerCase());
        o.addProperty("connstatus", 1);
        // The app's codes: 0 the owner, 1 an account the device is shared with.
        o.addProperty("bindtype", d.owner == uid ? 0 : 1);
        o.addProperty("canthroughsystem", d.throughSys);
        return o;
    }

    private void routes() {
        // accounts by phone
        routes.put(CloudPath.ACC_GET_CODE.getPath(), (uid, p) -> {
            String phone = str(p, "phone");
            if ("sms_reg".equals(str(p, "channel")) && byAccount(phone) != null) {
                throw new Fail(500103, "already registered");
            }
            sendCode(phone);
            return null;
        });
        routes.put(CloudPath.ACC_VERIFY.getPath(), (uid, p) -> {
            checkCode(str(p, "phone"), str(p, "code"));
            return obj("regtoken", regToken(str(p, "phone")));
        });
        routes.put(CloudPath.ACC_SET_PWD.getPath(), (uid, p) -> {
            String phone = regTokens.remove(String.valueOf(str(p, "regtoken")));
            if (phone == null) {
                throw new Fail(CloudError.NEED_LOGIN);
            }
            Account a = byAccount(phone);
            if (a == null) {
                a = accounts.get(addAccount(phone, null, str(p, "password")));
            }
            a.password = str(p, "password");
            return null;
        });
        routes.put(CloudPath.ACC_LOGIN.getPath(), (uid, p) -> {
            Account a = byAccount(str(p, "phone"));
            if (a == null || !a.password.equals(str(p, "password"))) {
                throw new Fail(CloudError.PASSWORD_ERROR);
            }
            return login(a);
        });
        routes.put(CloudPath.ACC_CODE_LOGIN.getPath(), (uid, p) -> {
            checkCode(str(p, "phone"), str(p, "code"));
            Account a = byAccount(str(p, "phone"));
            if (a == null) {
                a = accounts.get(addAccount(str(p, "phone"), null, ""));
            }
            return login(a);
        });
        routes.put(CloudPath.ACC_REFRESH_TOKEN.getPath(), (uid, p) -> {
            for (Map.Entry<String, Session> e : sessions.entrySet()) {
                Session s = e.getValue();
                if (s.refreshToken.equals(str(p, "refreshtoken")) && String.valueOf(s.uid).equals(str(p, "uid"))) {
                    sessions.remove(e.getKey());
                    return login(accounts.get(s.uid));
                }
            }
            throw new Fail(CloudError.NEED_LOGIN);
        });
        routes.put(CloudPath.ACC_FORGET_VERIFY.getPath(), (uid, p) -> {
            checkCode(str(p, "phone"), str(p, "code"));
            return obj("forgettoken", regToken(str(p, "phone")));
        });
        routes.put(CloudPath.ACC_FORGET_RESET.getPath(), (uid, p) -> {
            String account = regTokens.remove(String.valueOf(str(p, "forgettoken")));
            Account a = byAccount(account);
            if (a == null) {
                throw new Fail(CloudError.NEED_LOGIN);
            }
            a.password = str(p, "newpwd");
            return null;
        });
        // accounts by e-mail
        routes.put("account/reg", (uid, p) -> obj("regtoken", regToken(str(p, "email"))));
        routes.put("account/code", (uid, p) -> {
            sendCode(str(p, "email"));
            return null;
        });
        routes.put("account/verify", (uid, p) -> {
            checkCode(str(p, "email"), str(p, "code"));
            if (byAccount(str(p, "email")) == null) {
                addAccount(null, str(p, "email"), "");
            }
            return null;
        });
        routes.put("account/forget/code", (uid, p) -> {
            sendCode(str(p, "email"));
            return null;
        });
        routes.put("account/forget/verify", (uid, p) -> {
            checkCode(str(p, "email"), str(p, "code"));
            return obj("forgettoken", regToken(str(p, "email")));
        });
        // the signed-in account
        routes.put(CloudPath.ACC_LOGOUT.getPath(), (uid, p) -> {
            sessions.values().removeIf(s -> s.uid == uid);
            return null;
        });
        routes.put(CloudPath.ACC_CHANGE_PWD.getPath(), (uid, p) -> {
            Account a = accounts.get(uid);
            if (!a.password.equals(str(p, "oldpwd"))) {
                throw new Fail(CloudError.PASSWORD_ERROR);
            }
            a.password = str(p, "newpwd");
            return new JsonObject();
        });
        routes.put("account/delete", (uid, p) -> {
            Account a = accounts.get(uid);
            if (!a.password.equals(str(p, "password"))) {
                throw new Fail(CloudError.PASSWORD_ERROR);
            }
            accounts.remove(uid);
            sessions.values().removeIf(s -> s.uid == uid);
            return null;
        });
        routes.put(CloudPath.ACC_CHANGE_OLD_CODE.getPath(), (uid, p) -> {
            sendCode(accounts.get(uid).phone);
            return null;
        });
        routes.put(CloudPath.ACC_CHANGE_OLD_VERIFY.getPath(), (uid, p) -> {
            checkCode(accounts.get(uid).phone, str(p, "code"));
            return obj("changetoken", regToken(accounts.get(uid).phone));
        });
        routes.put(CloudPath.ACC_CHANGE_NEW_CODE.getPath(), (uid, p) -> {
            if (!regTokens.containsKey(String.valueOf(str(p, "changetoken")))) {
                throw new Fail(CloudError.NEED_LOGIN);
            }
            regTokens.put(str(p, "changetoken"), str(p, "phone"));
            sendCode(str(p, "phone"));
            return null;
        });
        routes.put(CloudPath.ACC_CHANGE_NEW_VERIFY.getPath(), (uid, p) -> {
            for (Map.Entry<String, String> e : regTokens.entrySet()) {
                String code = codes.get(e.getValue());
                if (code != null && code.equals(str(p, "code"))) {
                    codes.remove(e.getValue());
                    accounts.get(uid).phone = e.getValue();
                    regTokens.remove(e.getKey());
                    return obj("changetoken", e.getKey());
                }
            }
            throw new Fail(CloudError.PASSWORD_ERROR.getCode(), "wrong code");
        });
        // devices
        routes.put(CloudPath.DEVICE_LIST.getPath(), (uid, p) -> {
            String protype = str(p, "protype");
            JsonArray list = new JsonArray();
            Map<String, Integer> totals = new HashMap<>();
            for (Device d : devicesOf(uid)) {
                totals.merge(d.protype, 1, Integer::sum);
                if (protype == null || protype.equals(d.protype)) {
                    list.add(cloudDevice(uid, d));
                }
            }
            JsonArray typetotals = new JsonArray();
            totals.forEach((k, v) -> {
                JsonObject t = new JsonObject();
                t.addProperty("protype", k);
                t.addProperty("count", v);
                typetotals.add(t);
            });
            JsonObject res = new JsonObject();
            res.add("devices", list);
            res.add("typetotals", typetotals);
            res.addProperty("total", list.size());
            res.addProperty("pagesize", 20);
            return res;
        });
        routes.put("device/bind", (uid, p) -> {
            Device d = devices.get(String.valueOf(str(p, "devid")));
            if (d == null || !String.valueOf(d.model.get("system.bind_token")).contains(String.valueOf(str(p, "bindtoken")))) {
                throw new Fail(CloudError.INVALID_SN);
            }
            if (d.owner != 0 && d.owner != uid) {
                throw new Fail(CloudError.BOUND_BY_OTHER);
            }
            d.owner = uid;
            if (str(p, "nickname") != null) {
                d.nickname = str(p, "nickname");
            }
            JsonObject iot = new JsonObject();
            iot.addProperty("canthroughsystem", d.throughSys);
            iot.addProperty("addr", "127.0.0.1");
            iot.addProperty("port", broker == null ? 0 : broker.port);
            iot.addProperty("region", "local");
            iot.add("add", topics(uid, List.of(d)));
            JsonObject res = new JsonObject();
            res.add("iot", iot);
            return res;
        });
        BiFunction<Long, JsonObject, JsonElement> bindSn = (uid, p) -> {
            Device d = devices.get(String.valueOf(str(p, "devid")));
            if (d == null) {
                throw new Fail(CloudError.INVALID_SN);
            }
            if (d.owner != 0 && d.owner != uid) {
                throw new Fail(CloudError.SN_BOUND_BY_OTHER);
            }
            String password = str(p, "password");
            String key = d.model.key != null ? d.model.key : app.cloud.PasswordCipher.encrypt(d.model.password);
            if (password != null && !password.equals(key)) {
                throw new Fail(CloudError.PASSWORD_ERROR);
            }
            return new JsonObject();
        };
        routes.put(CloudPath.DEVICE_TRY_BIND_SN.getPath(), bindSn);
        routes.put(CloudPath.DEVICE_BIND_SN.getPath(), (uid, p) -> {
            bindSn.apply(uid, p);
            devices.get(str(p, "devid")).owner = uid;
            return new JsonObject();
        });
        routes.put("device/unbind", (uid, p) -> {
            Device d = device(uid, str(p, "devid"));
            if (d.owner == uid) {
                d.owner = 0;
                d.shares.clear();
            } else {
                d.shares.remove(uid);
            }
            return null;
        });
        routes.put(CloudPath.DEVICE_SET_INFO.getPath(), (uid, p) -> {
            device(uid, str(p, "devid")).nickname = str(p, "nickname");
            return null;
        });
        routes.put(CloudPath.DEVICE_SHARE_ADD.getPath(), (uid, p) -> {
            Device d = device(uid, str(p, "devid"));
            Account a = byAccount(str(p, "identity"));
            if (a == null) {
                throw new Fail(CloudError.SHARE_BIND_ADD_USER_NOT_REGISTER);
            }
            if (a.uid == d.owner) {
                throw new Fail(CloudError.SHARE_BIND_ADD_OWNER_USER);
            }
            if (d.shares.contains(a.uid)) {
                throw new Fail(CloudError.SHARE_BIND_ADD_SAME_USER);
            }
            d.shares.add(a.uid);
            return null;
        });
        routes.put(CloudPath.DEVICE_SHARE_DELETE.getPath(), (uid, p) -> {
            device(uid, str(p, "devid")).shares.remove(Long.valueOf(String.valueOf(str(p, "shareuid"))));
            return null;
        });
        routes.put(CloudPath.DEVICE_SHARE_LIST.getPath(), (uid, p) -> {
            JsonArray users = new JsonArray();
            Device d = device(uid, str(p, "devid"));
            List<Long> all = new ArrayList<>(d.shares);
            all.add(0, d.owner);
            for (Long s : all) {
                Account a = accounts.get(s);
                JsonObject u = new JsonObject();
                u.addProperty("bindtype", s == d.owner ? 0 : 1);
                u.addProperty("userid", String.valueOf(s));
                u.addProperty("username", a == null ? "" : a.phone != null ? a.phone : a.email);
                users.add(u);
            }
            JsonObject res = new JsonObject();
            res.add("shareusers", users);
            return res;
        });
        routes.put("device/msg/push", (uid, p) -> {
            Device d = device(uid, str(p, "devid"));
            String msg = str(p, "msg");
            messages.add(d.model.devid + " " + msg);
            JsonObject request = JsonParser.parseString(msg).getAsJsonObject();
            JsonObject res = new JsonObject();
            res.add("resp", "switch".equals(d.protype) ? d.model.callSwitch(request) : d.model.call(request));
            return res;
        });
        // the MQTT relay
        routes.put("iot/getall", (uid, p) -> {
            JsonObject res = new JsonObject();
            res.addProperty("addr", "127.0.0.1");
            res.addProperty("port", broker == null ? 0 : broker.port);
            res.addProperty("cid", mqttClientId(uid));
            res.addProperty("certvr", "1");
            res.addProperty("region", "local");
            res.add("topic", topics(uid, devicesOf(uid)));
            return res;
        });
        routes.put(CloudPath.IOT_CERT.getPath(), (uid, p) -> {
            Base64.Encoder b64 = Base64.getEncoder();
            JsonObject res = new JsonObject();
            res.addProperty("rootcert", b64.encodeToString(broker.pem("ca.crt").getBytes(StandardCharsets.UTF_8)));
            res.addProperty("pubicpem", b64.encodeToString(broker.pem("client.crt").getBytes(StandardCharsets.UTF_8)));
            res.addProperty("privatepem", b64.encodeToString(broker.pem("client.key").getBytes(StandardCharsets.UTF_8)));
            return res;
        });
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
