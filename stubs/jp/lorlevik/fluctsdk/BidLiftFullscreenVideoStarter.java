// Stand-in for the fluct SDK's bid-lift fullscreen video starter (not in the first commit): no
// ad network is reached; every load answers NO_ADS, and show() answers NOT_READY.

package jp.lorlevik.fluctsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BidLiftFullscreenVideoStarter {
    public interface Listener {
        void onLoad();
        void onStarted();
        void onOpened();
        void onShouldReward();
        void onClosed();
        void onFailedToLoad(String groupId, LorlevikErrorCode errorCode);
        void onFailedToPlay(String groupId, LorlevikErrorCode errorCode);
        void onClicked();
    }

    private final String groupId;
    private final Listener listener;

    public BidLiftFullscreenVideoStarter(String groupId, String unitId, String bidLiftId, Listener listener) {
        this.groupId = groupId;
        this.listener = listener;
    }

    public void load(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToLoad(groupId, LorlevikErrorCode.NO_ADS));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show(Context context) {
        listener.onFailedToPlay(groupId, LorlevikErrorCode.NOT_READY);
    }
}
