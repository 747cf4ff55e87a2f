// Stand-in, not first-commit code: the GN native ad SDK's request (an ad SDK that is not bundled and not served;
// the ad server is not rebuilt): every load answers no fill on the main thread.
package jp.co.privonia.sdk.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import jp.co.privonia.gnadsdk.common.GNSException;

public class GNNativeAdRequest {

    private final String zoneId;
    private GNNativeAdRequestListener listener;

    public GNNativeAdRequest(Activity activity, String zoneId) {
        this.zoneId = zoneId;
    }

    public void setAdListener(GNNativeAdRequestListener listener) {
        this.listener = listener;
    }

    public void loadAds(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdsFailedToLoad(new GNSException("Privonia", 20002, "no fill for zone " + zoneId));
        });
    }
}
