/*
 * Stand-in for a router or mesh node on the LAN (test and run time only): the LuCI RPC over HTTP
 * on 127.0.0.1 (rpc/auth, rpc/app?auth=token, rpc/vpn_import, rpc/vpn_export; a stale token gets
 * HTTP 403), the same calls over MQTT as the device side of the broker, and an mDNS record
 * (JmDNS, _http._tcp.local.) signed the way the app's DeviceInfo.checkSign checks it.
 */
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class DeviceStandIn implements AutoCloseable {
    public final DeviceModel model;
    private final HttpServer http;
    private JmDNS jmdns;
    private MqttClient mqtt;

    private DeviceStandIn(DeviceModel model) throws Exception {
        this.model = model;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/cgi-bin/luci/rpc/", this::serve);
        http.start();
    }

    /** The device's HTTP side on a free port of 127.0.0.1. */
    public static DeviceStandIn start(DeviceModel model) {
        try {
            return new DeviceStandIn(model);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL the app builds from the mDNS record. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String token = query != null && query.startsWith("auth=") ? query.substring(5) : null;
        byte[] body = CloudStandIn.readAll(ex.getRequestBody());
        byte[] out;
        if (model.restarting()) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        if (path.endsWith("/rpc/auth")) {
            out = model.auth(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } else if (!model.tokenValid(token)) {
            ex.sendResponseHeaders(403, -1);
            ex.close();
            return;
        } else if (path.endsWith("/rpc/app")) {
            out = model.call(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/rpc/vpn_import")) {
            model.calls.add("vpn_import " + body.length);
            out = (VpnMethods.restore(model, body) ? DeviceModel.result(new JsonObject())
                    : DeviceModel.error(com.alvonia.cloud.network.Error.INVALID_PARAM.getCode(), "not a VPN backup"))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/rpc/vpn_export")) {
            model.calls.add("vpn_export");
            out = VpnMethods.backup(model);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Advertises the device over mDNS on address (127.0.0.1 in tests). */
    public void advertise(InetAddress address) {
        try {
            JsonObject info = model.info;
            String mac = model.mac;
            String modelName = info.get("model").getAsString();
            String rom = info.get("rom").getAsString();
            String group = info.get("group").getAsString();
            Map<String, String> txt = new HashMap<>();
            txt.put("devname", model.get("conf.get_system").getAsJsonObject().get("devname").getAsString());
            txt.put("rpBA", mac);
            txt.put("model", modelName);
            txt.put("rom", rom);
            txt.put("group", group);
            txt.put("revision", info.get("revision").getAsString());
            txt.put("sign", DeviceModel.hash(mac + modelName + rom + group));
            if (model.salt != null) {
                txt.put("salt", model.salt);
            }
            jmdns = JmDNS.create(address, model.devid);
            jmdns.registerService(ServiceInfo.create("_http._tcp.local.", model.devid, port(), 0, 0, txt));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Connects the device side to the broker: requests published to topic are answered on the
     * topic of the app that sent them, the reply's requestid naming the request.
     */
    public void connectMqtt(BrokerStandIn broker, String topic) {
        try {
            mqtt = new MqttClient("ssl://127.0.0.1:" + broker.port, "dev-" + model.devid + "-" + System.nanoTime(),
                    new MemoryPersistence());
            MqttConnectionOptions options = new MqttConnectionOptions();
            options.setSocketFactory(sslContext(broker).getSocketFactory());
            options.setCleanStart(true);
            mqtt.setCallback(new MqttCallback() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    answer(message);
                }

                @Override
                public void disconnected(MqttDisconnectResponse response) {
                }

                @Override
                public void mqttErrorOccurred(MqttException exception) {
                }

                @Override
                public void deliveryComplete(IMqttToken token) {
                }

                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                }

                @Override
                public void authPacketArrived(int reasonCode, MqttProperties properties) {
                }
            });
            mqtt.connect(options);
            mqtt.subscribe(topic, 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(MqttMessage message) {
        JsonObject wrap = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("msgtype", 20002);
        reply.addProperty("msgid", System.nanoTime());
        reply.addProperty("requestid", wrap.get("msgid").getAsLong());
        reply.addProperty("dtime", System.currentTimeMillis());
        reply.add("data", model.call(wrap.getAsJsonObject("data")));
        String to = model.devid + "/" + wrap.get("from").getAsString();
        // Published from another thread: the client's callback thread must not wait on itself.
        new Thread(() -> publish(to, reply.toString())).start();
    }

    private void publish(String topic, String payload) {
        try {
            mqtt.publish(topic, new MqttMessage(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops answering over MQTT, so a request sent now gets no reply. */
    public void disconnectMqtt() {
        try {
            if (mqtt != null) {
                mqtt.disconnect();
                mqtt.close();
                mqtt = null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** TLS with the broker's CA and client certificate. */
    static SSLContext sslContext(BrokerStandIn broker) throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("ca", cf.generateCertificate(pemStream(broker.pem("ca.crt"))));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        String key = broker.pem("client.key").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        keys.load(null, null);
        keys.setKeyEntry("client", KeyFactory.getInstance("RSA").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))), new char[0],
                new Certificate[]{cf.generateCertificate(pemStream(broker.pem("client.crt")))});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }

    private static ByteArrayInputStream pemStream(String pem) {
        return new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() {
        http.stop(0);
        disconnectMqtt();
        try {
            if (jmdns != null) {
                jmdns.close();
            }
        } catch (Exception ignored) {
            // closing is best effort
        }
    }
}
