/*
 * Checks HTTPS host names by passing each call to the default HostnameVerifier that
 * HttpsURLConnection holds at that moment.
 */
package app.interceptor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * ホスト名検証（デフォルトの実装に委譲）
 */
public class DelegatingHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
