package jp.lorlevik.fluctsdk.internal.obfuscated;

/**
 * A response of the ad server: the request it answers, its status code and its body.
 */
public class HttpResponse {
    private final HttpRequest request;
    private final int statusCode;
    private final String body;

    public HttpResponse(HttpRequest request, int statusCode, String body) {
        this.request = request;
        this.statusCode = statusCode;
        this.body = body;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
