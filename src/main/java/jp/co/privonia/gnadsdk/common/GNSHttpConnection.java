/*
 * The setters return the same object, so the calls chain before execGet. execGet stores its result
 * in statusCode and body, which the getters then read; a getter called before a successful execGet
 * sees -1 and an empty body. One instance holds one result at a time and is not synchronized.
 */
package jp.co.privonia.gnadsdk.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET request of the ad SDK: set the URL, timeouts, user agent and retries, run execGet, then
 * read the status code and body. A request that cannot reach the server after its retries throws
 * GNSException 1001, the SDK's code for no network.
 */
public class GNSHttpConnection {

    private String url;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private String userAgent;
    private int retry;
    /**
     * -1 marks that no response has been read yet.
     */
    private int statusCode = -1;
    private String body = "";

    public GNSHttpConnection setUrl(String url) {
        this.url = url;
        return this;
    }

    public GNSHttpConnection setConnectTimeout(int millis) {
        this.connectTimeout = millis;
        return this;
    }

    public GNSHttpConnection setReadTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    public GNSHttpConnection setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** How many times a failed connection is tried again. */
    public GNSHttpConnection setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    public void execGet() throws GNSException {
        IOException last = null;
        // retry counts extra attempts: with retry 2 the loop runs attempts 0, 1 and 2, three
        // connections in all; a negative value runs none and throws at once.
        for (int attempt = 0; attempt <= retry; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                statusCode = connection.getResponseCode();
                // Statuses of 400 and above are read from the error stream, so a 404 or 500
                // returns normally with its body; only an IOException leads to another attempt.
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                body = in == null ? "" : read(in);
                return;
            } catch (IOException e) {
                last = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // This is reached only when every attempt threw. The last exception's message is used, or
        // "error code 1001" when no attempt ran.
        throw new GNSException("Privonia", 1001, last == null ? null : last.getMessage());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
