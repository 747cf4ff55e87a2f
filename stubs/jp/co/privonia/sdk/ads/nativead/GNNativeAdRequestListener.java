// Stand-in, not first-commit code: the GN native ad SDK's request listener (see GNNativeAdRequest.java).
package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNNativeAdRequestListener {
    void onNativeAdsLoaded(GNNativeAd[] ads);

    void onNativeAdsFailedToLoad(GNSException exception);

    boolean onShouldStartInternalBrowserWithClick(String url);
}
