package ad.fivead;

/**
 * Settings the app hands to the Five SDK; two configs are the same when their app ids are.
 */
public final class FiveAdConfig {

    public final String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FiveAdConfig)) return false;
        String otherId = ((FiveAdConfig) other).appId;
        return appId == null ? otherId == null : appId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return appId == null ? 0 : appId.hashCode();
    }
}
