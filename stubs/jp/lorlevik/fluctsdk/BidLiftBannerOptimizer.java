// Stand-in for the fluct SDK's bid-lift banner optimizer (not in the first commit): no ad network
// is reached; every request answers NO_ADS to the listener on the main thread.

package jp.lorlevik.fluctsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BidLiftBannerOptimizer {
    public interface Listener {
        void onLoaded(LorlevikAdView lorlevikAdView);
        void onFailedToLoad(LorlevikErrorCode errorCode);
        void onLeftApplication();
    }

    private final Listener listener;

    public BidLiftBannerOptimizer(String groupId, String unitId, String bidLiftId, Listener listener) {
        this.listener = listener;
    }

    public void request(int width, int height, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToLoad(LorlevikErrorCode.NO_ADS));
    }
}
