package standin.server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The MQTT side of the stand-in: starts Debian's mosquitto on the loopback port when nothing
 * listens there, and publishes the server's device messages (a login from a new device tells the
 * old one on DEVID_TTP_<its token>).
 */
final class Broker {
    private final int port;
    private MqttClient client;

    Broker(int port) {
        this.port = port;
    }

    static synchronized void ensureRunning(int port) {
        if (StandInServer.portOpen(port)) {
            return;
        }
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        try {
            // left running after the JVM: other test JVMs on this machine may use it too
            new ProcessBuilder(exe, "-p", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            throw new IllegalStateException("mosquitto is not installed (apt-get install mosquitto)", e);
        }
        for (int i = 0; i < 50 && !StandInServer.portOpen(port); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Publishes a message (QoS 2, as the app subscribes); a broker that is down drops it. */
    synchronized void publish(String topic, String message) {
        try {
            if (client == null || !client.isConnected()) {
                if (!StandInServer.portOpen(port)) {
                    return;
                }
                client = new MqttClient("tcp://127.0.0.1:" + port, "standin-server-" + System.nanoTime(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                client.connect(options);
            }
            client.publish(topic, message.getBytes(StandardCharsets.UTF_8), 2, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    synchronized void close() {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
