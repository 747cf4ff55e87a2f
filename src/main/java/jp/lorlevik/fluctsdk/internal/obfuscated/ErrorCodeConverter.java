/*
 * Maps a failed ad request to a LorlevikErrorCode, checking the exception type first and the HTTP
 * status only when no recognised exception applies.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;

public class ErrorCodeConverter {
    /**
     * Order matters here, because an UnknownHostException wins even when a response exists. A null
     * response with an unrecognised or null exception gives UNKNOWN. With a response, 204 becomes
     * NO_ADS, 400 becomes BAD_REQUEST, and every other status, including 200, becomes UNKNOWN.
     */
    public static LorlevikErrorCode toErrorCode(HttpResponse response, Exception exception) {
        if (exception instanceof UnknownHostException) {
            return LorlevikErrorCode.NOT_CONNECTED_TO_INTERNET;
        } else if (exception instanceof SocketTimeoutException) {
            return LorlevikErrorCode.CONNECTION_TIMEOUT;
        } else if (exception instanceof SSLException) {
            return LorlevikErrorCode.NETWORK_ERROR;
        } else if (response == null) {
            return LorlevikErrorCode.UNKNOWN;
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_NO_CONTENT) {
            return LorlevikErrorCode.NO_ADS;
        }else if (response.getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
            return LorlevikErrorCode.BAD_REQUEST;
        } else {
            return LorlevikErrorCode.UNKNOWN;

        }
    }

}
