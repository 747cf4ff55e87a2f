/*
 * Translates SDK ad events into mediation callback calls for one rewarded ad. Load success and
 * failure go to the load callback. The other methods take the rewarded callback returned on load
 * success and do nothing when it is null, so events before a successful load are dropped. Two
 * events map to two calls each: video start also reports an impression, and a reward also marks
 * video completion.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * This class is for simplifying rewardCallback.
 */
public class RewardedCallbackNotifier {

    public final MediationRewardedAd ad;

    public RewardedCallbackNotifier(MediationRewardedAd ad) {
        this.ad = ad;
    }

    public MediationRewardedAdCallback notifyLoadSuccess(
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback
    ) {
        // Passes the owning ad to onSuccess and returns the rewarded callback the mediation layer
        // hands back; callers keep it for the later notify calls.
        return loadCallback.onSuccess(this.ad);
    }

    public void notifyLoadFailure(
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback,
            String error
    ) {
        loadCallback.onFailure(error);
    }

    public void notifyShowFailure(MediationRewardedAdCallback rewardedCallback, String error) {
        if (rewardedCallback != null) {
            rewardedCallback.onAdFailedToShow(error);
        }
    }

    public void notifyAdOpened(MediationRewardedAdCallback rewardedCallback) {
        if (rewardedCallback != null) {
            rewardedCallback.onAdOpened();
        }
    }

    public void notifyVideoStarted(MediationRewardedAdCallback rewardedCallback) {
        if (rewardedCallback != null) {
            rewardedCallback.onVideoStart();
            // The impression is reported at video start, not when the ad opens.
            rewardedCallback.reportAdImpression();
        }
    }

    public void notifyAdClicked(MediationRewardedAdCallback rewardedCallback) {
        if (rewardedCallback != null) {
            rewardedCallback.reportAdClicked();
        }
    }

    public void notifyRewardEarned(MediationRewardedAdCallback rewardedCallback) {
        if (rewardedCallback != null) {
            rewardedCallback.onVideoComplete();
            // Grants the library's default reward item, so no amount or type from the SDK event is
            // passed on.
            rewardedCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        }
    }

    public void notifyAdClosed(MediationRewardedAdCallback rewardedCallback) {
        if (rewardedCallback != null) {
            rewardedCallback.onAdClosed();
        }
    }

}
