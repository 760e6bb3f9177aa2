/*
 * Wraps a Paho MQTT v5 asynchronous client that reaches the broker only over TLS. createClient
 * must run first. It builds the client, the connection options and a socket factory from PEM
 * strings, and later calls reuse those objects. connect, disconnect, publish, subscribe and
 * unsubscribe all act on that shared client and return quietly when it is null. Every public
 * operation except isSdkSupported does nothing below API 24. Exceptions are logged or printed and
 * not rethrown, so callers find out about failures only through publish's boolean or the
 * MqttCallback.
 */
package com.alvonia.cloud.service;

import android.os.Build;

import kotlin.text.Charsets;
import app.cloud.GsonHelper;
import kotlin.jvm.internal.Intrinsics;
import app.cloud.Logger2;
import app.cloud.SslHelper;

import com.alvonia.cloud.data.cloud.MqttMessageWrap;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import kotlin.collections.ArraysKt;

public final class MqttClientManager {

    /**
     * Prefixed to host and port in createClient, so only TLS connections are ever made.
     */
    public final String protocol = "ssl://";

    public MqttAsyncClient client;
    public MqttConnectionOptions options;
    /**
     * Gets the topics from each subscribe call that does not throw, and loses them in unsubscribe.
     * It is only read to warn about a repeated first topic.
     */
    public Set<String> subscribedTopics = new LinkedHashSet<>();

    public MqttClientManager() {

    }

