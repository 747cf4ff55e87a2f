/*
 * Names three player failures, each carrying a fixed numeric code that getCode returns.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

/**
 * VAST4.1エラーコード
 */
public enum ErrorCode {
    /**
     * VASTのMediaFileが見つからない
     */
    NO_MEDIA_FILE(2001),
    /**
     * MediaFileのURLが不正でコンテンツを読み出せない
     */
    INVALID_MEDIA_FILE_URL(2002),
    /**
     * OMSDKでエラーが発生
     */
    OMSDK(3001);

    /**
     * The constructor sets it once from each constant's declaration.
     */
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
