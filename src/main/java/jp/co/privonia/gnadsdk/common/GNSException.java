/*
 * Every constructor funnels into the four-argument one, which fills in the defaults: the shorter
 * forms pass an empty network name, and a null message becomes "error code " plus the code.
 */
package jp.co.privonia.gnadsdk.common;

/**
 * An ad SDK error: a numeric code, the ad network it came from, and the ad spot (asid).
 */
public class GNSException extends Exception {

    private final int code;
    private final String adnetworkName;
    private final String asid;

    public GNSException(int code) {
        this("", code, null, null);
    }

    public GNSException(int code, String message) {
        this("", code, message, null);
    }

    public GNSException(String adnetworkName, int code) {
        this(adnetworkName, code, null, null);
    }

    public GNSException(String adnetworkName, int code, String message) {
        this(adnetworkName, code, message, null);
    }

    public GNSException(String adnetworkName, int code, String message, String asid) {
        // For example, new GNSException(1001) has the message "error code 1001".
        super(message != null ? message : "error code " + code);
        this.code = code;
        this.adnetworkName = adnetworkName;
        // A null asid is stored as "", so getAdsourceId never returns null, while adnetworkName
        // keeps a null as given.
        this.asid = asid != null ? asid : "";
    }

    public int getCode() {
        return code;
    }

    public String getAdnetworkName() {
        return adnetworkName;
    }

    public String getAdsourceId() {
        return asid;
    }
}
