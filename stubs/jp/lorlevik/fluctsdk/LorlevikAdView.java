// Stand-in for the fluct SDK's banner view (not in the first commit): no ad network is reached;
// every load answers NO_ADS to the listener on the main thread.

package jp.lorlevik.fluctsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class LorlevikAdView extends FrameLayout {
    public interface Listener {
        void onLoaded();
        void onUnloaded();
        void onFailedToLoad(LorlevikErrorCode errorCode);
        void onLeftApplication();
    }

    private final Listener listener;

    public LorlevikAdView(Context context, String groupId, String unitId, int width, int height,
                          LorlevikAdRequestTargeting targeting, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToLoad(LorlevikErrorCode.NO_ADS);
        });
    }
}
