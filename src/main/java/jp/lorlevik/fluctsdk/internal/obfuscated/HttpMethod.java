/*
 * Lists the HTTP methods the client supports; toString yields the verb string given to
 * setRequestMethod.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    ;

    private final String value;

    private HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
