package jp.co.privonia.gnadsdk.banner;

/**
 * How a banner opens its link (the ad server's "browser_type" id): in an outside browser or in the SDK's own
 * browser; an unknown id opens outside.
 */
public enum GNBrowserType {
    EXTERNAL_BROWSER(0),
    INTERNAL_BROWSER(1);

    private final int id;

    GNBrowserType(int id) {
        this.id = id;
    }

    public static GNBrowserType fromId(int id) {
        for (GNBrowserType type : values()) {
            if (type.id == id) return type;
        }
        return EXTERNAL_BROWSER;
    }
}