    /**
     * Does nothing until createClient has produced a client, or while the client is already
     * connected. The asynchronous connect call returns before the connection completes.
     */
    public final void connect() {
        if (!this.isSdkSupported()) {
            return;
        }

        try {
            if (this.client != null && !this.client.isConnected()) {
                MqttConnectionOptions connectionOptions = this.options;
                Logger2.INSTANCE.log("connect options.isAutomaticReconnect="
                        + (connectionOptions != null ? Boolean.valueOf(connectionOptions.isAutomaticReconnect()) : null));
                if (this.client != null) {
                    this.client.connect(this.options);
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.log("connect exception");
            e.printStackTrace();
        }
    }

    // Kotlin default-argument bridge: isForce defaults to false
    public static void disconnect$default(MqttClientManager manager, boolean isForce, int mask, Object marker) {
        // Bit 0 of mask means the caller left out isForce. For example, mask 1 forces false
        // whatever value was passed.
        if ((mask & 1) != 0) {
            isForce = false;
        }

        manager.disconnect(isForce);
    }

    public final void disconnect(boolean isForce) {
        if (!this.isSdkSupported()) {
            return;
        }

        // Forcing clears automatic reconnect on the stored options, and connect() reuses those
        // options.
        if (isForce) {
            MqttConnectionOptions connectionOptions = this.options;
            Logger2.INSTANCE.log("force disconnect options.isAutomaticReconnect="
                    + (connectionOptions != null ? Boolean.valueOf(connectionOptions.isAutomaticReconnect()) : null));
            if (this.options != null) {
                this.options.setAutomaticReconnect(false);
            }
        }

        try {
            StringBuilder sb = new StringBuilder("disconnect isConnected=");
            MqttAsyncClient client = this.client;
            sb.append(client != null ? Boolean.valueOf(client.isConnected()) : null);
            Logger2.INSTANCE.log(sb.toString());

            // The disconnect request is only sent when connected, and the method does not wait for
            // it to finish.
            if (this.client != null && this.client.isConnected()) {
                this.client.disconnect();
            }
        } catch (Exception e) {
            Logger2.INSTANCE.log("disconnect exception");
            e.printStackTrace();
        }
    }

    public final void createClient(MqttService.ConnectionInfo connectionInfo, MqttCallback callback) {
        Intrinsics.checkNotNullParameter(connectionInfo, "connectionInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");

        if (!this.isSdkSupported()) {
            return;
        }

        try {
            String uri = this.protocol + connectionInfo.getHost() + ":" + connectionInfo.getPort();
            String clientId = connectionInfo.getClientId();
            MemoryPersistence persistence = new MemoryPersistence();
            // Assigned only if construction succeeds. If it throws, the outer catch leaves the
            // previous client and options untouched, which is null on the first call.
            this.client = new MqttAsyncClient(uri, clientId, persistence);

            // let options
            {
                this.options = new MqttConnectionOptions();

                // With cleanStart false the broker may keep the session across connections. The
                // timeout is 10 seconds and keep-alive is 20 seconds. Automatic reconnect is off,
                // so reconnecting depends on explicit connect() calls such as the one in
                // subscribe.
                options.setCleanStart(false);
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(20);
                options.setAutomaticReconnect(false);

                try {
                    // Each PEM string that is missing leaves its stream null, and SslHelper
                    // receives it as null. The three blocks below repeat this for the CA root, the
                    // client certificate and the private key.
                    ByteArrayInputStream trust = null;
                    {
                        MqttService.CertInfo certs = connectionInfo.getCerts();
                        if (certs != null) {
                            String root = certs.getRoot();
                            if (root != null) {
                                byte[] bytes = root.getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                trust = new ByteArrayInputStream(bytes);
                            }
                        }
                    }

                    ByteArrayInputStream clientCrt = null;
                    {
                        MqttService.CertInfo certs = connectionInfo.getCerts();
                        if (certs != null) {
                            String publicKey = certs.getPublicKey();
                            if (publicKey != null) {
                                byte[] bytes = publicKey.getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                clientCrt = new ByteArrayInputStream(bytes);
                            }
                        }
                    }

                    ByteArrayInputStream clientKey = null;
                    {
                        MqttService.CertInfo certs = connectionInfo.getCerts();
                        if (certs != null) {
                            String privateKey = certs.getPrivateKey();
                            if (privateKey != null) {
                                byte[] bytes = privateKey.getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                clientKey = new ByteArrayInputStream(bytes);
                            }
                        }
                    }

                    // If building the socket factory throws, the inner catch only prints it. The
                    // options then have no custom socket factory, and the client is still kept.
                    SSLSocketFactory socketFactory = SslHelper.createSocketFactory(trust, clientCrt, clientKey, "");
                    MqttConnectionOptions connectionOptions = this.options;
                    if (connectionOptions != null) {
                        connectionOptions.setSocketFactory(socketFactory);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // let client
            {
                // The client is non-null here because its constructor succeeded just above.
                if (client != null) {
                    client.setCallback(callback);
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.log("init exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    public final boolean isSdkSupported() {
        // Every operation except this check returns early below API 24.
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * Returns true only when the client is connected and publish did not throw. The call is
     * asynchronous, so true means the message was handed to the client, not delivered. Topics and
     * payload use MqttMessage's default QoS and retain settings.
     */
    public final boolean publish(String topic, MqttMessageWrap msg) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(msg, "msg");

        if (!this.isSdkSupported()) {
            return false;
        }

        if (this.client != null) {
            Intrinsics.checkNotNull(this.client);
            if (this.client.isConnected()) {
                MqttMessage message = new MqttMessage();
                // The payload is the string from GsonHelper.toJson2 encoded as UTF-8.
                byte[] payload = GsonHelper.instance.toJson2(msg).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(payload, "getBytes(...)");
                message.setPayload(payload);

                try {
                    if (this.client != null) {
                        this.client.publish(topic, message);
                    }

                    return true;
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public final void subscribe(String[] topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");

        if (!this.isSdkSupported()) {
            return;
        }

        Logger2.INSTANCE.debug("subscribe topic");
        for (String topic : topics) {
            Logger2.INSTANCE.debug(topic);
        }

        // Reads topics[0], so an empty array throws an index exception that the MqttException
        // catch does not handle. Only the first topic is checked, and a duplicate only logs before
        // subscribing again.
        if (this.subscribedTopics.contains(topics[0])) {
            Logger2.INSTANCE.warn(topics[0] + " already subscribed!");
        }

        try {
            if (this.client != null) {
                // QoS 1 for every topic
                Integer[] qos = new Integer[topics.length];
                // One QoS entry per topic. For example, 3 topics give [1, 1, 1], which is unboxed
                // into an int array for Paho.
                for (int i = 0; i < topics.length; ++i) {
                    qos[i] = 1;
                }

                this.client.subscribe(topics, ArraysKt.toIntArray(qos));
            }

            // Runs even when the client is null, so topics can be recorded without any subscribe
            // request being sent.
            this.subscribedTopics.addAll(ArraysKt.toList(topics));
        } catch (MqttException e) {
            e.printStackTrace();
            // client not connected
            if (e.getReasonCode() == 32104) {
                connect();
            }
        }
    }

    public final void unsubscribe(String[] topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");

        if (!this.isSdkSupported()) {
            return;
        }

        try {
            if (this.client != null) {
                this.client.unsubscribe(topics);
            }

            // If unsubscribe throws, the set keeps the topics.
            this.subscribedTopics.removeAll(ArraysKt.toList(topics));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
