package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the ad server: its URL with the query parameters, method, headers and, for POST,
 * the body (tag).
 */
public class HttpRequest {
    private final URL url;
    private final HttpMethod method;
    private final Map<String, String> headers;
    private final String tag;

    HttpRequest(URL url, HttpMethod method, Map<String, String> headers, String tag) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.tag = tag;
    }

    public URL getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getTag() {
        return tag;
    }

    /** Builds a request from an endpoint, or from a request whose URL, method, headers and body it copies. */
    public static class Builder {
        private final Uri.Builder uri;
        private HttpMethod method = HttpMethod.GET;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String tag;

        public Builder(String endpoint) {
            this.uri = Uri.parse(endpoint).buildUpon();
        }

        public Builder(HttpRequest request) {
            this.uri = Uri.parse(request.url.toString()).buildUpon();
            this.method = request.method;
            this.headers.putAll(request.headers);
            this.tag = request.tag;
        }

        /** A null value adds nothing. */
        public Builder addQueryParam(String key, String value) {
            if (value != null) {
                uri.appendQueryParameter(key, value);
            }
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public HttpRequest build() {
            try {
                return new HttpRequest(new URL(uri.build().toString()), method, new LinkedHashMap<>(headers), tag);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** The builder that the ad endpoints start from their base URL. */
    public static class HttpRequestBuilder extends Builder {
        public HttpRequestBuilder(String endpoint) {
            super(endpoint);
        }

        @Override
        public HttpRequestBuilder addQueryParam(String key, String value) {
            super.addQueryParam(key, value);
            return this;
        }
    }
}
