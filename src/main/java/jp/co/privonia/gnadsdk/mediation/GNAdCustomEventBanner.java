package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * A banner mediation adapter (GNAdMediationAdmobAdapter, the classes of jp.co.privonia.gnsbanneradapter): loads
 * a banner of its network for the zone's parameters and follows the host's life cycle.
 */
public interface GNAdCustomEventBanner {
    void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String param, String label, GNAdSize adSize, Bundle extras);

    void onDestroy();

    void onPause();

    void onResume();
}
