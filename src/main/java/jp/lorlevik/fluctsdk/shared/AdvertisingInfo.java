package jp.lorlevik.fluctsdk.shared;

/**
 * The advertising id an ad request went out with, and whether limit ad tracking was on.
 */
public final class AdvertisingInfo {
    public final String adId;
    public final boolean isLmt;

    public AdvertisingInfo(String adId, boolean isLmt) {
        this.adId = adId;
        this.isLmt = isLmt;
    }
}
