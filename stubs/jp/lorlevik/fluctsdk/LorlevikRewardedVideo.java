// Stand-in for the fluct SDK's rewarded video (not in the first commit): no ad network is
// reached; every load answers NO_ADS, and show() without a loaded ad answers NOT_READY.

package jp.lorlevik.fluctsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * getInstance returns a new object on each call, ignoring activity and settings; loadAd posts
 * NO_ADS to the main thread, isAdLoaded stays false, and show reports NOT_READY at once.
 */
public class LorlevikRewardedVideo {
    public interface Listener {
        void onLoaded(String groupId, String unitId);
        void onStarted(String groupId, String unitId);
        void onOpened(String groupId, String unitId);
        void onShouldReward(String groupId, String unitId);
        void onClosed(String groupId, String unitId);
        void onFailedToLoad(String groupId, String unitId, LorlevikErrorCode error);
        void onFailedToPlay(String groupId, String unitId, LorlevikErrorCode error);
    }

    private final String groupId;
    private final String unitId;
    private Listener listener;

    private LorlevikRewardedVideo(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public static LorlevikRewardedVideo getInstance(String groupId, String unitId, Activity activity,
                                                        LorlevikRewardedVideoSettings settings) {
        return new LorlevikRewardedVideo(groupId, unitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd(LorlevikAdRequestTargeting targeting) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.NO_ADS);
        });
    }

    public void show() {
        if (listener != null) listener.onFailedToPlay(groupId, unitId, LorlevikErrorCode.NOT_READY);
    }
}
