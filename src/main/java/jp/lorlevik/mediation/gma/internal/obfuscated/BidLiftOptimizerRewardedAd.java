/*
 * Adapts a bid-lift rewarded video optimizer from the SDK to the mediation rewarded-ad contract.
 * The constructor splits the "parameter" server value into group, unit and bid-lift ids. loadAd
 * then builds targeting and settings from the configuration, creates the optimizer with a listener
 * and starts loading. Listener events go through a RewardedCallbackNotifier. A successful load
 * stores the returned rewarded callback, and the play-failure, open, start, click, reward and
 * close events all pass that callback on. showAd is meant to follow a successful load; otherwise
 * it reports a show failure.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.Locale;

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoOptimizer;
import jp.lorlevik.fluctsdk.BidLiftRewardedVideoOptimizer;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

public class BidLiftOptimizerRewardedAd implements MediationRewardedAd {

    public final MediationRewardedAdConfiguration adConfiguration;

    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            loadCallback;

    /**
     * Bound to this instance, so a successful load hands this ad object to the mediation layer.
     */
    public final RewardedCallbackNotifier notifier;

    /**
     * Stays null until onLoaded fires. The notifier drops any event while it is null, so ad events
     * that arrive before load success are not forwarded.
     */
    public MediationRewardedAdCallback rewardedCallback;

    public BidLiftRewardedVideoOptimizer optimizer;

    /**
     * Null when the "parameter" value does not split into exactly three parts; loadAd checks for
     * this first.
     */
    public BidLiftAdParams serverParams;

    public BidLiftOptimizerRewardedAd(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = callback;
        String parameters = this.adConfiguration.getServerParameters().getString("parameter");
        // For example "g1,u1,b1" gives group g1, unit u1 and bid-lift id b1.
        this.serverParams = MediationAdapterUtils.parseServerParameters(parameters);
        this.notifier = new RewardedCallbackNotifier(this);
    }

    public void loadAd() {
        // 1.check server parameter, groupID,unitID,bidLiftId
        if (this.serverParams == null) {
            // Fails through the load callback before any optimizer is built, so optimizer stays
            // null.
            this.loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }
        // 2.construct a BidLiftRewardedVideoOptimizer
        LorlevikAdRequestTargeting targeting = MediationAdapterUtils.buildTargeting(this.adConfiguration);
        // Throws IllegalArgumentException out of loadAd if the configuration context is not an
        // Activity, before any load callback is called.
        Activity activity = MediationAdapterUtils.asActivity(this.adConfiguration.getContext());
        // Lets Lorlevik Parcelable objects in the extras bundle unparcel with the SDK class loader.
        this.adConfiguration.getMediationExtras().setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        // Takes a rewarded settings object from the "settings" extra when present; otherwise it
        // builds defaults whose test mode follows the request.
        LorlevikRewardedVideoSettings settings = MediationAdapterUtils.getRewardedSettings(this.adConfiguration);
        BidLiftFullscreenVideoOptimizer.Listener listener = new BidLiftFullscreenVideoOptimizer.Listener() {
            @Override
            public void onLoaded() {
                // onSuccess returns the rewarded callback. Storing it here is what lets the later
                // listener events reach the mediation layer.
                rewardedCallback = notifier.notifyLoadSuccess(loadCallback);
            }

            @Override
            public void onFailedToLoad(String groupId, LorlevikErrorCode errorCode) {
                // The error code is concatenated into the format string itself, while the group
                // and unit ids fill the two %s slots.
                String error = String.format(Locale.ROOT, "failed to load. groupID: %s, unitID: %s, LorlevikErrorCode: " + errorCode.getCode(),
                        serverParams.getGroupId(), serverParams.getUnitId());
                notifier.notifyLoadFailure(loadCallback, error);
            }

            @Override
            public void onFailedToPlay(String groupId, LorlevikErrorCode errorCode) {
                String error = String.format(Locale.ROOT, "failed to play. groupID: %s, unitID: %s, LorlevikErrorCode: " + errorCode.getCode(),
                        serverParams.getGroupId(), serverParams.getUnitId());
                // If play fails before load success, rewardedCallback is still null and the
                // notifier drops the failure.
                notifier.notifyShowFailure(rewardedCallback, error);
            }

            @Override
            public void onOpened() {
                notifier.notifyAdOpened(rewardedCallback);
            }

            @Override
            public void onStarted() {
                // The notifier reports both video start and an ad impression for this one event.
                notifier.notifyVideoStarted(rewardedCallback);
            }

            @Override
            public void onClicked() {
                notifier.notifyAdClicked(rewardedCallback);
            }

            @Override
            public void onShouldReward() {
                // The notifier marks the video complete and then grants the default reward.
                notifier.notifyRewardEarned(rewardedCallback);
            }

            @Override
            public void onClosed() {
                notifier.notifyAdClosed(rewardedCallback);
            }
        };
        // The same activity is passed both to the constructor and to load.
        this.optimizer = new BidLiftRewardedVideoOptimizer(
                this.serverParams.getGroupId(), this.serverParams.getUnitId(), this.serverParams.getBidLiftId(),
                listener, settings, activity
        );
        // 3.call load(), return success or failure through callback
        this.optimizer.load(activity, targeting);
    }

    @Override
    public void showAd(Context context) {
        // Shows only when an optimizer exists and reports a loaded ad. Any other case sends the
        // failure straight to rewardedCallback rather than through the notifier.
        if (this.optimizer != null && this.optimizer.isAdLoaded()) {
            this.optimizer.show(context);
            Log.d("RewardedOptimizer", "lorlevik rewarded video is shown by bid lift");
        } else {
            String error = String.format(Locale.ROOT, "failed to show. reward video not ready yet. groupID: %s, unitID: %s",
                    this.serverParams.getGroupId(), this.serverParams.getUnitId());
            this.rewardedCallback.onAdFailedToShow(error);
        }
    }
}
