/*
 * The concrete video-ad request: it supplies only the fixed base URL that AbstractAdRequest
 * extends with query parameters.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

/**
 * 動画広告リクエストのベース部分を定義するクラス。
 */
public class VideoEndpoint extends AbstractAdRequest {

    @Override
    public String getBaseUrl() {
        return "https://ads.example/sdk/a/vi/";
    }

    public VideoEndpoint(DeviceInfo2 deviceInfo) {
        super(deviceInfo);
    }
}
