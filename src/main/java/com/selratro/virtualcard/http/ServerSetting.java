package com.selratro.virtualcard.http;

import android.net.Uri;

/**
 * The one server setting. The system property {@code lmjz.server} (e.g. http://127.0.0.1:18080)
 * points every backend address at that server, the address's own host becoming the first path
 * segment, and the MQTT broker at port 1883 of the same host. Unset, the addresses stay as named.
 */
public final class ServerSetting {
    public static final String PROPERTY = "lmjz.server";

    private ServerSetting() {
    }

    public static String url(String named) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return named;
        }
        Uri uri = Uri.parse(named);
        String rest = named.substring(named.indexOf(uri.getAuthority()) + uri.getAuthority().length());
        return server + "/" + uri.getHost() + rest;
    }

    public static String mqtt(String named) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return named;
        }
        return "tcp://" + Uri.parse(server).getHost() + ":1883";
    }
}
