package jp.co.privonia.gnadsdk.fullscreeninterstitial;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * What the app hears of a fullscreen interstitial (GNSFullscreenInterstitialAd): an ad is ready, the load
 * failed, an ad of the named network opens or closes.
 */
public interface GNSFullscreenInterstitialAdListener {
    void fullscreenInterstitialAdDidReceiveAd();

    void didFailToLoadWithError(GNSException e);

    void fullscreenInterstitialAdWillPresentScreen(String adNetworkName);

    void fullscreenInterstitialAdDidClose(String adNetworkName);
}
