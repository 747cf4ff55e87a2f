package jp.lorlevik.fluctsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error codes the SDK reports to its listeners and in its event logs.
 */
public enum LorlevikErrorCode {
    ADVERTISING_ID_UNAVAILABLE(1),
    BAD_REQUEST(2),
    BROWSER_NOT_FOUND(3),
    CONNECTION_TIMEOUT(4),
    ILLEGAL_STATE(5),
    INVALID_SERVER_PARAMETER(6),
    NETWORK_ERROR(7),
    NOT_CONNECTED_TO_INTERNET(8),
    NOT_READY(9),
    NO_ADS(10),
    NO_ADS_FOR_CHILD_USERS(11),
    SERVER_ERROR(12),
    UNEXPECTED_WEBVIEW_RELEASE(13),
    UNKNOWN(14),
    UNSUPPORTED_DEVICE(15),
    UNSUPPORTED_OPERATION(16),
    WEBVIEW_CRASHED(17),
    WRONG_CONFIGURATION(18);

    private final int code;

    LorlevikErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The code and its name, as event logs carry them. */
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("code", code).put("name", name());
    }
}
