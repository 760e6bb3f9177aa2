package app.cloud;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the TLS socket factory of the MQTT client from PEM text: the root certificate the broker
 * must chain to, and the client certificate and its PKCS#8 private key that the broker checks.
 */
public final class SslHelper {

    private SslHelper() {
    }

    /**
     * A null root trusts the system's certificates; a null client certificate or key sends none.
     */
    public static SSLSocketFactory createSocketFactory(InputStream caCrt, InputStream clientCrt, InputStream clientKey, String password) throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        TrustManagerFactory tmf = null;
        if (caCrt != null) {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", cf.generateCertificate(caCrt));
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
        }
        KeyManagerFactory kmf = null;
        if (clientCrt != null && clientKey != null) {
            char[] pass = password.toCharArray();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            Certificate cert = cf.generateCertificate(clientCrt);
            keyStore.setKeyEntry("client", readPrivateKey(clientKey), pass, new Certificate[]{cert});
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, pass);
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf != null ? kmf.getKeyManagers() : null, tmf != null ? tmf.getTrustManagers() : null, null);
        return context.getSocketFactory();
    }

    /** An RSA or EC key in a PEM "PRIVATE KEY" block. */
    private static PrivateKey readPrivateKey(InputStream in) throws Exception {
        String pem = new String(readAll(in), StandardCharsets.UTF_8);
        String base64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT));
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(spec);
        } catch (Exception e) {
            return KeyFactory.getInstance("EC").generatePrivate(spec);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
