package jp.co.privonia.gnadsdk.internal.util;

import javax.net.ssl.HttpsURLConnection;

/**
 * The connection used for the SDK's development hosts. They are reached with the platform's own
 * certificate checks, so the connection is handed back as opened.
 */
public final class SslConnect {
    private SslConnect() {
    }

    public static HttpsURLConnection getDevConnect(HttpsURLConnection connection) {
        return connection;
    }
}
