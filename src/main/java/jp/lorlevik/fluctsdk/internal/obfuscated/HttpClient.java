/*
 * Sends one HttpRequest over a performance-instrumented HttpURLConnection and returns the status
 * code and full body as an HttpResponse. Headers, method and the shared timeout are applied before
 * connecting, and a POST with a non-null tag writes that tag as the body. The body is read from
 * the error stream for 4xx and 5xx codes. The connection and streams are released in the finally
 * block whether or not the exchange succeeds.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

public class HttpClient {

    /**
     * Used as both the connect and the read timeout of each request made by execute.
     */
    private int timeoutMillis = 5000;

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        OutputStream os = null;
        int statusCode;
        String responseBody;
        // Any IOException from connecting, writing or reading propagates to the caller once the
        // finally block has cleaned up, and no HttpResponse is built.
        try {
            URL url = request.getUrl();
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod(request.getMethod().toString());
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // Only POST requests send a body, and only when the tag is set; a GET ignores any tag.
            if (request.getMethod() == HttpMethod.POST && request.getTag() != null) {
                connection.setDoOutput(true);
                os = connection.getOutputStream();
                String requestBody = request.getTag();
                LorlevikInternalLog.dLarge("HttpClient", "requestBody: " + requestBody);
                os.write(requestBody.getBytes());
            }
            statusCode = connection.getResponseCode();
            InputStream is;
            // Integer division buckets the code, so 404 / 100 == 4. 4xx and 5xx responses are
            // therefore read from the error stream, which HttpURLConnection uses for them instead
            // of the input stream.
            if (statusCode / 100 == 4 || statusCode / 100 == 5) {
                is = connection.getErrorStream();
            } else {
                is = connection.getInputStream();
            }
            // getErrorStream can return null, in which case the body becomes empty rather than an
            // error.
            if (is != null) {
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine strips line terminators, so a multi-line body is joined without
                // newlines.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                responseBody = builder.toString();
            } else {
                responseBody = "";
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LorlevikInternalLog.w("HttpClient", e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LorlevikInternalLog.w("HttpClient", e);
                }
            }
        }
        LorlevikInternalLog.d("HttpClient", "responseCode: %d", statusCode);
        LorlevikInternalLog.d("HttpClient", "responseBody: %s", responseBody);
        return new HttpResponse(request, statusCode, responseBody);
    }
}
