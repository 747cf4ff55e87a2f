package jp.co.privonia.gnadsdk.internal.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * The connection used for the SDK's development hosts. They are reached with the platform's own
 * certificate checks: the connection gets a TLS context with the platform's default keys and trust.
 */
public final class SslConnect {
    private SslConnect() {
    }

    public static HttpsURLConnection getDevConnect(HttpsURLConnection connection) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        connection.setSSLSocketFactory(context.getSocketFactory());
        return connection;
    }
}
