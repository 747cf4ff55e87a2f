package jp.co.privonia.gnadsdk.common;

/**
 * A position sent with the zone request; empty strings when the app gives none (the request then omits it).
 */
public class GNSLocation {
    public String latitude = "";
    public String longitude = "";
}
