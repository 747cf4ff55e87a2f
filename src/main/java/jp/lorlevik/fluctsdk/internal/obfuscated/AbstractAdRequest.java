/*
 * Builds the HTTP request for an ad fetch and hands it to the inherited loader factory.
 * createFetchTask calls buildRequestUrl, which starts from the subclass's getBaseUrl and adds
 * screen-size query parameters, plus OM SDK parameters when Lorlevik.useOmsdk() is true.
 * Subclasses only choose the base URL.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import jp.lorlevik.fluctsdk.Lorlevik;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;

public abstract class AbstractAdRequest extends AdRequestBuilder {
    /**
     * The Context is used here only by buildRequestUrl, to read screen metrics. The media id,
     * targeting and ad-id result are passed unchanged to createLoader.
     */
    public AdLoader createFetchTask(final Context context, final MediaId id, final LorlevikAdRequestTargeting t, final AdIdClient.Result i) {
        return super.createLoader(context,  buildRequestUrl(context), id, t, i);
    }

    /**
     * Width and height are sent twice: devicew/deviceh come from getScreenWidth/getScreenHeight,
     * and w/h come from their Dp variants on the inherited deviceInfo.
     */
    public HttpRequest buildRequestUrl(final Context context) {
        final HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder(this.getBaseUrl())
                .addQueryParam("protocols", "3,6")
                .addQueryParam("devicew", deviceInfo.getScreenWidth(context))
                .addQueryParam("deviceh", deviceInfo.getScreenHeight(context))
                .addQueryParam("w", deviceInfo.getScreenWidthDp(context))
                .addQueryParam("h", deviceInfo.getScreenHeightDp(context))
                ;

        // With OM SDK enabled, "api" becomes joinValues(OMID1), which is "7", followed by the SDK
        // name and build version.
        if (Lorlevik.useOmsdk()) {
            builder
                    .addQueryParam("api", ApiFramework.joinValues(ApiFramework.OMID1))
                    .addQueryParam("omidpn", deviceInfo.getSdkName())
                    .addQueryParam("omidpv", deviceInfo.getSdkBuildVersion())
                    ;
        }

        return builder.build();
    }

    public abstract String getBaseUrl();

    public AbstractAdRequest(DeviceInfo2 deviceInfo) {
        super(deviceInfo);
    }
}
