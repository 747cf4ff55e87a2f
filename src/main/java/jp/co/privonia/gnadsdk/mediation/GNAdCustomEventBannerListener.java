package jp.co.privonia.gnadsdk.mediation;

import android.view.View;

/** What a banner mediation adapter reports: the banner's view, a failure with the network's code, and taps. */
public interface GNAdCustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
