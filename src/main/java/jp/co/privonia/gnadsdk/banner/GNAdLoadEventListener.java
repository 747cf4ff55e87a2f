package jp.co.privonia.gnadsdk.banner;

import java.util.ArrayList;

/** What a banner load (GNAdLoader) reports: the banners of the ad tag, or a failure. */
interface GNAdLoadEventListener {
    void loadFinished(ArrayList<GNBanner> banners);

    void loadFailed();
}
