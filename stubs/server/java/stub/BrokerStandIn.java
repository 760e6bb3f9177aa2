/*
 * Stand-in MQTT broker (test and run time only): Debian's mosquitto, started by
 * stubs/broker/start-broker.sh with TLS and client certificates made at run time. A broker that
 * .ci/run started already is reused.
 */
package stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class BrokerStandIn {
    public final File dir;
    public final int port;

    private BrokerStandIn(File dir, int port) {
        this.dir = dir;
        this.port = port;
    }

    /** The broker of this run; started on first use. */
    public static synchronized BrokerStandIn start() {
        File dir = new File(System.getProperty("stub.broker.dir",
                new File(System.getProperty("java.io.tmpdir"), "cloudapp-stub-broker").getPath()));
        int port = Integer.getInteger("stub.broker.port", 18883);
        try {
            Process p = new ProcessBuilder("bash", script().getPath(), dir.getPath(), String.valueOf(port))
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("broker did not start");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new BrokerStandIn(dir, port);
    }

    private static File script() {
        File d = new File("").getAbsoluteFile();
        while (d != null) {
            File f = new File(d, "stubs/broker/start-broker.sh");
            if (f.isFile()) {
                return f;
            }
            d = d.getParentFile();
        }
        throw new IllegalStateException("stubs/broker/start-broker.sh not found");
    }

    /** A PEM file of the broker's directory: ca.crt, client.crt or client.key. */
    public String pem(String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
