/*
 * Defines the ad request type for rewarded video, fixing its base URL and passing the device info
 * on to AbstractAdRequest.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public class RewardedVideoEndpoint extends AbstractAdRequest {

    public RewardedVideoEndpoint(DeviceInfo2 deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public String getBaseUrl() {
        return "https://sdk.ads.example/sdk/a/rv/";
    }
}
